// Stand-in for Easemob's EMPushManager (com.hyphenate.chat): holds this account's push settings.
package com.hyphenate.chat;

public class EMPushManager {
    private final EMPushConfigs pushConfigs = new EMPushConfigs();

    public EMPushConfigs getPushConfigs() {
        return pushConfigs;
    }
}
