// Stand-in for Easemob's EMChatManager (com.hyphenate.chat): conversations kept in memory, one per chat id; a sent
// message goes into its receiver's conversation.
package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();

    public void loadAllConversations() {
        // the conversations already live in memory
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return conversations.computeIfAbsent(id, EMConversation::new);
    }

    public void sendMessage(EMMessage message) {
        message.setFrom(EMClient.getInstance().getCurrentUser());
        conversations.computeIfAbsent(message.getTo(), EMConversation::new).add(message);
    }

    void remove(String id) {
        conversations.remove(id);
    }

    void clear() {
        conversations.clear();
    }
}
