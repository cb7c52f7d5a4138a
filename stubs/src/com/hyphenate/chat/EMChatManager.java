// Stand-in for Easemob's EMChatManager (com.hyphenate.chat): the IM server's conversations kept in memory, each
// user's own, one per chat id. A sent message goes into its sender's conversation and its recipient's (1:1, under
// the sender's id), or into the group's history, which every member's group conversation reads from the point that
// member last cleared it. deliver() is how the server hands on a message any user sent: the registered listeners
// hear of it on a worker thread, as the SDK's do, when it is for the signed-in user (any group's message but their
// own: the server keeps no member lists).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new ConcurrentHashMap<>();
    private final Map<String, List<EMMessage>> groups = new ConcurrentHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void loadAllConversations() {
        // the conversations already live in memory
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, type == EMConversation.EMConversationType.GroupChat);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        // createIfNotExists is ignored and a conversation is always made; Easemob returns null for
        // a missing conversation when it is false.
        return getConversation(id, type);
    }

    private EMConversation conversation(String user, String id, boolean group) {
        return conversations.computeIfAbsent(String.valueOf(user), u -> new ConcurrentHashMap<>()).computeIfAbsent(id,
                k -> new EMConversation(group ? groups.computeIfAbsent(k, g -> Collections.synchronizedList(new ArrayList<>()))
                        : Collections.synchronizedList(new ArrayList<>())));
    }

    /**
     * Stored at once with no network step or status callback; Easemob sends asynchronously and
     * reports the outcome through the message's status callback.
     */
    public void sendMessage(EMMessage message) {
        message.setFrom(EMClient.getInstance().getCurrentUser());
        deliver(message);
    }

    public void deliver(final EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        conversation(message.getFrom(), message.getTo(), group).add(message);
        if (!group) {
            conversation(message.getTo(), message.getFrom(), false).add(message);
        }
        String me = EMClient.getInstance().getCurrentUser();
        if (!Objects.equals(me, message.getFrom()) && (group || Objects.equals(me, message.getTo()))) {
            EMClient.async(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageReceived(Collections.singletonList(message));
                    }
                }
            });
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void leave(String id) {
        conversations.computeIfAbsent(String.valueOf(EMClient.getInstance().getCurrentUser()), u -> new ConcurrentHashMap<>()).remove(id);
    }

    void remove(String id) {
        for (Map<String, EMConversation> mine : conversations.values()) {
            mine.remove(id);
        }
        groups.remove(id);
    }
}
