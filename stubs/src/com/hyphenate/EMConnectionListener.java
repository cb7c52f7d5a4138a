// Stand-in for Easemob's EMConnectionListener (com.hyphenate): told when the IM client connects or drops.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
