/*
 * Keeps the signed-in user, room id and peer id in one process-wide singleton, and mirrors the
 * user and room id to a PreUtils cache so they survive a restart. init must run first, because it
 * stores the Context that every cache write and clear uses and loads the cached values. Setters
 * write through to the cache, and a null user or empty room id deletes its cache entry instead.
 * Getters turn missing data into "" or 0, and getCurrentUser stamps the class-wide peer id onto
 * the user each time it is read.
 */
package com.ksyun.player.now.view;

import android.content.Context;
import android.text.TextUtils;

import com.ksyun.player.now.model.VVAuthResponse;
import com.ksyun.player.now.utils.PreUtils;

import java.util.Random;

public class AccountManager {


    public final static String KEY_USER_INFO = "user_info";
    public final static String KEY_ROOM_ID = "room_id";
    public final static String KEY_PEER_ID = "peer_id";
    public final static String USER_CACHE_NAME = "bradanex_rrom";

    private static AccountManager instance;
    /**
     * Lock for the double-checked creation in getInstance. The second null check inside it stops
     * two threads that both saw null from each building an instance.
     */
    public final static Object object = new Object();
    private Context context;
    private VVAuthResponse currentUser;
    private String roomId;
    /**
     * isInvitation and isReconnect are held in memory only, and nothing writes them to the cache.
     */
    private String isInvitation;
    private boolean isReconnect;
    /**
     * Static, so one peer id is shared by every caller for the life of the process unless
     * setPeerId replaces it.
     */
    private static String peerId;

    static {
        // Random non-negative value below Integer.MAX_VALUE, drawn once when the class loads.
        peerId=  String .valueOf(new Random().nextInt(Integer.MAX_VALUE));
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (object) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void init(Context mycontext){
        context = mycontext;
        // Both reads use the same cache name and key constants as setCurrentUser and setRoomId, so
        // they pick up what those methods stored.
        currentUser = PreUtils.readFromCache(context, USER_CACHE_NAME,
                KEY_USER_INFO, VVAuthResponse.class);
        roomId = PreUtils.readFromCache(context, USER_CACHE_NAME,
                KEY_ROOM_ID);
    }


    /**
     * Needs init to have run, since the cache calls use the stored context.
     */
    public void setCurrentUser(VVAuthResponse currentUser) {
        this.currentUser = currentUser;
        if (this.currentUser == null) {
            PreUtils.clearCache(context, USER_CACHE_NAME, KEY_USER_INFO);
        } else {
            PreUtils.writeToCache(context, USER_CACHE_NAME,
                    this.currentUser, KEY_USER_INFO);
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if (TextUtils.isEmpty(this.roomId)) {
            PreUtils.clearCache(context, USER_CACHE_NAME, KEY_ROOM_ID);
        } else {
            PreUtils.writeToCache(context, USER_CACHE_NAME,
                    this.roomId, KEY_ROOM_ID);
        }
    }

    public VVAuthResponse getCurrentUser() {
        if (currentUser != null){
            // Written on every read, so a user loaded from cache or set before setPeerId still
            // reports the current peer id.
            currentUser.setPeerId(peerId);
        }
        return currentUser;
    }

    public String getRoomId() {
        // Both null and empty come back as "", so callers never receive null here.
        if (TextUtils.isEmpty(roomId)) {
            return "";
        }
        return roomId;
    }

    public String getServer() {
        return currentUser != null && currentUser.getWss() != null ? currentUser.getWss().getServer() : "";
    }

    public long getPort() {
        return currentUser != null && currentUser.getWss() !=null ? currentUser.getWss().getPort(): 0;
    }

    public String getToken() {
        return currentUser != null ? currentUser.getToken() : "";
    }

    public String getPeerId(){
        return peerId;
    }

    public static void setPeerId(String peerId) {
        AccountManager.peerId = peerId;
    }

    public String getIsInvitation() {
        return isInvitation;
    }

    public void setIsInvitation(String isInvitation) {
        this.isInvitation = isInvitation;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }
}
