/*
 * Converts Java numbers to and from little-endian byte arrays for packet bodies.
 */
package android.ys.com.monitor_util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Numbers travel little-endian, as the device lays out its structures.
 */
public class PacketUtil {

    private static ByteBuffer buffer(int size) {
        // Allocates a new buffer on each call, so each converter returns its own array of exactly
        // the type's size.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static byte[] charToBytes(char val) {
        // Two bytes, low byte first: 'A' (65) gives {65, 0}.
        return buffer(2).putChar(val).array();
    }

    public static byte[] shortToBytes(short val) {
        return buffer(2).putShort(val).array();
    }

    public static byte[] intToBytes(int val) {
        return buffer(4).putInt(val).array();
    }

    public static byte[] longToBytes(long val) {
        return buffer(8).putLong(val).array();
    }

    public static byte[] floatToBytes(float val) {
        return buffer(4).putFloat(val).array();
    }

    public static byte[] doubleToBytes(double val) {
        return buffer(8).putDouble(val).array();
    }

    public static int bytesToInt(byte[] data) {
        // Reads only the first four bytes: {0x01, 0x00, 0x00, 0x00} gives 1, and an array shorter
        // than four bytes throws.
        return ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static int sizeOfInt() {
        return 4;
    }

    public static int sizeOfLong() {
        return 8;
    }
}
