/*
 * Extends the GSY standard player so that, in a room, tapping start and releasing the seek bar act
 * on the shared GSYVideoManager media player and are also sent to the room as VVPlayMsg messages
 * through Bradanex, keyed by fileId. Method 1 goes with starting, resuming or seeking, and method
 * 2 with pausing. The point is a position in whole seconds. startPlayer and stopPlay drive the
 * player directly, with no permission check and no message. The change-UI overrides keep the
 * thumbnail layout visible for audio, where setMediaType installs an animated GifView as the
 * thumbnail, and hide it for video.
 */
package com.ksyun.player.now.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ksyun.player.now.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPlayMsg;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

/**
 * Player whose local start, pause and seek actions are mirrored to the room as Bradanex video
 * messages. Every action is gated on the app-level permission flag.
 */
public class VVideoPlayer extends StandardGSYVideoPlayer implements View.OnTouchListener {

    /**
     * Room-side id sent with each message. setFileId sets it, and every seek-bar release
     * overwrites it with the application's room id. Messages are sent only while it is non-empty.
     */
    private String fileId;
    private Context context;
    private GifView gifView;
    private boolean permissionVideoActionGrant = true;
    /**
     * Chosen by setMediaType. Every change-UI override checks it to decide whether the thumbnail
     * layout stays visible.
     */
    private boolean isMusic;

    public VVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;
        // Each constructor clears mHadPlay after the base constructor, so the player starts out
        // marked as not yet played.
        mHadPlay = false;
    }

    public VVideoPlayer(Context context) {
        super(context);
        this.context = context;
        mHadPlay = false;
    }

    public VVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mHadPlay = false;
    }

    public void addGifView(){
        // A new GifView is built on each call and replaces the thumbnail, so only the latest one
        // carries the touch listener set below.
        gifView = new GifView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        gifView.setLayoutParams(layoutParams);
        gifView.setMovieResource(R.raw.audioplaying);
        setThumbImageView(gifView);
        // The gif covers the thumbnail area, so touches on it are routed to onTouch to toggle the
        // controls as a tap on the player would.
        gifView.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onClickUiToggle();
        startDismissControlViewTimer();
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }

    @Override
    protected void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, final FrameLayout frameLayout) {
        // The cast expects the full-screen player's layout params to be FrameLayout params. The
        // player is then stretched to fill its parent, centred and given no margins.
        LayoutParams lp = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        gsyVideoPlayer.setLayoutParams(lp);
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        mOrientationUtils = new OrientationUtils((Activity) context, gsyVideoPlayer);
        mOrientationUtils.setEnable(mRotateViewAuto);
        mOrientationUtils.setRotateWithSystem(mRotateWithSystem);
        int end = 0;
        // Orientation is reset to 0 and mLockLand is set, so the code below requests a rotation
        // through resolveByClick.
        mOrientationUtils.setIsLand(end);
        mLockLand = true;

        if (isShowFullAnimation()) {
            // With the animation on, rotating and showing the views wait 300 ms. The getIsLand()
            // != 1 check then skips the rotation if orientation has already become 1.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLockLand && mOrientationUtils.getIsLand() != 1) {
                        mOrientationUtils.resolveByClick();
                    }
                    gsyVideoPlayer.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }, 300);
        } else {
            if (mLockLand) {
                mOrientationUtils.resolveByClick();
            }
            gsyVideoPlayer.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfError("onEnterFullscreen");
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        mIfCurrentIsFullscreen = true;
    checkoutState();
    }


    /**
     * Pauses without a permission check or room message. A failure to pause the shared media
     * player is only printed. The UI still moves to the paused state, and then the full-screen or
     * normal stop callback fires.
     */
    public void stopPlay() {
        try {
            GSYVideoManager.instance().getMediaPlayer().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setStateAndUi(CURRENT_STATE_PAUSE);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                Debuger.printfLog("onClickStopFullscreen");
                mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, VVideoPlayer.this);
            } else {
                Debuger.printfLog("onClickStop");
                mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, VVideoPlayer.this);
            }

        }
    }


    /**
     * Starts through the base clickStartIcon, which skips this class's permission check and
     * message, then seeks to msg's point in seconds. interval is only logged.
     */
    public void startPlayer(@NonNull VVPlayMsg msg,int interval) {
        Log.e("1", "startPlayer: "+interval );
        startPlay();
        seekToProgress((int) msg.getPoint());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Read before the permission check, so even a refused seek updates fileId.
        fileId = VVRoomApplication.getApp().getRoomId();

        if(!VVRoomApplication.getApp().isPermission()) {
            Toast.makeText(getContext(), R.string.has_no_permission, Toast.LENGTH_LONG).show();
            return;
        }
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (GSYVideoManager.instance() != null) {
            try {
                // Seek bar progress runs 0 to 100 and getDuration is in milliseconds, so 50 on a
                // 200000 ms video seeks to 100000 ms.
                int time = seekBar.getProgress() * getDuration() / 100;
                GSYVideoManager.instance().getMediaPlayer().seekTo(time);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
            Bradanex bradanex = Bradanex.getInstance();
            if (bradanex != null && !TextUtils.isEmpty(fileId)){
                VVPlayMsg msg = new VVPlayMsg();
                msg.setId(fileId);
                Log.e("0", "onStopTrackingTouch: "+mCurrentState );
                Log.e("00", "onStopTrackingTouch: "+mCurrentState );
                // No message is sent while paused, so a seek during pause moves only the local
                // player.
                if (mCurrentState != CURRENT_STATE_PAUSE){
                    // The same product divided by 100000 gives seconds: 50 * 200000 / 100000 =
                    // 100. The division is done in integers before the cast, so fractions of a
                    // second are dropped.
                    Float time = (float) (seekBar.getProgress() * getDuration() / 100000);
                    Log.e("0", "onStopTrackingTouch: "+time);
                    msg.setPoint(time);
                    // Method 1 is the code clickStartIcon sends when starting or resuming.
                    msg.setMethod(1);
                    bradanex.sendVideoMessage(msg);
                }
            }

        }
    }


    /**
     * 跳转到指定位置播放
     * @param progress position:单位秒
     */
    public void seekToProgress(int progress) {
        if (GSYVideoManager.instance()!=null) {
            // Converts seconds to the milliseconds seekTo expects, so 12 becomes 12000.
            progress = progress*1000;
            try {
                if (GSYVideoManager.instance() != null) {
                    GSYVideoManager.instance().getMediaPlayer().seekTo(progress);
                    // mCurrentPosition is updated with the seek. The state is then set to playing
                    // and the media player started, so this also resumes a paused player. Any
                    // exception is logged as a warning.
                    mCurrentPosition = progress;
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    GSYVideoManager.instance().getMediaPlayer().start();
                }
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
    }



    @Override
    protected void  changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // For audio, the thumbnail layout, which holds the gif from addGifView, stays visible. For
        // video it is hidden, and the same rule repeats in each change-UI override below.
        if (isMusic){
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button shows only in full-screen and only when mNeedLockFull is set.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        // The loading animation is reset because nothing is loading in the playing state.
        if(mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToClear() {
        Debuger.printfLog("changeUiToClear");
        // Hides every control. For audio the thumbnail is still kept.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        if (isMusic){
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if(mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        if (isMusic){
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        if(mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
        // Only the pause state refreshes the pause cover.
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        if (isMusic){
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if(mLoadingProgressBar instanceof ENDownloadView) {
            // The loading animation is started only when getCurrentState() returns 0. Any other
            // state is left as it is.
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() ==0){
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    /**
     * 设置是否音视频
     * @param music true：音频
     */
    public void setMediaType(boolean music) {
        // Passing false only clears the flag, and a gif installed earlier stays as the thumbnail.
        isMusic = music;
        if (isMusic){
            addGifView();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        if (isMusic){
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if(mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() ==0){
                ((ENDownloadView) mLoadingProgressBar).start();
            }

        }
    }

    public void startPlay() {
        // Plain base start, without the permission check or room message of the override below.
        // startPlayer uses it.
        super.clickStartIcon();
    }

    @Override
    public void clickStartIcon() {
        // With no URL the tap is only logged, and no message is sent.
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + getResources().getString(com.shuyu.gsyvideoplayer.R.string.no_url));
            return;
        }

        // Without permission, a toast is shown and neither the message nor the base start happens.
        if(!VVRoomApplication.getApp().isPermission()) {
            Toast.makeText(getContext(), R.string.has_no_permission, Toast.LENGTH_LONG).show();
            return;
        }

        Bradanex bradanex = Bradanex.getInstance();
        if (bradanex != null && !TextUtils.isEmpty(fileId)){
        VVPlayMsg msg = new VVPlayMsg();
        msg.setId(fileId);
        // Normal, auto-complete, pause and error map to method 1, and playing maps to 2. Any other
        // state leaves the method unset, and the check below then skips sending.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            msg.setMethod(1);
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            msg.setMethod(2);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            msg.setMethod(1);
        }else if (mCurrentState == CURRENT_STATE_ERROR) {
            msg.setMethod(1);
        }
        if (msg.getMethod() != 0 ){
            // Milliseconds are turned into whole seconds by integer division, so 12345 ms becomes
            // 12. This is read before super.clickStartIcon runs, so it is the position at the
            // moment of the tap.
            msg.setPoint(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition()/1000);
            bradanex.sendVideoMessage(msg);
        }
        }
        // Runs whether or not a message was sent, as long as the URL and permission checks passed.
        super.clickStartIcon();
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setPermissionVideoActionGrant(boolean permissionVideoActionGrant) {
        this.permissionVideoActionGrant = permissionVideoActionGrant;
    }

    public void exitFullScreen(){
        // Does nothing unless the player is currently full-screen.
        if (mIfCurrentIsFullscreen){
            clearFullscreenLayout();
        }
    }
}
