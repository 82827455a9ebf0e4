/*
 * Reads one long from the reply to service 23, command 16 and holds it as the server version.
 * getServerVersion returns 0 until decode has run.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId = 23, commandIds = {"16"})
public class ServerVersionResponse extends BaseResponse {

    private long serverVersion;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        serverVersion = reader.readLong();
        return null;
    }

    public long getServerVersion() {
        return serverVersion;
    }
}
