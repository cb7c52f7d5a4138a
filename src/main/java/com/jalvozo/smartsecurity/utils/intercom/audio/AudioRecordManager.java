/*
 * Captures microphone audio, encodes it with G711EncDec and sends it to the intercom client.
 * initAudioRecord sizes the buffers, initialises the shared output cache pool and builds the
 * AudioRecord. startAudioRecord then runs two workers that share only that pool. AudioRecordTask
 * reads PCM, encodes it and adds each encoded cell to the pool. AudioOutputTask takes cells from
 * the pool, copies each into a reused CSIntercomSubFrame and sends it through the current
 * IntercomClient. The volatile recording flag and the recordThread and outputThread fields tell
 * each worker whether it still belongs to the active session. stopAudioRecord releases the
 * recorder, so initAudioRecord must run before another start.
 */
package com.jalvozo.smartsecurity.utils.intercom.audio;

import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.util.Log;
import android.ys.com.monitor_util.CachedCell;

import com.jalvozo.smartsecurity.utils.intercom.AudioConfig;
import com.jalvozo.smartsecurity.utils.intercom.cached.AudioCachedPool;
import com.jalvozo.smartsecurity.utils.intercom.cached.AudioCachedPoolManager;
import com.jalvozo.smartsecurity.utils.intercom.packet.CSIntercomSubFrame;
import com.jalvozo.smartsecurity.utils.intercom.socket.IntercomClient;
import com.jalvozo.smartsecurity.utils.intercom.socket.IntercomClientManager;
import com.vss.vssmobile.decoder.G711EncDec;

public class AudioRecordManager {

    private int minBufferSize;  // 音频缓存区数据大小
    /**
     * Despite its name, this holds the recorder's minimum buffer size, which is passed to the
     * AudioRecord constructor.
     */
    private int audioTrackSize;  // 录制
    private AudioRecord audioRecord;  // 录制
    private AudioCachedPool outputPool;  // 音频输出缓存池
    private byte[] audio_buffer;  // 音频数据
    private byte[] g711_buffer;

    /**
     * 线程管理
     */
    private volatile boolean recording;  // 运行标志
    private volatile Thread recordThread;
    private volatile Thread outputThread;
    private AudioRecordTask recordTask;
    private AudioOutputTask outputTask;

    private static AudioRecordManager instance;

    private AudioRecordManager() {
        audioTrackSize = 0;
        minBufferSize = 0;
    }

    public static AudioRecordManager singleton() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }

    /***
     * 音频录制初始化
     *
     * @return 初始化结果
     */
    public boolean initAudioRecord() {

        recording = false;
        recordTask = null;
        recordThread = null;

        try {

            audioTrackSize = AudioConfig.singleton().getAudioRecordMinBufferSize();
            // g711_buffer is half of audio_buffer because G.711 turns each 16-bit PCM sample into
            // one byte. For example, 640 PCM bytes encode to 320 bytes.
            minBufferSize = AudioConfig.singleton().getAudioTrackMinBufferSize();
            audio_buffer = new byte[minBufferSize];
            g711_buffer = new byte[minBufferSize / 2];
            // The pool is initialised through the manager with the value 500 and then fetched
            // back. The sending worker reads from this same pool object.
            AudioCachedPoolManager.singleton().initOutputPool(500);
            outputPool = AudioCachedPoolManager.singleton().getOutputPool();

            audioRecord = new AudioRecord(AudioSource.MIC, AudioConfig.singleton().sampleRateInHz,
                    AudioConfig.singleton().channelConfig, AudioConfig.singleton().audioFormat, audioTrackSize);

            Log.i("hint", "AudioRecordManager.initAudioRecord?成功");
            return true;
        } catch (Exception e) {
            Log.e("error", "AudioRecordManager.initAudioRecord?" + e.getMessage());
            return false;
        }
    }

    /***
     * 音频录制开始
     *
     * @return 成功标志
     */
    public synchronized boolean startAudioRecord() {

        // After stopAudioRecord the recorder is null, so start returns false until initAudioRecord
        // runs again.
        if (outputPool == null || audioRecord == null) {
            return false;
        }

        // Clearing the flag first makes the old workers' stopAudioRecord a no-op while they end;
        // they also leave their loops once they are no longer the current thread.
        recording = false;
        if (recordThread != null && recordThread.isAlive()) {
            try {
                recordThread.interrupt();
                recordThread = null;
            } catch (Exception e) {
            }
        }

        if (outputThread != null && outputThread.isAlive()) {
            try {
                outputThread.interrupt();
                outputThread = null;
            } catch (Exception e) {
            }
        }

        // Each task reads its configuration, and the output task its client, when it is
        // constructed, so every start picks up the current AudioConfig values.
        recording = true;
        recordTask = new AudioRecordTask();
        recordThread = new Thread(recordTask);
        recordThread.start();
        outputTask = new AudioOutputTask();
        outputThread = new Thread(outputTask);
        outputThread.start();

        return true;
    }

    /***
     * 音频录制停止
     */
    public synchronized void stopAudioRecord() {

        // If the flag is already clear, the method returns at once. A second stop call, or a stop
        // from a superseded worker, therefore does nothing.
        if (!recording) {
            return;
        }

        try {

            recording = false;

            if (recordThread != null && recordThread.isAlive()) {
                recordThread.interrupt();
            }
            recordThread = null;
            if (outputThread != null && outputThread.isAlive()) {
                outputThread.interrupt();
            }
            outputThread = null;

            // The recorder is stopped and released only after both workers have been signalled.
            // Setting it to null blocks restarts until it is rebuilt.
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }

            if (outputPool != null) {
                outputPool.reset();
            }

        } catch (Exception e) {
            Log.e("error", "AudioRecordManager.stopAudioRecord?" + e.getMessage());
        }
    }

    /***
     * 运行状态
     *
     * @return 运行状态
     */
    public boolean isRunning() {
        return recording;
    }

    /***
     * 音频录音线程
     */
    private class AudioRecordTask implements Runnable {

        private AudioConfig audioConfig = null;  // 配置
        private int audioBufferSize = 0;  // 录音数据大小
        private int codeType;  // 编码方式

        public AudioRecordTask() {
            audioConfig = AudioConfig.singleton();
            audioBufferSize = 0;
            codeType = AudioConfig.singleton().audioType;
        }

        @Override
        public void run() {

            try {

                // Polls every 20 ms until AudioConfig reports a positive cell size, which then
                // fixes how many PCM bytes each read asks for. If the session is stopped during
                // this wait, the interrupt ends the sleep and the catch block finds the thread
                // superseded.
                while (audioConfig.getAudioCellSize() <= 0) {
                    Thread.sleep(20);
                }

                audioBufferSize = audioConfig.getAudioCellSize();
                audioRecord.startRecording();

                while (recording && recordThread == Thread.currentThread()) {

                    int B_Length = 0;

                    //采集音频数据
                    B_Length = audioRecord.read(audio_buffer, 0, audioBufferSize);
                    if (B_Length > 0) {

                        int R_Length = 0;

                        //编码格式转换
                        if (codeType == 65542) {

                            //G711编码处理
                            R_Length = G711EncDec.UVoiceEncode(audio_buffer, g711_buffer, B_Length);

                        } else if (codeType == 65543) {

                            //G711编码处理
                            R_Length = G711EncDec.AVoiceEncode(audio_buffer, g711_buffer, B_Length);
                        }

                        //数据添加
                        if (R_Length * 2 == audioBufferSize) {

                            //把每一次采集到的数据拷贝到buffer里面去
                            outputPool.addBuffer(g711_buffer, R_Length, System.currentTimeMillis());

                        } else {
                            Log.e("error", "AudioRecordManager.AudioRecordTask?G711EncDec编码失败");
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("error", "AudioRecordManager.AudioRecordTask?" + e.getMessage());
                synchronized (AudioRecordManager.this) {
                    // Only the worker that still owns recordThread stops the session. A superseded
                    // one just logs and ends.
                    if (recordThread == Thread.currentThread()) {
                        stopAudioRecord();
                    }
                }
            }
        }
    }

    /***
     * 音频发送线程
     */
    private class AudioOutputTask implements Runnable {

        private IntercomClient icClient;
        private AudioConfig audioConfig;
        private CSIntercomSubFrame subFrame;

        public AudioOutputTask() {

            // The client is fetched here, and again by the send loop while it is not yet
            // connected.
            icClient = IntercomClientManager.singleton().getIntercomClient();
            audioConfig = AudioConfig.singleton();
            // The frame's capacity, half the track buffer size, matches g711_buffer. Its header
            // fields stay fixed for the whole session, and pts is never changed from 0.
            subFrame = new CSIntercomSubFrame(minBufferSize / 2);

            subFrame.dataType = 20003;
            subFrame.codeType = audioConfig.audioType;
            subFrame.pts = 0;
            subFrame.reserver = 0;
        }

        @Override
        public void run() {
            try {

                while (recording && outputThread == Thread.currentThread()) {

                    // With no active client, the loop looks the client up again and waits 20 ms.
                    // Encoded cells keep building up in the pool meanwhile.
                    if (icClient == null || !icClient.isActive()) {
                        icClient = IntercomClientManager.singleton().getIntercomClient();
                        Thread.sleep(20);
                        continue;
                    }

                    CachedCell cCell = outputPool.getBuffer();
                    if (cCell != null) {

                        // dts carries the cell's capture time, and frameLen carries its encoded
                        // length.
                        subFrame.dts = cCell.renderTime;
                        subFrame.frameLen = cCell.dtLength;

                        // A cell longer than frameData would throw here. The catch block then
                        // stops the whole session, recording included.
                        for (int i = 0; i < cCell.dtLength; ++i) {
                            subFrame.frameData[i] = cCell.buffer[i];
                        }

                        // The same subFrame object is sent every time, with its contents
                        // overwritten for each cell.
                        icClient.sendPacket(subFrame);

                    } else {
                        // An empty pool backs the loop off for 5 ms before it checks again.
                        Thread.sleep(5);
                    }
                }

            } catch (Exception e) {
                Log.e("error", "AudioRecordManager.AudioOutputTask?" + e.getMessage());
                // A send failure in the current session stops capture as well.
                synchronized (AudioRecordManager.this) {
                    // Only the worker that still owns outputThread stops capture. A worker
                    // replaced by a newer start does not touch the new session.
                    if (outputThread == Thread.currentThread()) {
                        stopAudioRecord();
                    }
                }
            }
        }
    }

}
