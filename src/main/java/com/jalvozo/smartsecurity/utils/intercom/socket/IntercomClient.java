/*
 * Owns one TCP connection to an intercom endpoint and runs its read loop on a thread of its own.
 * run connects, sends the device-connect packet once, hands the socket's input stream to the
 * TIntercomPacketFactory singleton, then reads packets until the connection closes. closeConnect
 * may be called from another thread. socketLock and the closed flag make a close that races with
 * connect shut the new socket, and a closed instance is never reconnected. sendPacket writes only
 * while the client is both connected and logged in, and outcomes are reported as intercom_socket
 * proxy event codes.
 */
package com.jalvozo.smartsecurity.utils.intercom.socket;

import android.ys.com.monitor_util.IntercomOutput;
import android.ys.com.monitor_util.LinkEventProxy;
import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaConnectData;
import android.ys.com.monitor_util.util.LogTools;

import com.jalvozo.smartsecurity.utils.intercom.packet.CSIntercomDeviceConnect;
import com.jalvozo.smartsecurity.utils.intercom.packet.TIntercomPacketFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class IntercomClient implements Runnable {
    public String ip = "";// IP地址
    public int port = 0;// 端口号
    public Socket socket = null;
    private boolean isConnect = false;
    private boolean isLogined = false;
    private MediaConnectData cntData = null;

    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private final LinkEventProxy proxy = LinkEventProxyManager.getProxy("intercom_socket");
    private final Object socketLock = new Object();
    private volatile boolean closed = false;

    private long startHeartTime;// 开始发送心跳时间
    private static final int heart_wait_time = 30 * 1000;

    protected IntercomClient() {
    }

    @Override
    public void run() {
        try {
            connect();
            // Closed while connecting: this client must not take over the shared factory stream.
            if (closed) {
                return;
            }

            TIntercomPacketFactory.singleton().setInputStream(inputStream);
            TIntercomPacketFactory.singleton().setClient(this);
            Thread.sleep(200);
            // Each pass reads one packet. The loop ends when closeConnect clears isConnect, which
            // a failed read also does.
            while (this.isConnect) {
                LogTools.addLogI("IntercomClient.run", "connect and Analytical flow");
                processInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void init(MediaConnectData cntData) {
        // Changes the caller's MediaConnectData before the connect packet uses it: channelId is
        // offset by 6553600 (5 becomes 6553605) and endId is set to zero.
        cntData.channelId = 6553600 + cntData.channelId;
        cntData.endId = 0x00000000;
        
        this.cntData = cntData;
        this.ip = cntData.ip;
        this.port = cntData.port;

        // Starts run on a new thread through the manager, so init returns before the socket is
        // open.
        IntercomClientManager.singleton().startClient(this);
    }

    private void connect() {
        try {
            // The blocking connect runs outside the lock so closeConnect never waits on it; the
            // closed check inside the lock then decides whether to keep the socket.
            Socket s = new Socket(this.ip, this.port);
            synchronized (socketLock) {
                if (closed) {
                    s.close();
                    return;
                }
                this.socket = s;
            }
            this.inputStream = this.socket.getInputStream();
            this.outputStream = this.socket.getOutputStream();
            this.startHeartTime = System.currentTimeMillis();
            this.isConnect = true;
            // Event 1 reports the open socket. Any exception while opening or logging in is
            // reported as event 3 with its message. If the socket never opened, isConnect stays
            // false and run skips its loop.
            proxy.callBack(null, 1);
            connectToDevice();
        } catch (Exception e) {
            proxy.callBack(e.getMessage(), 3);
        }
    }

    private void connectToDevice() {
        // isLogined keeps the login packet from being sent twice; closeConnect or
        // setIsLogined(false) allows it again.
        if (this.isLogined) {
            return;
        }
        CSIntercomDeviceConnect  intercomDeviceConnect = new CSIntercomDeviceConnect(cntData.deviceId, cntData.channelId, cntData.endId);
        intercomDeviceConnect.sendPacket(outputStream);
        this.isLogined = true;
    }

    private void heartBeat() {
        System.out.println("MediaClient hearBeat!");
    }

    private void processInput() {
        try {
            // A false result means the stream failed, so the connection is closed, which ends
            // run's loop.
            if (!TIntercomPacketFactory.singleton().creatSCPacket()) closeConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeConnect() {
        try {
            this.isConnect = false;
            this.isLogined = false;
            synchronized (socketLock) {
                // closed is set under the lock and never cleared, so a connect still in progress
                // sees it and discards its socket.
                closed = true;
                if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
                }
            }
            if (this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public boolean isActive() {
        return isConnect && isLogined;
    }

    public MediaConnectData getMediaConnectData() {
        return this.cntData;
    }

    public synchronized boolean sendPacket(IntercomOutput output) {
        // Synchronized, so packets sent through this method from several threads are written one
        // at a time. It returns false without writing when the client is not active or output is
        // null. A failed write raises event 9, the same code a failed read raises.
        if (!isActive() || output == null) {
            return false;
        }
        boolean rest = output.sendPacket(this.outputStream);
        if (!rest) {
            proxy.callBack(null, 9);
        }
        return rest;
    }
}
