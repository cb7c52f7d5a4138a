/*
 * Creates and caches one socket.io client socket for a live room, addressed by DEMO_SERVER_URL
 * with the room credentials in its query string. getInstance lazily creates a single LiveBradanex.
 * getSocket calls initSocket only while the static socket is null, and cleanSocket nulls it so
 * that the next getSocket builds a new socket from its new arguments. initSocket gives the socket
 * an OkHttp client built through PlatformInterceptor.addTo, and also installs that client as
 * socket.io's default HTTP and WebSocket factory. The EVENT_ constants hold the server event names
 * that listeners on the returned socket use.
 */
package com.ksyun.player.now.model;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.jalvozo.smartsecurity.api.PlatformInterceptor;

import okhttp3.OkHttpClient;

/**
 * Holds the socket.io connection to the live room server.
 */

public class LiveBradanex {
    public static final String DEMO_SERVER_URL = "https://im.liveroom.example:3446/";
    /**
     * Static, so every LiveBradanex shares one socket. getSocket builds it once, and later calls
     * return that same socket whatever arguments they pass, until cleanSocket clears it.
     */
    private static Socket mSocket;

    // socket.io的回调事件
    public static final String EVENT_DISCONNECT = "disconnect"; //断开连接
    /**
     * Each constant is passed as an event name to the socket's listener calls, so its spelling and
     * case must match the server's event name exactly or the listener never fires.
     */
    public static final String EVENT_LOGINED = "logined"; //用户登陆
    public static final String EVENT_ERR = "err"; // 错误信息
    public static final String EVENT_MEMBERJOIN = "memberJoin"; // 用户进入
    public static final String EVENT_MEMBERLEFT = "memberLeft"; // 用户离开
    public static final String EVENT_CHATMESSAGE = "chatMessage"; //聊天消息
    public static final String EVENT_TYPING = "typing"; // 有人在打字
    public static final String EVENT_CLASSBEGIN = "classbegin"; //房间上课
    public static final String EVENT_CLASSEND = "classend"; // 房间下课
    public static final String EVENT_COURSEWARECHANGE = "coursewarechange"; //课件有变化
    public static final String EVENT_ENABLECHAT = "enablechat"; //聊天可用
    public static final String EVENT_DISABLECHAT = "disablechat"; //聊天禁用
    public static final String EVENT_KICKMEMBER = "kickmember"; //被踢出房间

    /**
     * Filled lazily by getInstance and kept in a static field afterwards; it is separate from
     * mSocket, which is also static and so is shared no matter which instance calls getSocket.
     */
    private static LiveBradanex mLiveBradanex;

    /**
     * Builds the room URL from DEMO_SERVER_URL plus a query of roomId, passwd, displayName,
     * accessToken and role, in that order, with each value URL-encoded as UTF-8. For example, roomId
     * "12" and role "student" give ".../?roomId=12&passwd=...&role=student".
     */
    private void initSocket(String roomId, String passwd, String displayName, String accessToken, String role) {
        Log.e("initSocket", "initSocket");
        StringBuilder stringBuilder = new StringBuilder();
        // The options and builder are filled inside the try below. If the TLS setup there throws,
        // the catch only prints the trace, and IO.socket still runs with whatever the builder
        // holds and with default options.
        IO.Options options = new IO.Options();
        try {
            String address = "";
            /*
             * 1,证书信任管理器（接受所有证书，未应用到客户端）
             */
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] tm = new TrustManager[]{new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};

            sslContext.init(null, tm, null);

            /*
             * 2,主机名校验器（未应用到客户端）
             */
            HostnameVerifier mHostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String paramString, SSLSession paramSSLSession) {
                    return true;// 默认认证成功
                }
            };
            // One client serves both as socket.io's global default factories and as this socket's
            // own options. Sockets built elsewhere without explicit factories therefore also go
            // through the PlatformInterceptor chain.
            OkHttpClient okHttpClient = PlatformInterceptor.addTo(new OkHttpClient.Builder())
                    .build();
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
            IO.setDefaultOkHttpCallFactory(okHttpClient);

            // set as an option
            options.secure = true; // ssl enable
            options.callFactory = okHttpClient;//using the okhttp client setting before
            options.webSocketFactory = okHttpClient;
            address += DEMO_SERVER_URL;
            stringBuilder.append(address);
            stringBuilder.append("?");
            stringBuilder.append("roomId=");
            // A null argument comes back null from encodeParam, and StringBuilder appends it as
            // the text "null", so a null role yields "role=null" in the URL.
            stringBuilder.append(encodeParam(roomId));
            stringBuilder.append("&");
            stringBuilder.append("passwd=");
            stringBuilder.append(encodeParam(passwd));
            stringBuilder.append("&");
            stringBuilder.append("displayName=");
            stringBuilder.append(encodeParam(displayName));
            stringBuilder.append("&");
            stringBuilder.append("accessToken=");
            stringBuilder.append(encodeParam(accessToken));
            stringBuilder.append("&");
            stringBuilder.append("role=");
            stringBuilder.append(encodeParam(role));

            try {
                String address_utf8 = new String(stringBuilder.toString().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        try {
            // Every query value was percent-encoded, so the text is ASCII. Decoding its UTF-8
            // bytes with the default charset, which is UTF-8 on Android, gives back the same
            // string before IO.socket parses it as a URI.
            mSocket = IO.socket(new String(stringBuilder.toString().getBytes("UTF-8")), options);
        } catch (URISyntaxException e) {
            // A malformed URI is rethrown unchecked to the getSocket caller. The encoding failure
            // below only prints, leaving mSocket as it was, so getSocket may then return null.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Form-encodes one query value as UTF-8, so spaces become "+" and reserved characters become
     * %XX; for example "Ann Lee&1" becomes "Ann+Lee%261". A null value is passed through
     * unchanged.
     */
    private static String encodeParam(String value) {
        if (value == null)
            return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Singleton
     */
    public static LiveBradanex getInstance() {
        // Created on the first call and held in the static field afterwards, so each later call
        // returns the same object.
        if (mLiveBradanex == null)
            mLiveBradanex = new LiveBradanex();
        return mLiveBradanex;
    }

    /**
     * The arguments are read only when no socket is cached. The result is the shared static
     * socket, or null if building it failed on encoding.
     */
    public Socket getSocket(String roomId, String passwd, String displayName, String accessToken, String role) {
        if (mSocket == null)
            initSocket(roomId, passwd, displayName, accessToken, role);
        return mSocket;
    }

    /**
     * Only drops the static reference and calls nothing on the old socket, so any disconnect or
     * listener removal must happen before this. The next getSocket then builds a fresh socket.
     */
    public void cleanSocket() {
        mSocket = null;
    }

}
