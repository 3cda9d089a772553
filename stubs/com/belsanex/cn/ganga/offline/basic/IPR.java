package com.belsanex.cn.ganga.offline.basic;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Stand-in for the offline SDK core's byte reader (not served by any registry), in IPW's layout. */
public class IPR extends DataInputStream {
    public IPR(byte[] data) {
        super(new ByteArrayInputStream(data));
    }

    public int readU16() throws IOException {
        return readUnsignedShort();
    }

    public int readI32() throws IOException {
        return readInt();
    }

    public long readU32() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }

    public String readUTF8AsStringWithLength(int prefixBytes) throws IOException {
        int length = 0;
        for (int i = 0; i < prefixBytes; i++) length = length << 8 | readUnsignedByte();
        byte[] b = new byte[length];
        readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
