// Stand-in for a monitoring device (the camera host that the monitor_util SDK's video and the intercom connect to): a loopback TCP server.
package devicestub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Packets: header(4), msgId, length, two ints, body, rear(4); little-endian. One port serves both
 * kinds of connection; the connect packet's channel says which (high 16 bits 100: intercom). Video
 * gets a main frame (a video and an audio stream), then a sub-frame every 40 ms whose first three
 * bytes are FRAME_COLOR. The intercom gets a main frame (one G.711 u-law stream, 8000 Hz), then
 * 320-byte audio sub-frames; the audio the client sends back is kept. PTZ commands are recorded.
 */
public class MonitorDevice {

    public static final int CONNECT = 0x55F0;
    public static final int MAIN_FRAME = 0x59D8;
    public static final int SUB_FRAME = 0x4E21;
    public static final int CLOUD_COMMAND = 0x5208;
    public static final int FRAME_COLOR = 0x3366CC;
    private static final int VIDEO = 0x4E22;
    private static final int AUDIO = 0x4E23;
    private static final int ULAW = 0x10006;
    private static final int STREAM_INFO = 4232;
    private static final byte[] HEADER = {(byte) 0xA5, (byte) 0x5A, (byte) 0xA5, (byte) 0x5A};
    private static final byte[] REAR = {(byte) 0x5A, (byte) 0xA5, (byte) 0x5A, (byte) 0xA5};

    public static class Command {
        public final int deviceId;
        public final int channelId;
        public final int commandType;
        public final int attach1;
        public final int attach2;

        Command(ByteBuffer b) {
            deviceId = b.getInt(0);
            channelId = b.getInt(4);
            commandType = b.getInt(8);
            attach1 = b.getInt(12);
            attach2 = b.getInt(16);
        }
    }

    private final int requestedPort;
    private ServerSocket server;
    private volatile boolean running;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final List<Command> commands = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    /** port 0 takes a free port. */
    public MonitorDevice(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        running = true;
        daemon(() -> {
            try {
                while (running) {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    daemon(() -> serve(socket));
                }
            } catch (IOException e) {
                // closed by stop()
            }
        });
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public List<Command> getCommands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** The G.711 bytes the intercom clients have sent. */
    public byte[] getAudio() {
        synchronized (audio) {
            return audio.toByteArray();
        }
    }

    public synchronized void stop() {
        running = false;
        try {
            if (server != null) {
                server.close();
            }
            for (Socket socket : sockets) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        sockets.clear();
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] head = new byte[20];
            while (running) {
                in.readFully(head);
                byte[] body = new byte[le(head).getInt(8)];
                in.readFully(body);
                in.readFully(new byte[4]);
                int msgId = le(head).getInt(4);
                ByteBuffer b = le(body);
                if (msgId == CONNECT) {
                    boolean intercom = b.getInt(4) >>> 16 == 100;
                    send(out, MAIN_FRAME, mainFrame(intercom, b.getInt(0), b.getInt(4)));
                    daemon(() -> stream(socket, out, intercom));
                } else if (msgId == CLOUD_COMMAND) {
                    commands.add(new Command(b));
                } else if (msgId == SUB_FRAME && body.length > 32 && b.getInt(0) == AUDIO) {
                    synchronized (audio) {
                        audio.write(body, 32, body.length - 32);
                    }
                }
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void stream(Socket socket, OutputStream out, boolean intercom) {
        byte[] data = new byte[intercom ? 320 : 64];
        if (intercom) {
            Arrays.fill(data, (byte) 0xFF);
        } else {
            data[0] = (byte) (FRAME_COLOR >> 16);
            data[1] = (byte) (FRAME_COLOR >> 8);
            data[2] = (byte) FRAME_COLOR;
        }
        try {
            while (running && !socket.isClosed()) {
                ByteBuffer b = le(new byte[32 + data.length]);
                b.putInt(0, intercom ? AUDIO : VIDEO).putInt(4, intercom ? ULAW : 0).putLong(16, System.currentTimeMillis());
                b.position(32);
                b.put(data);
                send(out, SUB_FRAME, b.array());
                Thread.sleep(40);
            }
        } catch (IOException | InterruptedException e) {
            // the connection ended
        }
    }

    private static byte[] mainFrame(boolean intercom, int deviceId, int channelId) {
        ByteBuffer b = le(new byte[8 + 6 * STREAM_INFO + 28 + 256 + 8]);
        b.putInt(0, intercom ? 1 : 2);
        int audioInfo = intercom ? 8 : 8 + STREAM_INFO;
        if (!intercom) {
            b.putInt(8, VIDEO);
        }
        b.putInt(audioInfo, AUDIO).putInt(audioInfo + 4, ULAW);
        b.putInt(audioInfo + 4192, 8000).putInt(audioInfo + 4196, 1);
        b.putInt(b.capacity() - 8, deviceId).putInt(b.capacity() - 4, channelId);
        return b.array();
    }

    private static void send(OutputStream out, int msgId, byte[] body) throws IOException {
        ByteBuffer b = le(new byte[24 + body.length]);
        b.put(HEADER).putInt(msgId).putInt(body.length).putInt(0).putInt(0).put(body).put(REAR);
        synchronized (out) {
            out.write(b.array());
            out.flush();
        }
    }

    private static ByteBuffer le(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "MonitorDevice");
        thread.setDaemon(true);
        thread.start();
    }
}
