package com.dallelix.live.tv.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * BASE64 text decoder on AbstractStreamCodec: 4-character atoms in lines of 72. Line breaks are
 * skipped, '=' padding ends an atom early, and the end of the input ends decode().
 */
public class StreamUtils extends AbstractStreamCodec {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private final byte[] atom = new byte[4];

    @Override
    protected int getAtomSize() {
        return 4;
    }

    @Override
    protected int getChunkSize() {
        return 72;
    }

    @Override
    protected void decodeAtom(PushbackInputStream pushbackIn, OutputStream out, int length)
            throws IOException {
        int c;
        do {
            c = pushbackIn.read();
            if (c == -1) {
                throw new IOException("end of stream");
            }
        } while (c == '\n' || c == '\r');
        atom[0] = (byte) c;
        if (length < 2 || readBytes(pushbackIn, atom, 1, length - 1) != length - 1) {
            throw new IOException("incomplete atom");
        }
        int chars = length;
        while (chars > 0 && atom[chars - 1] == '=') {
            chars--;
        }
        if (chars < 2) {
            throw new IOException("bad padding");
        }
        int bits = 0;
        for (int i = 0; i < chars; i++) {
            int value = ALPHABET.indexOf(atom[i]);
            if (value < 0) {
                throw new IOException("bad character");
            }
            bits = (bits << 6) | value;
        }
        // Each character holds 6 bits; n characters give n - 1 whole bytes.
        bits <<= 6 * (4 - chars);
        out.write((bits >> 16) & 0xff);
        if (chars > 2) {
            out.write((bits >> 8) & 0xff);
        }
        if (chars > 3) {
            out.write(bits & 0xff);
        }
    }
}
