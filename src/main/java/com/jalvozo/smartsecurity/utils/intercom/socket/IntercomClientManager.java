/*
 * Keeps at most one IntercomClient and replaces it on each initClient call. The old client is
 * closed before the new one is created. init on the new client calls back into startClient, which
 * runs the client on a fresh thread.
 */
package com.jalvozo.smartsecurity.utils.intercom.socket;

import android.ys.com.monitor_util.MediaConnectData;
import android.ys.com.monitor_util.util.LogTools;

public class IntercomClientManager {
    private IntercomClient client;

    private IntercomClientManager() {
    }

    private static class IntercomClientManagerMaker {
        private static final IntercomClientManager instance = new IntercomClientManager();
    }

    public static IntercomClientManager singleton() {
        return IntercomClientManagerMaker.instance;
    }

    public void initClient(MediaConnectData cntData) {
        // Missing or invalid connection data is logged and ignored, and any current client keeps
        // running.
        if (cntData == null || !cntData.isValid()) {
            LogTools.addLogE("IntercomClientManager.initClient", "数据错误");
            return;
        }

        // Any existing client, active or still connecting, is closed before replacement.
        if (client != null) {
            LogTools.addLogI("IntercomClientManager.initClient", "强制关闭中...");
            client.closeConnect();
            client = null;
        }

        LogTools.addLogI("IntercomClientManager.initClient", "连接创建中...");
        client = new IntercomClient();
        client.init(cntData);
    }

    protected void startClient(Runnable runnable) {
        try {
            new Thread(runnable).start();
        } catch (Exception e) {
            LogTools.addLogE("IntercomClientManager.startClient", e.getMessage());
        }
    }

    /**
     * Closes and drops the current client; when there is none, it only clears the field, and
     * getIntercomClient then returns null.
     */
    public void finalizeClient() {
        if (client != null) {
            LogTools.addLogI("IntercomClientManager.finalizeClient", "强制关闭中...");
            client.closeConnect();
        }
        client = null;
    }

    public IntercomClient getIntercomClient() {
        return client;
    }
}
