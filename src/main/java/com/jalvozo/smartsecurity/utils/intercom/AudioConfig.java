/*
 * Holds one process-wide audio format for building the intercom's AudioTrack and AudioRecord. It
 * starts as 8000 Hz mono 16-bit PCM, and decodeFromBuffer replaces the rate and channels with what
 * a stream reports. The min-buffer getters read the current fields, so their results depend on
 * whether decoding has already run.
 */
package com.jalvozo.smartsecurity.utils.intercom;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.ys.com.monitor_util.PacketUtil;

import java.util.Arrays;

/**
 * The intercom's audio format. The device's main frame sets it; audioType 0x10006 is G.711 u-law,
 * 0x10007 A-law. CHANNEL_CONFIGURATION_* suits both AudioTrack and AudioRecord.
 */
public class AudioConfig {

    public int sampleRateInHz = 8000;
    public int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int audioType = 0x10006;
    /** PCM bytes per captured cell: twice the device's first audio frame. 0 until it arrives. */
    public volatile int audioCellSize = 0;

    private AudioConfig() {
    }

    /**
     * The holder class creates the instance on the first singleton() call, and class
     * initialisation guarantees this happens only once, even across threads.
     */
    private static class AudioConfigMaker {
        private static final AudioConfig instance = new AudioConfig();
    }

    public static AudioConfig singleton() {
        return AudioConfigMaker.instance;
    }

    public int getAudioCellSize() {
        return audioCellSize;
    }

    /**
     * Both getters pass the platform's result through, which is a negative error code when the
     * rate, channel and format combination is unsupported.
     */
    public int getAudioTrackMinBufferSize() {
        return AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    public int getAudioRecordMinBufferSize() {
        return AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    /**
     * Reads a stream's format block: sample rate, then channel count, as ints.
     */
    public void decodeFromBuffer(byte[] data) {
        int rate = PacketUtil.bytesToInt(Arrays.copyOfRange(data, 0, 4));
        int channels = PacketUtil.bytesToInt(Arrays.copyOfRange(data, 4, 8));
        // A rate of 0 or less keeps the previous sample rate. Any channel count other than 2,
        // including 0, gives mono. For example, a block reading 16000 and then 1 gives 16000 Hz
        // mono.
        if (rate > 0) {
            sampleRateInHz = rate;
        }
        channelConfig = channels == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
    }
}
