// Stand-in for Easemob's EMConversation (com.hyphenate.chat): a user's history of one chat (a group's is the group's
// history on the server); clearing it hides what was said so far from this user only.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat
    }

    private final List<EMMessage> messages;
    private volatile int cleared;

    EMConversation(List<EMMessage> messages) {
        this.messages = messages;
    }

    /** The messages, oldest first (a copy). */
    public List<EMMessage> getAllMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages.subList(Math.min(cleared, messages.size()), messages.size()));
        }
    }

    void add(EMMessage message) {
        messages.add(message);
    }

    public void clearAllMessages() {
        cleared = messages.size();
    }
}
