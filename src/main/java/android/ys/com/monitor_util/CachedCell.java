/*
 * Holds one reusable 256 KB buffer with the valid byte count and a render timestamp; clear only
 * zeroes the count and leaves the bytes in place.
 */
package android.ys.com.monitor_util;

public class CachedCell {

    public static final int Cached_Size = 256 * 1024;
    public byte[] buffer;
    public int dtLength;
    public long renderTime;

    public CachedCell() {
        buffer = new byte[Cached_Size];
    }

    public void addBuffer(byte[] data, int len, long time) {
        // Oversized input is dropped silently, so the previous data, length and time stay
        // unchanged.
        if (len > Cached_Size) {
            return;
        }
        for (int i=0; i<len; i++) {
            buffer[i] = data[i];
        }
        dtLength = len;
        renderTime = time;
    }

    public void clear() {
        dtLength = 0;
    }

}
