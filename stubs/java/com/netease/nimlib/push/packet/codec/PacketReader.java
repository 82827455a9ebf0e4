// Stand-in for the NIM SDK's packet reader (SDK not served). Byte format, big-endian: int 4 bytes, long 8, boolean 1 (0/1), count = int, string = int byte length + UTF-8, body = count + (int tag, string value) each.
package com.netease.nimlib.push.packet.codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class PacketReader {
    private final ByteBuffer buffer;

    public PacketReader(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public int readCount() {
        return buffer.getInt();
    }

    public String readString() {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
