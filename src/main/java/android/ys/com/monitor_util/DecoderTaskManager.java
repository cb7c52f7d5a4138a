// Stand-in for the device's video decoder, which can't run here: each frame becomes a picture of one colour taken
// from its first bytes.
package android.ys.com.monitor_util;

/**
 * One decoder per slot. Decoding is the device's media: a started decoder with a surface hands it
 * each frame as a picture of one colour, taken from the frame's first three bytes.
 */
public class DecoderTaskManager {

    /**
     * Holds one slot per stream index, 0 to 3; an index outside that range makes every method
     * throw ArrayIndexOutOfBoundsException.
     */
    private final DecoderTask[] tasks = new DecoderTask[4];

    private DecoderTaskManager() {
    }

    private static class DecoderTaskManagerMaker {
        private static final DecoderTaskManager instance = new DecoderTaskManager();
    }

    public static DecoderTaskManager singleton() {
        return DecoderTaskManagerMaker.instance;
    }

    public synchronized void initDecoderTask(int width, int height, int index) {
        // Each call replaces the slot's decoder with a new one that is stopped and has no surface,
        // so startDecoderTask and setSurface must follow before any frame shows.
        tasks[index] = new DecoderTask();
    }

    public synchronized void startDecoderTask(int index) {
        if (tasks[index] != null) {
            tasks[index].running = true;
        }
    }

    public synchronized void stopDecoderTask(int index) {
        // Emptying the slot makes putFrame drop that slot's frames until initDecoderTask runs
        // again.
        tasks[index] = null;
    }

    public synchronized DecoderTask getDecoder(int index) {
        return tasks[index];
    }

    void putFrame(int index, byte[] data, int offset, int len) {
        DecoderTask task = getDecoder(index);
        if (task == null || !task.running || task.surface == null || len < 3) {
            return;
        }
        // Masking with 0xFF stops negative bytes from sign-extending; bytes 0x12, 0x34, 0x56 give
        // the opaque colour 0xFF123456.
        task.surface.onFrame(0xFF000000 | (data[offset] & 0xFF) << 16
                | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF));
    }

    public static class DecoderTask {

        /**
         * Volatile because callers set these fields while the stream thread reads them in
         * putFrame.
         */
        private volatile boolean running;
        private volatile VideoSurfaceView surface;

        public void setSurface(VideoSurfaceView surface) {
            this.surface = surface;
        }
    }
}
