/*
 * Parses the stream-description packet that the factory dispatches for id 0x59D8, then uses its
 * first stream entry to set up audio. processInput points the inherited read cursor at the body.
 * The nested read methods then pull fields in wire order through the outer readInt and readBytes,
 * so they all advance the same cursor. execute configures AudioConfig, creates the input and
 * output audio pools and signals the intercom_socket proxy with event 4.
 */
package com.jalvozo.smartsecurity.utils.intercom.packet;

import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaInput;
import android.ys.com.monitor_util.util.LogTools;

import com.jalvozo.smartsecurity.utils.intercom.AudioConfig;
import com.jalvozo.smartsecurity.utils.intercom.cached.AudioCachedPoolManager;

public class SCIntercomMainFrame extends MediaInput {

    public IWAVFormatInfo wavFmt;
    public int deviceId;
    public int channelId;

    @Override
    public boolean processInput(int pid, byte[] data, int vLength) {
        this.msgId = pid;
        this.body = data;
        this.index = 0;
        this.bodyLength = vLength;

        // The read order fixes the layout: the whole format block comes first, and only after it
        // are the device id and channel id read.
        wavFmt = new IWAVFormatInfo();
        wavFmt.read();
        this.deviceId = readInt();
        this.channelId = readInt();
        return false;
    }

    @Override
    public boolean execute() {
        System.out.println("SCIntercomMainFrame.execute");

        // Only entry 0 is used; its 40-byte rsbytes_2 field is passed to AudioConfig to decode.
        AudioConfig.singleton().decodeFromBuffer(wavFmt.wavInfo[0].rsbytes_2);

        int streamType = wavFmt.wavInfo[0].streamType;
        // A mismatch is only logged, and setup continues with the same entry. 0x4E23 is also the
        // dataType that SCIntercomSubFrame queues as audio.
        if (streamType != 0x4E23) {
            LogTools.addLogE("SCIntercomMainFrame", "数据流类型不为音频:streamType=" + streamType);
        }

        int encodeType = wavFmt.wavInfo[0].encodeType;
        if (encodeType == 0x10006) {
            AudioConfig.singleton().audioType = 0x10006;
        } else if (encodeType == 0x10007) {
            AudioConfig.singleton().audioType = 0x10007;
        } else {
            LogTools.addLogE("SCIntercomMainFrame", "无法识别的音频数据类型:encodeType=" + encodeType);

        }
        // The pools are set up before event 4 is raised, so anything reacting to that event finds
        // them initialised.
        AudioCachedPoolManager.singleton().initInputPool(500);
        AudioCachedPoolManager.singleton().initOutputPool(500);

        LinkEventProxyManager.getProxy("intercom_socket").callBack(null, 4);
        return false;
    }

    public class IWAVFormatInfo {
        IWAVStreamInfo wavInfo[] = new IWAVStreamInfo[6];
        int streamCnt;
        int reserver;
        int videoIndex;
        int audioIndex;
        int recoderTime;
        int startTime[] = new int[2];
        int endTime[] = new int[2];
        byte decodeName[] = new byte[256];

        public void read() {
            streamCnt = readInt();
            reserver = readInt();

            // All six entries are read whatever streamCnt says, so this block always has the same
            // size on the wire.
            for (int i = 0; i < wavInfo.length; i++) {
                wavInfo[i] = new IWAVStreamInfo();
                wavInfo[i].read();
            }

            videoIndex = readInt();
            audioIndex = readInt();
            recoderTime = readInt();

            for (int i = 0; i < startTime.length; i++) {
                startTime[i] = readInt();
            }

            for (int i = 0; i < endTime.length; i++) {
                endTime[i] = readInt();
            }

            readBytes(decodeName, decodeName.length);
        }
    }

    public class IWAVStreamInfo {
        int streamType;
        int encodeType;
        int streamTag;
        int videoWidth;
        int videoHeight;
        int profile;
        int level;
        int wratio;
        int hratio;
        int reserve;
        byte rsbyte[] = new byte[0x20];
        int codeRatio;
        int attachSize;
        /**
         * attachData always consumes 0x1000 bytes, whatever attachSize holds, because each slot is
         * fixed-width.
         */
        byte attachData[] = new byte[0x1000];
        byte rsbytes_1[] = new byte[16];
        byte rsbytes_2[] = new byte[40];

        public void read() {
            streamType = readInt();
            encodeType = readInt();
            streamTag = readInt();
            videoWidth = readInt();
            videoHeight = readInt();
            profile = readInt();
            level = readInt();
            wratio = readInt();
            hratio = readInt();
            reserve = readInt();
            readBytes(rsbyte, rsbyte.length);
            codeRatio = readInt();
            attachSize = readInt();
            readBytes(attachData, attachData.length);
            readBytes(rsbytes_1, rsbytes_1.length);
            readBytes(rsbytes_2, rsbytes_2.length);
        }
    }
}
