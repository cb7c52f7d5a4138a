// Stand-in for Easemob's EMGroupChangeListener (com.hyphenate): the group events the IM server sends.
package com.hyphenate;

import com.hyphenate.chat.EMMucSharedFile;

import java.util.List;

/**
 * The library's invitation and join-request events are missing here, and each event that is kept
 * does nothing unless it is overridden.
 */
public interface EMGroupChangeListener {
    default void onInvitationAccepted(String groupId, String invitee, String reason) {}

    default void onUserRemoved(String groupId, String groupName) {}

    default void onGroupDestroyed(String groupId, String groupName) {}

    default void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {}

    default void onMuteListRemoved(String groupId, List<String> mutes) {}

    default void onWhiteListAdded(String groupId, List<String> whitelist) {}

    default void onWhiteListRemoved(String groupId, List<String> whitelist) {}

    default void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {}

    default void onAdminAdded(String groupId, String administrator) {}

    default void onAdminRemoved(String groupId, String administrator) {}

    default void onOwnerChanged(String groupId, String newOwner, String oldOwner) {}

    default void onMemberJoined(String groupId, String member) {}

    default void onMemberExited(String groupId, String member) {}

    default void onAnnouncementChanged(String groupId, String announcement) {}

    default void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {}

    default void onSharedFileDeleted(String groupId, String fileId) {}
}
