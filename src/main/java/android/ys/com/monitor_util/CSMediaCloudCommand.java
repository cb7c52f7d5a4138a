/*
 * Turns one PTZ command into a packet with id 0x5208. The body is five ints, which processOutput
 * writes in field order.
 */
package android.ys.com.monitor_util;

/**
 * The PTZ (cloud platform) command: commandType names the move, attach1/attach2 carry its speed
 * (-128 on start, attach1 0 on stop).
 */
public class CSMediaCloudCommand extends IntercomOutput {

    public int deviceId;
    public int channelId;
    public int commandType;
    public int attach1;
    public int attach2;

    @Override
    public int getPacketId() {
        return 0x5208;
    }

    @Override
    public void processOutput() {
        writeBodyInt(deviceId);
        writeBodyInt(channelId);
        writeBodyInt(commandType);
        writeBodyInt(attach1);
        writeBodyInt(attach2);
    }

    @Override
    public int getBodySize() {
        // Five ints of four bytes each make 20 bytes, matching the five writeBodyInt calls above,
        // so a new field must change both.
        return PacketUtil.sizeOfInt() * 5;
    }
}
