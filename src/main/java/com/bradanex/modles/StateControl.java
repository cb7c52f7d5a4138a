/*
 * Plain mutable holder for one participant's control state: a route message plus hand-raise,
 * authorization, audio, video and speaker flags. Every flag starts false by Java default, and the
 * route message starts null. The class has no logic beyond getters and setters, so the meaning of
 * each flag depends on the code that sets it.
 */
package com.bradanex.modles;

import com.bradanex.vvroom.modles.VVRouteMsg;

public class StateControl {
    private VVRouteMsg vvRouteMsg;
    private boolean isHand;
    private boolean isAuthorized;
    private boolean isAudio;
    private boolean isVideo;
    private boolean isSpeaker;

    @Override
    public String toString() {
        return "StateControl{" +
                "isHand=" + isHand +
                ", isAuthorized=" + isAuthorized +
                ", isAudio=" + isAudio +
                ", isVideo=" + isVideo +
                ", isSpeaker=" + isSpeaker +
                '}';
    }

    public VVRouteMsg getVvRouteMsg() {
        return vvRouteMsg;
    }

    public void setVvRouteMsg(VVRouteMsg vvRouteMsg) {
        this.vvRouteMsg = vvRouteMsg;
    }

    public boolean isHand() {
        return isHand;
    }

    public void setHand(boolean hand) {
        isHand = hand;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isSpeaker() {
        return isSpeaker;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

}
