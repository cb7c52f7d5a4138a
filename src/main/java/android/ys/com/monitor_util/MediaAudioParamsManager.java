/*
 * Keeps one flag per slot, set by a MediaClient's stream thread when a main frame arrives, that
 * tells readers whether that slot's stream carries audio.
 */
package android.ys.com.monitor_util;

/**
 * What each slot's stream carries, as its main frame announced it.
 */
public class MediaAudioParamsManager {

    /**
     * Filled up front, so getAudioParams never returns null for slots 0 to 3.
     */
    private final MediaAudioParams[] params = {new MediaAudioParams(), new MediaAudioParams(),
            new MediaAudioParams(), new MediaAudioParams()};

    private MediaAudioParamsManager() {
    }

    private static class MediaAudioParamsManagerMaker {
        private static final MediaAudioParamsManager instance = new MediaAudioParamsManager();
    }

    public static MediaAudioParamsManager singleton() {
        return MediaAudioParamsManagerMaker.instance;
    }

    public MediaAudioParams getAudioParams(int index) {
        return params[index];
    }

    public static class MediaAudioParams {

        /**
         * Volatile since the stream thread writes it and other threads read it; it stays false
         * until a main frame reports audio.
         */
        private volatile boolean audioStream;

        public boolean hasAudioStream() {
            return audioStream;
        }

        void setAudioStream(boolean audioStream) {
            this.audioStream = audioStream;
        }
    }
}
