// Stand-in for Easemob's EMConversation (com.hyphenate.chat): a chat's history; clearing it drops the kept
// conversation, so the next ask starts an empty one.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    /** The messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    public void clearAllMessages() {
        EMClient.getInstance().chatManager().remove(id);
    }
}
