/*
 * One instance, shared across the process, holds the current room's live details; it is set after
 * login and read by the live screen.
 */
package com.ksyun.player.now.model;

/**
 * 当前登录房间的直播信息（封面、标题、简介、自动播放、播放地址），全进程共用一份
 */
public class LiveLoginedDetailBean {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final LiveLoginedDetailBean instance = new LiveLoginedDetailBean();
    private String cover;
    private String liveTitle;
    private String detailContent;
    private String autoPlay;
    private String playingUrl;

    public static LiveLoginedDetailBean getInstance() {
        return instance;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public void setAutoPlay(String autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayingUrl(String playingUrl) {
        this.playingUrl = playingUrl;
    }
}
