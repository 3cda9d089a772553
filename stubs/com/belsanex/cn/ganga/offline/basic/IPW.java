package com.belsanex.cn.ganga.offline.basic;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the offline SDK core's byte writer (not served by any registry): big-endian, a
 * string is its UTF-8 byte count in prefixBytes bytes, then those bytes.
 */
public class IPW extends ByteArrayOutputStream {
    private void writeN(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) write((int) (value >>> (8 * i)));
    }

    public void writeI16(int value) {
        writeN(value, 2);
    }

    public void writeI32(int value) {
        writeN(value, 4);
    }

    public void writeU32(long value) {
        writeN(value, 4);
    }

    public void writeI64(long value) {
        writeN(value, 8);
    }

    public void writeUTF8WithLength(String s, int prefixBytes) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeN(b.length, prefixBytes);
        write(b, 0, b.length);
    }

    public void writeI32At(int value, int offset) {
        for (int i = 0; i < 4; i++) buf[offset + i] = (byte) (value >>> (24 - 8 * i));
    }

    public int getLength() {
        return size();
    }
}
