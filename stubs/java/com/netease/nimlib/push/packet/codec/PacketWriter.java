// Stand-in counterpart of PacketReader (NIM SDK not served): writes the same byte format, e.g. for a server or a test.
package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.data.PacketBody;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PacketWriter {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public PacketWriter writeInt(int value) throws IOException {
        out.writeInt(value);
        return this;
    }

    public PacketWriter writeLong(long value) throws IOException {
        out.writeLong(value);
        return this;
    }

    public PacketWriter writeBoolean(boolean value) throws IOException {
        out.writeBoolean(value);
        return this;
    }

    public PacketWriter writeString(String value) throws IOException {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(utf8.length);
        out.write(utf8);
        return this;
    }

    public PacketWriter writeBody(PacketBody body) throws IOException {
        out.writeInt(body.size());
        for (Map.Entry<Integer, String> entry : body.entrySet()) {
            out.writeInt(entry.getKey());
            writeString(entry.getValue());
        }
        return this;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
