// Stand-in for Easemob's EMGroupManager (com.hyphenate.chat): groups kept in memory; every group the platform
// names exists on this IM server, so a group is made on first ask. deliver() is how the server sends a group event:
// the registered listeners get it on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void loadAllGroups() {
        // the groups already live in memory
    }

    public EMGroup getGroup(String groupId) {
        return groups.computeIfAbsent(groupId, EMGroup::new);
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        // Easemob fetches the group's details from the server here; this stub returns the
        // in-memory group, made if new.
        return getGroup(groupId);
    }

    public void changeGroupName(String groupId, String groupName) throws HyphenateException {
        getGroup(groupId).groupName = groupName;
    }

    public void changeGroupDescription(String groupId, String description) throws HyphenateException {
        getGroup(groupId).description = description;
    }

    /**
     * Easemob lets only the owner destroy a group; this stub removes it for any caller.
     */
    public void destroyGroup(String groupId) throws HyphenateException {
        groups.remove(groupId);
        EMClient.getInstance().chatManager().remove(groupId);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        // the platform keeps the member lists: the member's own conversation with the group goes
        EMClient.getInstance().chatManager().leave(groupId);
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    public void deliver(final Consumer<EMGroupChangeListener> event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMGroupChangeListener listener : listeners) {
                    event.accept(listener);
                }
            }
        });
    }

    void clear() {
        groups.clear();
    }
}
