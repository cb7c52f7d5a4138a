/*
 * Shared constants for the four-byte markers that start and end a packet frame, held as public
 * static arrays.
 */
package android.ys.com.monitor_util;

/**
 * The four bytes that open and close every packet on the device link.
 */
public class PacketHeader {

    public static final byte[] header = {(byte) 0xA5, (byte) 0x5A, (byte) 0xA5, (byte) 0x5A};
    public static final byte[] rear = {(byte) 0x5A, (byte) 0xA5, (byte) 0x5A, (byte) 0xA5};
}
