// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player's event callbacks the code reports to.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only five of the library's many callbacks, such as onPrepared and onAutoComplete, are declared
 * here.
 */
public interface VideoAllCallBack {
    void onEnterFullscreen(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);
}
