/*
 * Connection target of one stream; isValid checks only for a non-empty ip and a positive port.
 */
package android.ys.com.monitor_util;

public class MediaConnectData {

    public String ip;
    public int port;
    public int deviceId;
    public int channelId;
    public int endId;

    public boolean isValid() {
        return ip != null && !ip.isEmpty() && port > 0;
    }
}
