/*
 * Wraps a VVUser with the classroom controls a teacher manages: video and audio prohibition,
 * authorization, raised hand, a record of whether the teacher muted audio, a power flag, a
 * countdown-style integer and an empty-view flag. The constructor starts every member with video
 * and audio prohibited, unauthorized, hand down and time at 15. The member's video track is held
 * only through a WeakReference, so this bean does not keep the track alive.
 */
package com.bradanex.modles;

import com.bradanex.vvroom.modles.VVUser;

import java.lang.ref.WeakReference;

import org.webrtc.VideoTrack;

public class TeacherMemberBean extends VVUser {
    private boolean isProhibitVideo;     //禁止视频
    private boolean isProhibitAudio;     //禁止语音
    private boolean isAuthorization;     //是否授权
    private boolean isRaiseHands;        //是否举手
    private boolean teacherClickProhibitAudio; //是否老师点击禁止语音
    private WeakReference<VideoTrack> videoTrack;
    private boolean isShowEmpty;
    private boolean isPower = false;
    private int time = 15;

    /**
     * Whatever super(user) copies from the given user, the defaults below reset every control
     * field.
     */
    public TeacherMemberBean(VVUser user) {
        super(user);
        isProhibitVideo = true;
        isProhibitAudio = true;
        isAuthorization = false;
        isRaiseHands = false;
        teacherClickProhibitAudio = false;
        isPower = false;
        time = 15;
        isShowEmpty = false;
    }

    public boolean isPower() {
        return isPower;
    }

    public void setPower(boolean power) {
        isPower = power;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isTeacherClickProhibitAudio() {
        return teacherClickProhibitAudio;
    }

    public void setTeacherClickProhibitAudio(boolean teacherClickProhibitAudio) {
        this.teacherClickProhibitAudio = teacherClickProhibitAudio;
    }

    public boolean isProhibitVideo() {
        return isProhibitVideo;
    }

    public void setProhibitVideo(boolean prohibitVideo) {
        isProhibitVideo = prohibitVideo;
    }

    public boolean isProhibitAudio() {
        return isProhibitAudio;
    }

    public void setProhibitAudio(boolean prohibitAudio) {
        isProhibitAudio = prohibitAudio;
    }

    public boolean isAuthorization() {
        return isAuthorization;
    }

    public void setAuthorization(boolean authorization) {
        isAuthorization = authorization;
    }

    public boolean isRaiseHands() {
        return isRaiseHands;
    }

    public void setRaiseHands(boolean raiseHands) {
        isRaiseHands = raiseHands;
    }

    /**
     * Takes a prepared reference as is; passing null makes getVideoTrack return null.
     */
    public void setVideoTrack(WeakReference<VideoTrack> mVideoTrack) {
        videoTrack = mVideoTrack;
    }

    /**
     * Returns null when no reference was set or when the track has been garbage-collected, so
     * callers must check the result.
     */
    public VideoTrack getVideoTrack() {
        if (videoTrack == null) return null;
        VideoTrack video = videoTrack.get();
        return video;
    }

    /**
     * Wraps the track in a fresh WeakReference and replaces any earlier one.
     */
    public void setVideoTrack(VideoTrack videoTrack) {
        this.videoTrack = new WeakReference<>(videoTrack);
    }

    public boolean isShowEmpty() {
        return isShowEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
    }
}
