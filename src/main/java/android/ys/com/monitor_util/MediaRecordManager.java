// Stand-in for the device's video recorder, which can't run here: the slot's raw frame payloads are written to the
// file as they arrive.
package android.ys.com.monitor_util;

import android.ys.com.monitor_util.util.LogTools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records one slot at a time: the slot's frames, as they arrive, are written to the file.
 */
public class MediaRecordManager {

    /**
     * Non-null while a file is open; isRecording and writeFrame test it.
     */
    private OutputStream output;
    private String videoFileName;
    /**
     * -1 until the first successful startRecord; stopRecord leaves it and videoFileName as they
     * were, so both still name the last recording.
     */
    private int videoIndex = -1;

    private MediaRecordManager() {
    }

    private static class MediaRecordManagerMaker {
        private static final MediaRecordManager instance = new MediaRecordManager();
    }

    public static MediaRecordManager singleton() {
        return MediaRecordManagerMaker.instance;
    }

    /**
     * width, height and fps describe the container the device's muxer would write.
     */
    public synchronized void startRecord(int videoIndex, String filePath, int width, int height, int fps) {
        try {
            // If opening fails, the error is logged and output, slot and file name keep their
            // earlier values.
            output = new FileOutputStream(filePath);
            this.videoIndex = videoIndex;
            this.videoFileName = filePath;
        } catch (IOException e) {
            LogTools.addLogE("MediaRecordManager.startRecord", e.getMessage());
        }
    }

    synchronized void writeFrame(int index, byte[] data, int offset, int len) {
        // Called on each slot's stream thread; frames from any slot other than videoIndex are
        // dropped.
        if (output == null || index != videoIndex) {
            return;
        }
        try {
            output.write(data, offset, len);
        } catch (IOException e) {
            // A failed write is logged and recording continues with the next frame.
            LogTools.addLogE("MediaRecordManager.writeFrame", e.getMessage());
        }
    }

    public synchronized void stopRecord() {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (IOException e) {
            LogTools.addLogE("MediaRecordManager.stopRecord", e.getMessage());
        }
        // Cleared even when close fails, so isRecording turns false and later frames are dropped.
        output = null;
    }

    public synchronized boolean isRecording() {
        return output != null;
    }

    public synchronized String getVideoFileName() {
        return videoFileName;
    }

    public synchronized int getVideoIndex() {
        return videoIndex;
    }
}
