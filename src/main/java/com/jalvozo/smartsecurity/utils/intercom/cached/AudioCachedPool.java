/*
 * Buffers audio between a thread that adds cells and a thread that takes them, with all three
 * methods synchronized on the pool. Each cell is either queued, free for reuse, or the one last
 * handed out, so at most maxSize + 1 cells are ever allocated: with maxSize 4, that is five.
 */
package com.jalvozo.smartsecurity.utils.intercom.cached;

import android.ys.com.monitor_util.CachedCell;

import java.util.ArrayDeque;

/**
 * A queue of audio cells for one producer and one consumer, holding at most maxSize; a full pool
 * drops new data. Cells are reused: the one getBuffer returns stays valid until its next call.
 */
public class AudioCachedPool {

    private final int maxSize;
    private final ArrayDeque<CachedCell> queue = new ArrayDeque<>();
    private final ArrayDeque<CachedCell> free = new ArrayDeque<>();
    private CachedCell taken;

    public AudioCachedPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void addBuffer(byte[] data, int len, long time) {
        if (queue.size() >= maxSize) {
            return;
        }
        CachedCell cell = free.isEmpty() ? new CachedCell() : free.poll();
        cell.addBuffer(data, len, time);
        queue.add(cell);
    }

    public synchronized CachedCell getBuffer() {
        // The previous cell is recycled only at this point, which keeps it valid until this next
        // call. An empty queue returns null and leaves no cell taken.
        if (taken != null) {
            free.add(taken);
        }
        taken = queue.poll();
        return taken;
    }

    public synchronized void reset() {
        // The cell the consumer currently holds is left as it is, so it stays readable.
        free.addAll(queue);
        queue.clear();
    }
}
