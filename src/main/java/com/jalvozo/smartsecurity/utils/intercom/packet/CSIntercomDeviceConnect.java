/*
 * Supplies the connect request's packet id, body size and body to IntercomOutput, writing the
 * three ids as ints.
 */
package com.jalvozo.smartsecurity.utils.intercom.packet;

import android.ys.com.monitor_util.IntercomOutput;
import android.ys.com.monitor_util.PacketUtil;

/**
 * The connect packet: the device answers it with the main frame, then sub-frames.
 */
public class CSIntercomDeviceConnect extends IntercomOutput {

    private final int deviceId;
    private final int channelId;
    private final int endId;

    public CSIntercomDeviceConnect(int deviceId, int channelId, int endId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.endId = endId;
    }

    @Override
    public int getPacketId() {
        return 0x55F0;
    }

    @Override
    public void processOutput() {
        // The order of the writes here is the order on the wire. getBodySize must stay equal to
        // the number of ints written, which is three.
        writeBodyInt(deviceId);
        writeBodyInt(channelId);
        writeBodyInt(endId);
    }

    @Override
    public int getBodySize() {
        return PacketUtil.sizeOfInt() * 3;
    }
}
