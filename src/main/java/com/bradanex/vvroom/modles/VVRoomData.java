/*
 * Holds a snapshot of room state as plain fields: flags for sign-in, double screen, audio and
 * video, strings for views, URLs and route, and nested draw-board, video-playback and slide-state
 * objects. Every getter returns the field as stored and every setter replaces it, with no checks
 * or defaults beyond Java's.
 */
package com.bradanex.vvroom.modles;

import java.util.List;

public class VVRoomData {

    /**
     * Boolean flags start false and every reference field starts null, so callers must handle null
     * for anything not yet set.
     */
    private boolean signinState;
    private String  splitview;
    private String  appscreen;
    private boolean doubleScreen;
    private String  leftUrl;
    private String  rightUrl;
    private boolean audiostatus;
    private boolean videostatus;
    private String  route;

    /**
     * The list setters keep the caller's list object itself, and the getters hand back that same
     * object, so changes made on either side show up on the other.
     */
    private List<String> drawBoardHistory;

    private VVDrawBoardSetting drawBoard;
    /**
     * A VVPlayMsg set here reports isPlay and isStop from its own method code, so a fresh one
     * counts as init and is neither playing nor stopped.
     */
    private VVPlayMsg          videoState;
    private List<VVPageMsg>    pptStates;

    public String getAppscreen() {
        return appscreen;
    }

    public void setAppscreen(String appscreen) {
        this.appscreen = appscreen;
    }

    public String getSplitview() {
        return splitview;
    }

    public void setSplitview(String splitview) {
        this.splitview = splitview;
    }

    public boolean isSigninState() {
        return signinState;
    }

    public void setSigninState(boolean signinState) {
        this.signinState = signinState;
    }

    public boolean isDoubleScreen() {
        return doubleScreen;
    }

    public void setDoubleScreen(boolean doubleScreen) {
        this.doubleScreen = doubleScreen;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public boolean isAudiostatus() {
        return audiostatus;
    }

    public void setAudiostatus(boolean audiostatus) {
        this.audiostatus = audiostatus;
    }

    public boolean isVideostatus() {
        return videostatus;
    }

    public void setVideostatus(boolean videostatus) {
        this.videostatus = videostatus;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public List<String> getDrawBoardHistory() {
        return drawBoardHistory;
    }

    public void setDrawBoardHistory(List<String> drawBoardHistory) {
        this.drawBoardHistory = drawBoardHistory;
    }

    public VVDrawBoardSetting getDrawBoard() {
        return drawBoard;
    }

    public void setDrawBoard(VVDrawBoardSetting drawBoard) {
        this.drawBoard = drawBoard;
    }

    public VVPlayMsg getVideoState() {
        return videoState;
    }

    public void setVideoState(VVPlayMsg videoState) {
        this.videoState = videoState;
    }

    public List<VVPageMsg> getPptStates() {
        return pptStates;
    }

    public void setPptStates(List<VVPageMsg> pptStates) {
        this.pptStates = pptStates;
    }
}
