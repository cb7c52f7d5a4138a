/*
 * Decodes one media sub-frame packet, which the factory creates for id 0x4E21. The body is a
 * 32-byte header of type fields, two timestamps and two trailing ints, followed by the payload.
 * execute queues audio payloads (dataType 0x4E23) into the input pool with their dts. On the first
 * audio frame, while the cell size is still 0, it sets the audio cell size to twice the frame
 * length.
 */
package com.jalvozo.smartsecurity.utils.intercom.packet;

import android.ys.com.monitor_util.MediaInput;

import com.jalvozo.smartsecurity.utils.intercom.AudioConfig;
import com.jalvozo.smartsecurity.utils.intercom.cached.AudioCachedPoolManager;

public class SCIntercomSubFrame extends MediaInput {
    public int throwData;
    public int frameLen;
    public int dataType;
    public int codeType;
    public long pts;
    public long dts;
    public int reserver;
    public byte[] frameData;

    public static final int Frame_Size = 8192;
    public static final byte[] Frame_Data = new byte[Frame_Size];

    public SCIntercomSubFrame() {
        super();
    }

    @Override
    public boolean processInput(int pid, byte[] data, int vLength) {
        this.msgId = pid;
        this.body = data;
        this.index = 0;
        this.bodyLength = vLength;

        //数据流头(32字节)
        frameLen = vLength - 4 * 8;
        // For example, a 352-byte body leaves frameLen 320, and a body shorter than the 32-byte
        // header is clamped to 0.
        if (frameLen < 0) {
            frameLen = 0;
        }
        // Payloads of up to 8192 bytes go into the single static Frame_Data array, which every
        // later small frame overwrites; larger payloads get an array of their own.
        frameData = frameLen <= Frame_Size ? getBuffer() : new byte[frameLen];

        dataType = readInt();
        codeType = readInt();
        pts = readLong();
        dts = readLong();
        reserver = readInt();
        throwData = readInt();

        readBytes(frameData, frameLen);

        return false;
    }

    @Override
    public boolean execute() {
        if (dataType < 0) {
            System.out.println("error:" + dataType);
            return false;
        }

        if (dataType == 0x4E23) {
            if (AudioConfig.singleton().getAudioCellSize() == 0) {
                AudioConfig.singleton().audioCellSize = frameLen * 2;
            }

            AudioCachedPoolManager.singleton().getInputPool().addBuffer(frameData, frameLen, dts);
        }
        return false;
    }

    private byte[] getBuffer() {
        return Frame_Data;
    }
}
