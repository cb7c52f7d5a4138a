/*
 * Owns the clients for the four slots: initClient closes any client already in the slot and starts
 * a new one on its own thread, and finalizeClient closes the slot's client and forgets it.
 */
package android.ys.com.monitor_util;

import android.ys.com.monitor_util.util.LogTools;

/**
 * Holds one MediaClient for each of the four slots.
 */
public class MediaClientManager {

    private final MediaClient[] clients = new MediaClient[4];

    private MediaClientManager() {
    }

    private static class MediaClientManagerMaker {
        private static final MediaClientManager instance = new MediaClientManager();
    }

    public static MediaClientManager singleton() {
        return MediaClientManagerMaker.instance;
    }

    public synchronized void initClient(int index, MediaConnectData cntData) {
        // Bad data is logged and the method returns before finalizeClient, so the slot's running
        // client is kept.
        if (cntData == null || !cntData.isValid()) {
            LogTools.addLogE("MediaClientManager.initClient", "数据错误");
            return;
        }
        finalizeClient(index);
        clients[index] = new MediaClient(index, cntData);
        // getMediaClient may return a client that has not connected yet; isActive tells whether it
        // can send.
        new Thread(clients[index]).start();
    }

    public synchronized MediaClient getMediaClient(int index) {
        return clients[index];
    }

    public synchronized void finalizeClient(int index) {
        if (clients[index] != null) {
            clients[index].closeConnect();
            clients[index] = null;
        }
    }
}
