// Stand-in for Easemob's EMGroup (com.hyphenate.chat): a group as the in-memory IM server keeps it.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;
    String groupName;
    String description;
    String owner;
    boolean memberAllowToInvite;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isMemberAllowToInvite() {
        return memberAllowToInvite;
    }
}
