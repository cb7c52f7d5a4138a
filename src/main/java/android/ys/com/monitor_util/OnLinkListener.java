/*
 * Receives a proxy event as an object and a numeric result code.
 */
package android.ys.com.monitor_util;

public interface OnLinkListener {

    void callBackEvent(Object obj, int result);
}
