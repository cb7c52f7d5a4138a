/*
 * Collects OnLinkListener objects for one named channel and passes each event, with its object and
 * result code, on to them.
 */
package android.ys.com.monitor_util;

/**
 * Keeps its listeners as a chain of cells, each new one the child of the last. An event starts at
 * the newest cell and climbs through every parent, so all listeners hear it.
 */
public class LinkEventProxy {

    private LinkEventCell last;

    public synchronized void addLinkEvent(OnLinkListener listener) {
        LinkEventCell cell = new LinkEventCell();
        cell.event = listener;
        cell.parent = last;
        if (last != null) {
            last.child = cell;
        }
        last = cell;
    }

    public void callBack(Object obj, int result) {
        LinkEventCell cell;
        synchronized (this) {
            // The lock covers only the read of the newest cell, so listeners run without it and
            // addLinkEvent is not held up while an event is delivered.
            cell = last;
        }
        if (cell != null) {
            cell.callBack(obj, result);
        }
    }
}
