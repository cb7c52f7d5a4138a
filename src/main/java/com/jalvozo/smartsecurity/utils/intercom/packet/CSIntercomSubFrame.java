/*
 * Builds an outgoing frame packet with id 0x4E21, the same id the factory dispatches to
 * SCIntercomSubFrame. The body is a fixed header of two ints and three longs followed by frameLen
 * raw bytes, and processOutput writes them in that order. getBodySize must match what
 * processOutput writes, so both rely on frameLen and on the header size computed in the
 * constructor.
 */
package com.jalvozo.smartsecurity.utils.intercom.packet;

import android.ys.com.monitor_util.IntercomOutput;
import android.ys.com.monitor_util.PacketUtil;

public class CSIntercomSubFrame extends IntercomOutput {
    public int frameLen;
    public int dataType;
    public int codeType;
    public long pts;
    public long dts;
    public long reserver;

    public byte[] frameData;

    private int packetDataHeadSize = 0;

    public CSIntercomSubFrame(int frameLen) {
        super();
        this.frameLen = frameLen;
        frameData = new byte[frameLen];
        packetDataHeadSize = PacketUtil.sizeOfInt() * 2 + PacketUtil.sizeOfLong() * 3;//整型*2 + 长整型*3
    }

    @Override
    public int getBodySize() {
        return packetDataHeadSize + frameLen;
    }

    @Override
    public int getPacketId() {
        return 0x4E21;
    }

    @Override
    public void processOutput() {
        writeBodyInt(dataType);
        writeBodyInt(codeType);
        writeBodyLong(pts);
        writeBodyLong(dts);
        writeBodyLong(reserver);
        // Only the first frameLen bytes are written, which matches the length that getBodySize
        // counts.
        writeBodyBytes(frameData, frameLen);
    }
}
