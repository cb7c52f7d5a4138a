// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one media player, keeping the URL, the playing flag
// and the position (advancing with the clock while playing), and the player view it plays for.
package com.shuyu.gsyvideoplayer;

import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private final Player player = new Player();
    public GSYBaseVideoPlayer listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public Player getMediaPlayer() {
        return player;
    }

    public void prepare(GSYBaseVideoPlayer listener, String url) {
        this.listener = listener;
        player.url = url;
        player.playing = false;
        player.position = 0;
    }

    public void release() {
        prepare(null, null);
    }

    public static class Player {
        String url;
        boolean playing;
        long position;
        private long startedAt;

        public void start() {
            if (playing) return;
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }

        public void pause() {
            position = getCurrentPosition();
            playing = false;
        }

        public void seekTo(long msec) {
            position = msec;
            startedAt = SystemClock.uptimeMillis();
        }

        public long getCurrentPosition() {
            // Nothing stops this count at the media's end: while playing it grows with uptime
            // without limit, whereas a real player stops at the duration.
            return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        }
    }
}
