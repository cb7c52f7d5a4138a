// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a player view without a renderer. It keeps the URL, title,
// state and settings it is given, drives GSYVideoManager's player on start/pause/seek, shows its controls (built
// in code) for each state, and opens fullscreen as a copy of itself over the activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import moe.codeest.enviews.ENDownloadView;

public class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mCurrentPosition;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mRotateViewAuto = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedShowWifiTip = true;
    protected OrientationUtils mOrientationUtils;
    protected VideoAllCallBack mVideoAllCallBack;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    private FrameLayout mFullContainer;
    private GSYBaseVideoPlayer mFullPlayer;
    private final Runnable mDismissControl = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) changeUiToClear();
    };

    public GSYBaseVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(-1, -1));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTopContainer = new LinearLayout(context);
        mTopContainer.addView(mBackButton);
        addView(mTopContainer, new LayoutParams(-1, -2, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(-2, -2, Gravity.CENTER));
        mLoadingProgressBar = new ENDownloadView(context, null);
        addView(mLoadingProgressBar, new LayoutParams(120, 120, Gravity.CENTER));
        mProgressBar = new SeekBar(context);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mBottomContainer = new LinearLayout(context);
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, -2, 1));
        mBottomContainer.addView(mFullscreenButton);
        addView(mBottomContainer, new LayoutParams(-1, -2, Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgressBar, new LayoutParams(-1, 4, Gravity.BOTTOM));
        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        addView(mLockScreen, new LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.START));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * cacheWithPlay is ignored and true is always returned, whereas in the library that flag sends
     * playback through its caching proxy.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mOriginUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) return;
        GSYVideoManager.Player player = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        // Nothing here reads mNeedShowWifiTip, so no mobile-network warning appears before
        // preparing, unlike the library.
        if (mCurrentState != CURRENT_STATE_PAUSE || !isCurrentMediaListener()) {
            setStateAndUi(CURRENT_STATE_PREPAREING);
            GSYVideoManager.instance().prepare(this, mUrl);
            mHadPlay = true;
        }
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_NORMAL) changeUiToNormal();
        else if (state == CURRENT_STATE_PREPAREING) changeUiToPreparingShow();
        else if (state == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
            startDismissControlViewTimer();
        } else if (state == CURRENT_STATE_PAUSE) changeUiToPauseShow();
        else changeUiToClear();
    }

    private void showControls(int bars, int start, int loading) {
        setViewShowState(mTopContainer, bars);
        setViewShowState(mBottomContainer, bars);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, mCurrentState == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToNormal() {
        showControls(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showControls(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showControls(VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE);
        updatePauseCover();
    }

    protected void changeUiToClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void updateStartImage() {
        ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    protected void updatePauseCover() {
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view);
    }

    protected void onClickUiToggle() {
        if (mBottomContainer.getVisibility() == VISIBLE) changeUiToClear();
        else setStateAndUi(mCurrentState);
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControl);
        postDelayed(mDismissControl, 2500);
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener == this;
    }

    /**
     * Fixed at 0 here, unlike the library, which reports the media's length, so the seek in
     * onStopTrackingTouch always lands on 0 (progress 50 gives 50 * 0 / 100 = 0).
     */
    public int getDuration() {
        return 0;
    }

    /**
     * Empty here, so no current-time text follows the drag as it does in the library, and the
     * bottom progress bar is never advanced during playback.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().getMediaPlayer().seekTo((long) seekBar.getProgress() * getDuration() / 100);
        }
    }

    /**
     * actionBar and statusBar are ignored: the library hides the action bar and status bar
     * according to them, while here the fullscreen copy is only laid over android.R.id.content,
     * with no animation.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        removeFullscreen();
        try {
            mFullPlayer = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mFullPlayer.setUp(mUrl, true, mTitle);
        mFullPlayer.setStateAndUi(mCurrentState);
        if (isCurrentMediaListener()) GSYVideoManager.instance().listener = mFullPlayer;
        mFullContainer = new FrameLayout(context);
        mFullContainer.setBackgroundColor(Color.BLACK);
        mFullContainer.setVisibility(INVISIBLE);
        mFullPlayer.setVisibility(INVISIBLE);
        mFullContainer.addView(mFullPlayer, new LayoutParams(-1, -1));
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(mFullContainer, -1, -1);
        resolveFullVideoShow(context, mFullPlayer, mFullContainer);
        return mFullPlayer;
    }

    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        gsyVideoPlayer.setVisibility(VISIBLE);
        frameLayout.setVisibility(VISIBLE);
        mIfCurrentIsFullscreen = true;
    }

    private void removeFullscreen() {
        if (mFullPlayer == null) return;
        if (mFullPlayer.isCurrentMediaListener()) GSYVideoManager.instance().listener = this;
        mCurrentState = mFullPlayer.mCurrentState;
        ((ViewGroup) mFullContainer.getParent()).removeView(mFullContainer);
        mFullPlayer = null;
        mFullContainer = null;
    }

    protected void clearFullscreenLayout() {
        if (mOrientationUtils != null) mOrientationUtils.backToProtVideo();
        removeFullscreen();
        mIfCurrentIsFullscreen = false;
        setStateAndUi(mCurrentState);
    }

    protected void checkoutState() {
        setStateAndUi(mCurrentState);
    }

    /**
     * Always false here, whereas the library returns its setting for the fullscreen animation.
     */
    protected boolean isShowFullAnimation() {
        return false;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public void release() {
        if (isCurrentMediaListener()) GSYVideoManager.instance().release();
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
