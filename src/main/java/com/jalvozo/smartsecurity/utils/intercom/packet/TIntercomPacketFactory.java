/*
 * Reads framed packets from a shared input stream and dispatches them by message id. Each packet
 * is a 20-byte header, a body whose length comes from header bytes 8 to 11, and a 4-byte tail. The
 * front marker, header bytes 12 to 19 and the tail are read but never used. setInputStream must be
 * called before creatSCPacket, and the body buffer is reused for every packet, so a parser's view
 * of it lasts only until the next read.
 */
package com.jalvozo.smartsecurity.utils.intercom.packet;

import android.util.Log;
import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaInput;
import android.ys.com.monitor_util.PacketUtil;
import android.ys.com.monitor_util.util.LogTools;

import com.jalvozo.smartsecurity.utils.intercom.socket.IntercomClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从客户端接收的数据包格式
 */
public class TIntercomPacketFactory {

    private static final int Head_Length = 20;

    private InputStream stream = null;
    private IntercomClient client = null;
    private byte[] Head_Buffer = new byte[Head_Length];

    private final byte[] Data_Front = new byte[4];//头[4]
    private final byte[] Msg_Id = new byte[4];//消息号[4]
    private final byte[] Data_Len = new byte[4];//数据包长度[4]
    /**
     * Fixed 512 KiB body buffer; any bodyLength above 524288 is rejected before body bytes are
     * read.
     */
    private final byte[] Data_Body = new byte[512 * 1024];//数据 ；[512*1024]
    private final byte[] Data_Rear = new byte[4];//尾[4]

    private TIntercomPacketFactory() {
    }

    private static class TMediaPacketFactoryMaker {
        private static final TIntercomPacketFactory instance = new TIntercomPacketFactory();
    }

    public static TIntercomPacketFactory singleton() {
        return TMediaPacketFactoryMaker.instance;
    }

    public void setInputStream(InputStream stream) {
        this.stream = stream;
    }

    public void setClient(IntercomClient client) {
        this.client = client;
    }

    /**
     * Reads one complete packet (header, body, 4-byte tail) and then dispatches it. This blocks
     * until all of its bytes arrive, and returns false once the stream has failed.
     */
    public boolean creatSCPacket() {
        try {
            Head_Buffer = new byte[20];
            fill(Head_Buffer, 0, Head_Length);//先读数据包头到缓冲区中

            System.arraycopy(Head_Buffer, 0, Data_Front, 0, Data_Front.length);
            System.arraycopy(Head_Buffer, 4, Msg_Id, 0, Msg_Id.length);
            int msgId = PacketUtil.bytesToInt(Msg_Id);
            System.arraycopy(Head_Buffer, 8, Data_Len, 0, Data_Len.length);
            int bodyLength = PacketUtil.bytesToInt(Data_Len);
            // A negative or oversized length is thrown as an IOException, so it takes the
            // stream-failure path: event 9 is raised and false is returned.
            if (bodyLength < 0 || bodyLength > Data_Body.length) {
                throw new IOException("invalid body length: " + bodyLength);
            }

            fill(Data_Body, 0, bodyLength);//读实际数据

            // The tail must be consumed; otherwise the next call would read its header four bytes
            // out of line.
            fill(Data_Rear, 0, Data_Rear.length);//读数据包尾

            switch (msgId) {
                case 0x4E21: {
                    MediaInput packet = new SCIntercomSubFrame();
                    packet.processInput(msgId, Data_Body, bodyLength);
                    packet.execute();
                    break;
                }
                case 0x59D8: {
                    Log.e("Main", "主帧");
                    MediaInput packet = new SCIntercomMainFrame();
                    packet.processInput(msgId, Data_Body, bodyLength);
                    packet.execute();
                    break;
                }
                default: {
                    System.out.println("TIntercomPacketFactory 无法识别的消息号:" + msgId);
                }
            }
        } catch (IOException e) {
            // An IOException means the stream is unusable: event 9 is raised, and returning false
            // makes IntercomClient close the connection.
            LogTools.addLogE("TIntercomPacketFactory.creatSCPacket", e.getMessage());
            LinkEventProxyManager.getProxy("intercom_socket").callBack(null, 9);
            return false;
        } catch (Exception e) {
            // Any other failure, such as a parsing error, raises event 10 but still returns true,
            // so the read loop moves on to the next packet.
            LogTools.addLogE("TIntercomPacketFactory.creatSCPacket", e.getMessage());
            LinkEventProxyManager.getProxy("intercom_socket").callBack(null, 10);
        }
        return true;
    }

    /**
     * Loops because InputStream.read may return fewer bytes than requested. It returns only after
     * exactly len bytes have arrived, or throws at end of stream. For example, 20 bytes delivered
     * as 12 and then 8 take two reads.
     */
    private int fill(byte[] buf, int start, int len) throws IOException {
        int p = 0;
        while (p < len) {
            int x = len - p;
            x = this.stream.read(buf, start + p, x);
            if (x < 0) {
                throw new IOException("end of stream");
            }

            p = p + x;
        }

        return p;
    }
}
