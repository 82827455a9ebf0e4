// Stand-in for the NIM SDK's packet property body (SDK not served): tag -> value (text), read as numbers by tag (0 when absent).
package com.netease.nimlib.push.packet.data;

import java.util.LinkedHashMap;

public class PacketBody extends LinkedHashMap<Integer, String> {

    public PacketBody() {
    }

    public PacketBody(PacketBody body) {
        super(body);
    }

    public int readInt(int tag) {
        String value = get(tag);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public long readLong(int tag) {
        String value = get(tag);
        return value == null ? 0 : Long.parseLong(value);
    }
}
