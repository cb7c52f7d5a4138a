/*
 * Holds per-peer transport statistics: a quality level, frame rate, packet, loss and byte counts,
 * a loss rate and the current delay, with a multi-line text dump.
 */
package com.bradanex.vvroom.modles;

public class VVTransportInfo {
    /**
     * Level constants rise from LEVEL_LOW at 0 to LEVEL_HIGH at 3, and setLevel accepts any int
     * without checking it against them.
     */
    public static final int LEVEL_LOW  = 0;
    public static final int LEVEL_WEEK = 1;
    public static final int LEVEL_MID  = 2;
    public static final int LEVEL_HIGH = 3;

    private String peerId;
    private int    level;
    private int    fps;
    private int    packets;
    private int    packetLoss;
    private int    bytes;
    /**
     * lossRate is stored as given and is not derived here from packets and packetLoss, and the
     * setters never tie these fields together.
     */
    private float  lossRate;
    private int    currentDelayMs;

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getPackets() {
        return packets;
    }

    public void setPackets(int packets) {
        this.packets = packets;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }

    public int getBytes() {
        return bytes;
    }

    public void setBytes(int bytes) {
        this.bytes = bytes;
    }

    public float getLossRate() {
        return lossRate;
    }

    public void setLossRate(float lossRate) {
        this.lossRate = lossRate;
    }

    public int getCurrentDelayMs() {
        return currentDelayMs;
    }

    public void setCurrentDelayMs(int currentDelayMs) {
        this.currentDelayMs = currentDelayMs;
    }

    /**
     * Prints one name=value pair per line with the peer id last and level left out, so fps=15
     * would appear on the first line.
     */
    @Override
    public String toString() {
        return "fps=" + fps + "\n" +
                "packets=" + packets + "\n" +
                "packetLoss=" + packetLoss + "\n" +
                "bytes=" + bytes + "\n" +
                "lossRate=" + lossRate + "\n" +
                "currentDelayMs=" + currentDelayMs + "\n" +
                "id=" + peerId;
    }
}
