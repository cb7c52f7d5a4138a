// Stand-in for the device's audio output, which can't run here: it keeps which slot plays and whether it is muted.
package android.ys.com.monitor_util;

/**
 * Which slot's stream audio is played, and whether it is muted. Playback itself is the device's
 * media: this keeps the state.
 */
public class MediaAudioPlayManager {

    /**
     * -1 means no slot plays; processAudioCommand(2, false, true) sets it to -1 but still records
     * mute as true.
     */
    private int playIndex = -1;
    private boolean mute;

    private MediaAudioPlayManager() {
    }

    private static class MediaAudioPlayManagerMaker {
        private static final MediaAudioPlayManager instance = new MediaAudioPlayManager();
    }

    public static MediaAudioPlayManager singleton() {
        return MediaAudioPlayManagerMaker.instance;
    }

    /**
     * play true makes index the played slot, silenced when mute; play false stops playback.
     */
    public synchronized void processAudioCommand(int index, boolean play, boolean mute) {
        // Index and mute are written under one lock, so no other synchronized call sees one
        // updated without the other.
        this.playIndex = play ? index : -1;
        this.mute = mute;
    }

    /**
     * Each getter takes the same lock, but two separate getter calls can fall on either side of an
     * update.
     */
    public synchronized int getPlayIndex() {
        return playIndex;
    }

    public synchronized boolean isMute() {
        return mute;
    }
}
