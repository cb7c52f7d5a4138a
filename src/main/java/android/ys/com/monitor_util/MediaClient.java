/*
 * Connects one slot to a device over TCP, sends a connect packet with the device, channel and end
 * ids, then reads packets until it is closed. Main frames set the slot's audio flag and report the
 * stream ready. Video sub-frames go to the slot's decoder and recorder. The reading thread,
 * closeConnect and sendPacket share isConnect and isLogined, while socketLock and closed settle a
 * close that races socket creation.
 */
package android.ys.com.monitor_util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * One stream connection for one slot, run on its own thread. It reports to the "video_socket"
 * proxy with the slot index as text: 1 connecting, 2 connected, 3 failed ("index#reason"), 4
 * stream ready ("index#deviceId#channelId"), 5 closed by the server, 9 disconnected.
 */
public class MediaClient implements Runnable {

    private static final int Head_Length = 20;
    /** A main frame's format block: two ints, then six stream entries of this size. */
    private static final int Stream_Info_Size = 4232;

    private final int index;
    private final MediaConnectData cntData;
    private final LinkEventProxy proxy = LinkEventProxyManager.getProxy("video_socket");
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private volatile boolean isConnect = false;
    private volatile boolean isLogined = false;
    private final Object socketLock = new Object();
    private boolean closed = false;

    protected MediaClient(int index, MediaConnectData cntData) {
        // The high 16 bits of the channel name the stream kind: 1 is live video, 100 the intercom.
        cntData.channelId = 65536 + cntData.channelId;
        this.index = index;
        this.cntData = cntData;
    }

    @Override
    public void run() {
        String slot = String.valueOf(index);
        proxy.callBack(slot, 1);
        try {
            Socket s = new Socket();
            // Checking closed and publishing the socket under one lock means closeConnect either
            // sees this socket and closes it, or came first, in which case this run ends having
            // reported only event 1.
            synchronized (socketLock) {
                if (closed) {
                    return;
                }
                socket = s;
            }
            // Waits at most 5000 ms; a close during the wait closes the socket, so connect throws
            // and event 3 is reported.
            s.connect(new InetSocketAddress(cntData.ip, cntData.port), 5000);
            inputStream = s.getInputStream();
            outputStream = s.getOutputStream();
            isConnect = true;
            connectToDevice();
            // Set only after the connect packet has gone out, so sendPacket cannot put another
            // packet ahead of it.
            isLogined = true;
        } catch (Exception e) {
            closeConnect();
            // The reason is the exception's message, so an exception without a message reports,
            // for example, "0#null".
            proxy.callBack(slot + "#" + e.getMessage(), 3);
            return;
        }
        proxy.callBack(slot, 2);
        byte[] head = new byte[Head_Length];
        // The body buffer holds 524288 bytes and is reused for every packet; a declared length
        // above that ends the stream with event 9.
        byte[] body = new byte[512 * 1024];
        try {
            while (isConnect) {
                processInput(head, body);
            }
        } catch (Exception e) {
            // A close from this side clears isConnect first and reports nothing.
            if (isConnect) {
                closeConnect();
                // fill throws EOFException when the server ends the stream, which gives 5; a bad
                // length or a socket error gives 9.
                proxy.callBack(slot, e instanceof EOFException ? 5 : 9);
            }
        }
    }

    private void connectToDevice() throws IOException {
        IntercomOutput connect = new IntercomOutput() {
            @Override
            public int getPacketId() {
                return 0x55F0;
            }

            @Override
            public void processOutput() {
                writeBodyInt(cntData.deviceId);
                writeBodyInt(cntData.channelId);
                writeBodyInt(cntData.endId);
            }

            @Override
            public int getBodySize() {
                return PacketUtil.sizeOfInt() * 3;
            }
        };
        if (!connect.sendPacket(outputStream)) {
            throw new IOException("connect packet not sent");
        }
    }

    /**
     * Reads one packet: header, msgId, length, two ints, body, rear.
     */
    private void processInput(byte[] head, byte[] body) throws IOException {
        fill(head, Head_Length);
        int msgId = intAt(head, 4);
        int length = intAt(head, 8);
        if (length < 0 || length > body.length) {
            throw new IOException("invalid body length: " + length);
        }
        fill(body, length);
        // The four-byte rear is read into the start of head only to consume it before the next
        // packet.
        fill(head, 4);
        if (msgId == 0x59D8) {
            boolean audio = false;
            // Entry i's first int sits at 8 + i * 4232 and is read only when its four bytes fit: a
            // 4244-byte body checks entries 0 and 1, because entry 2 would need 8476 bytes.
            for (int i = 0; i < 6 && 12 + i * Stream_Info_Size <= length; i++) {
                audio |= intAt(body, 8 + i * Stream_Info_Size) == 0x4E23;
            }
            MediaAudioParamsManager.singleton().getAudioParams(index).setAudioStream(audio);
            proxy.callBack(index + "#" + cntData.deviceId + "#" + cntData.channelId, 4);
        } else if (msgId == 0x4E21 && length > 32 && intAt(body, 0) != 0x4E23) {
            // A sub-frame's 32-byte stream header is followed by the frame; audio ones are skipped.
            DecoderTaskManager.singleton().putFrame(index, body, 32, length - 32);
            MediaRecordManager.singleton().writeFrame(index, body, 32, length - 32);
        }
    }

    private void fill(byte[] buf, int len) throws IOException {
        int p = 0;
        while (p < len) {
            // read may return fewer bytes than asked, so the loop repeats until len bytes have
            // arrived; -1 means the peer closed the stream.
            int x = inputStream.read(buf, p, len - p);
            if (x < 0) {
                throw new EOFException("end of stream");
            }
            p += x;
        }
    }

    private static int intAt(byte[] data, int offset) {
        return PacketUtil.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
    }

    public void closeConnect() {
        isConnect = false;
        isLogined = false;
        synchronized (socketLock) {
            closed = true;
            try {
                if (socket != null) {
                    // Closing the socket makes a read blocked in run throw, which ends the reading
                    // loop.
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isActive() {
        return isConnect && isLogined;
    }

    public MediaConnectData getMediaConnectData() {
        return cntData;
    }

    /**
     * Returns false without writing unless connected; a failed write reports event 9.
     */
    public synchronized boolean sendPacket(IntercomOutput output) {
        OutputStream os = outputStream;
        if (!isActive() || os == null || output == null) {
            return false;
        }
        boolean rest = output.sendPacket(os);
        if (!rest) {
            proxy.callBack(String.valueOf(index), 9);
        }
        return rest;
    }
}
