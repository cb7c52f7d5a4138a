/*
 * Gives subclasses little-endian readers over a stored body. A subclass must set body and index
 * before reading, and must read the fields in wire order.
 */
package android.ys.com.monitor_util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A received packet. processInput keeps the body and parses it through the read methods, which
 * move one cursor (index) through the body; execute then acts on the fields.
 */
public abstract class MediaInput {

    protected int msgId;
    protected byte[] body;
    protected int index;
    protected int bodyLength;

    public abstract boolean processInput(int pid, byte[] data, int vLength);

    public abstract boolean execute();

    protected int readInt() {
        // wrap starts its position at index, so getInt reads body[index..index+3] little-endian;
        // the bytes 01 00 00 00 read as 1.
        int val = ByteBuffer.wrap(body, index, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        index += 4;
        return val;
    }

    protected long readLong() {
        long val = ByteBuffer.wrap(body, index, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        index += 8;
        return val;
    }

    protected void readBytes(byte[] dst, int len) {
        System.arraycopy(body, index, dst, 0, len);
        index += len;
    }
}
