/*
 * Login result from ServerAPI.login, extending VVUser with room, stream and token details. The
 * setters for cover, title, summery, is_autoplay and streaming_url also copy the value into the
 * LiveLoginedDetailBean singleton, so filling this object through its setters updates that shared
 * state too. Role and display name live in VVUser; the overriding setters forward to it but ignore
 * an empty string. The static keys name a cache and two of its entries.
 */
package com.ksyun.player.now.model;

import com.bradanex.vvroom.modles.VVUser;

public class VVAuthResponse extends VVUser{

    //数据埋点，为了保存用户的liveCover，setter里面进行缓存，不予修改
    private String cover;
    private String membeId;
    private boolean full;
    private String role;
    private String title;
    private String summery;
    private int room_type;
    private String is_autoplay;
    private String streaming_url;
    private String ingest_url;
    private String token;
    private String memberId;
    private WSServer wss;
    private static final String USER_CACHE_NAME = "bradanex_rrom";
    private static final String KEY_TOKEN_ID = "token_id";
    private static final String USER_DISPLAY_NAME = "display_name";

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        // The value goes into the shared singleton before this field, so the singleton keeps it
        // even after this object is discarded.
        LiveLoginedDetailBean.getInstance().setCover(cover);
        this.cover = cover;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public String getMembeId() {
        return membeId;
    }

    public void setMembeId(String membeId) {
        this.membeId = membeId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Reads the role kept by VVUser, which setRole below writes.
     */
    @Override
    public String getRole() {
        return super.getRole();
    }

    @Override
    public void setRole(String role) {
        // Only the empty string is skipped, which keeps the earlier role; null is still forwarded
        // to VVUser. For example, setRole("") leaves "student" in place, while setRole(null) is
        // passed on.
        if (!"".equals(role)) {
            super.setRole(role);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        LiveLoginedDetailBean.getInstance().setLiveTitle(title);
        this.title = title;
    }

    public String getSummery() {
        return summery;
    }

    public void setSummery(String summery) {
        LiveLoginedDetailBean.getInstance().setDetailContent(summery);
        this.summery = summery;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getIs_autoplay() {
        return is_autoplay;
    }

    public void setIs_autoplay(String is_autoplay) {
        LiveLoginedDetailBean.getInstance().setAutoPlay(is_autoplay);
        this.is_autoplay = is_autoplay;
    }

    public String getStreaming_url() {
        return streaming_url;
    }

    public void setStreaming_url(String streaming_url) {
        LiveLoginedDetailBean.getInstance().setPlayingUrl(streaming_url);
        this.streaming_url = streaming_url;
    }

    public String getIngest_url() {
        return ingest_url;
    }

    public void setIngest_url(String ingest_url) {
        this.ingest_url = ingest_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public WSServer getWss() {
        return wss;
    }

    public void setWss(WSServer wss) {
        this.wss = wss;
    }

    @Override
    public void setDisplayName(String displayName) {
        // Same rule as setRole: an empty name keeps the previous one, and any other value, null
        // included, goes to VVUser.
        if (!"".equals(displayName)) {
            super.setDisplayName(displayName);
        }
    }

    /**
     * These getters expose the private key constants, so other code can use the same cache name
     * and entry keys without repeating the strings.
     */
    public static String getKeyTokenId() {
        return KEY_TOKEN_ID;
    }

    public static String getUserCacheName() {
        return USER_CACHE_NAME;
    }

    public static String getUserDisplayName() {
        return USER_DISPLAY_NAME;
    }
}
