// Stand-in for Easemob's EMConversation (com.hyphenate.chat): a chat's history; clearing it drops the kept
// conversation, so the next ask starts an empty one.
package com.hyphenate.chat;

public class EMConversation {
    public enum EMConversationType {
        GroupChat
    }

    private final String id;

    EMConversation(String id) {
        this.id = id;
    }

    public void clearAllMessages() {
        EMClient.getInstance().chatManager().remove(id);
    }
}
