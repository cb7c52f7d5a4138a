// Stand-in for the native G.711 codec (com.vss.vssmobile.decoder.G711EncDec): u-law (U*) and A-law (A*) in plain Java.
package com.vss.vssmobile.decoder;

/**
 * PCM is 16-bit little-endian; one G.711 byte per sample. Each call returns the bytes it wrote.
 */
public class G711EncDec {

    public static int UVoiceEncode(byte[] pcm, byte[] out, int len) {
        int n = len / 2;
        for (int i = 0; i < n; i++) {
            out[i] = linearToUlaw(sample(pcm, i));
        }
        return n;
    }

    public static int AVoiceEncode(byte[] pcm, byte[] out, int len) {
        int n = len / 2;
        for (int i = 0; i < n; i++) {
            out[i] = linearToAlaw(sample(pcm, i));
        }
        return n;
    }

    public static int UVoiceDecode(byte[] in, byte[] pcm, int len) {
        int n = Math.min(len, pcm.length / 2);
        for (int i = 0; i < n; i++) {
            put(pcm, i, ulawToLinear(in[i]));
        }
        return n * 2;
    }

    public static int AVoiceDecode(byte[] in, byte[] pcm, int len) {
        int n = Math.min(len, pcm.length / 2);
        for (int i = 0; i < n; i++) {
            put(pcm, i, alawToLinear(in[i]));
        }
        return n * 2;
    }

    private static int sample(byte[] pcm, int i) {
        return (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
    }

    private static void put(byte[] pcm, int i, int val) {
        pcm[2 * i] = (byte) val;
        pcm[2 * i + 1] = (byte) (val >> 8);
    }

    private static byte linearToUlaw(int pcm) {
        int sign = (pcm >> 8) & 0x80;
        if (sign != 0) {
            pcm = -pcm;
        }
        pcm = Math.min(pcm, 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (pcm >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    private static int ulawToLinear(byte u) {
        int v = ~u & 0xFF;
        int t = (((v & 0x0F) << 3) + 0x84) << ((v & 0x70) >> 4);
        return (v & 0x80) != 0 ? 0x84 - t : t - 0x84;
    }

    private static byte linearToAlaw(int pcm) {
        int sign = (~pcm >> 8) & 0x80;
        if (sign == 0) {
            pcm = ~pcm;
        }
        int code;
        if (pcm >= 256) {
            int exponent = 7;
            for (int mask = 0x4000; (pcm & mask) == 0; mask >>= 1) {
                exponent--;
            }
            code = (exponent << 4) | ((pcm >> (exponent + 3)) & 0x0F);
        } else {
            code = pcm >> 4;
        }
        return (byte) ((code | sign) ^ 0x55);
    }

    private static int alawToLinear(byte a) {
        int v = (a ^ 0x55) & 0xFF;
        int segment = (v & 0x70) >> 4;
        int t = (v & 0x0F) << 4;
        if (segment == 0) {
            t += 8;
        } else {
            t = (t + 0x108) << (segment - 1);
        }
        return (v & 0x80) != 0 ? t : -t;
    }
}
