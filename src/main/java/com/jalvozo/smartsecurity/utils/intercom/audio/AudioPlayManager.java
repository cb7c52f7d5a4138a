/*
 * Plays received audio through an AudioTrack on a background thread. initAudioPlay builds the
 * decode buffer, the shared input cache pool and a streaming track. startAudioPlay then launches
 * an AudioPlayTask, which waits three seconds, starts the track and loops: it takes cells from the
 * pool, decodes them with G711EncDec into audio_buffer and writes the result to the track.
 * stopAudioPlay stops and releases the track and sets it to null, so initAudioPlay must run again
 * before the next start.
 */
package com.jalvozo.smartsecurity.utils.intercom.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;
import android.ys.com.monitor_util.CachedCell;

import com.jalvozo.smartsecurity.utils.intercom.AudioConfig;
import com.jalvozo.smartsecurity.utils.intercom.cached.AudioCachedPool;
import com.jalvozo.smartsecurity.utils.intercom.cached.AudioCachedPoolManager;
import com.vss.vssmobile.decoder.G711EncDec;

public class AudioPlayManager {

    private int minBufferSize;  // 音频缓存区数据大小
    private AudioTrack audioTrack;  // 播放
    private AudioCachedPool inputPool;  // 音频输入缓存池
    private byte[] audio_buffer;  // 音频数据

    /**
     * 线程管理
     */
    private boolean playing;  // 运行标志
    private volatile Thread playThread;
    private AudioPlayTask playTask;

    private static AudioPlayManager instance;

    private AudioPlayManager() {
        minBufferSize = 0;
    }

    /**
     * Lazily creates the one shared instance. The second null check, inside the class lock, keeps
     * two first callers racing here from each building one.
     */
    public static AudioPlayManager singleton() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    /***
     * 音频播放初始化
     *
     * @return 成功标志
     */
    public boolean initAudioPlay() {

        // Clearing playThread makes any worker that is still running leave its loop, because each
        // iteration checks that it is still the current thread.
        playing = false;
        playTask = null;
        playThread = null;

        try {

            // The track's minimum buffer size sets both audio_buffer, where each cell is decoded,
            // and the buffer size given to the AudioTrack.
            minBufferSize = AudioConfig.singleton().getAudioTrackMinBufferSize();
            audio_buffer = new byte[minBufferSize];
            AudioCachedPoolManager.singleton().initInputPool(500);
            inputPool = AudioCachedPoolManager.singleton().getInputPool();

            // MODE_STREAM means audio is pushed by the write calls in the worker loop, not loaded
            // once.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, AudioConfig.singleton().sampleRateInHz,
                    AudioConfig.singleton().channelConfig, AudioConfig.singleton().audioFormat,
                    minBufferSize, AudioTrack.MODE_STREAM);

            Log.i("hint", "AudioPlayManager.initAudioPlay?成功");
            return true;
        } catch (Exception e) {
            Log.e("error", "AudioPlayManager.initAudioPlay?" + e.getMessage());
            return false;
        }
    }

    /***
     * 音频播放开始
     *
     * @return 成功标志
     */
    public synchronized boolean startAudioPlay() {

        // Both fields come from initAudioPlay. After stopAudioPlay the track is null, so start
        // returns false until init runs again.
        if (inputPool == null || audioTrack == null) {
            return false;
        }

        // An old worker that is interrupted in its startup sleep reaches its catch block. There it
        // finds it no longer owns playThread, so it does not stop the new session.
        if (playThread != null && playThread.isAlive()) {
            try {
                playThread.interrupt();
                playThread = null;
            } catch (Exception e) {
            }
        }

        playing = true;
        playTask = new AudioPlayTask();
        playThread = new Thread(playTask);
        playThread.start();

        return true;
    }

    /***
     * 音频播放停止
     */
    public synchronized void stopAudioPlay() {

        // Repeated stop calls are no-ops once the flag is cleared.
        if (!playing) {
            return;
        }

        try {

            playing = false;

            if (playThread != null && playThread.isAlive()) {
                playThread.interrupt();
            }
            playThread = null;

            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }

            if (inputPool != null) {
                inputPool.reset();
            }

        } catch (Exception e) {
            Log.e("error", "AudioPlayManager.stopAudioPlay?" + e.getMessage());
        }

    }

    /***
     * 运行状态
     *
     * @return 运行状态
     */
    public boolean isRunning() {
        return playing;
    }

    /***
     * 音频播放线程
     */
    private class AudioPlayTask implements Runnable {

        private int codeType;  // 编码方式

        public AudioPlayTask() {
            codeType = AudioConfig.singleton().audioType;
        }

        @Override
        public void run() {
            try {

                // If playback is stopped during this delay, the interrupt ends the sleep before
                // play() is ever called on the track.
                Thread.sleep(3000);

                audioTrack.play();

                // When getBuffer returns null, the loop polls again at once, without sleeping.
                while (playing && playThread == Thread.currentThread()) {

                    CachedCell inputCell = inputPool.getBuffer();
                    if (inputCell != null) {

                        int dSize = 0;

                        // 格式转换
                        if (codeType == 65542) {

                            // G711解码处理
                            dSize = G711EncDec.UVoiceDecode(inputCell.buffer, audio_buffer, inputCell.dtLength);

                        } else if (codeType == 65543) {

                            // G711解码处理
                            dSize = G711EncDec.AVoiceDecode(inputCell.buffer, audio_buffer, inputCell.dtLength);

                        }

                        // 数据播放
                        if (dSize > 0) {
                            audioTrack.write(audio_buffer, 0, dSize);
                        }

                    }
                }

            } catch (Exception e) {
                Log.e("error", "AudioPlayManager.AudioPlayTask?" + e.getMessage());
                // Any failure in the current session's loop also stops and releases the track.
                synchronized (AudioPlayManager.this) {
                    // Only the worker that still owns playThread tears down the session. A
                    // superseded worker just logs and ends.
                    if (playThread == Thread.currentThread()) {
                        stopAudioPlay();
                    }
                }
            }
        }

    }

}
