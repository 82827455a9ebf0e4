/*
 * Reads one long from the reply to service 23, command 3 and returns it through getServerTime. The
 * value is 0 until decode runs.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId=23, commandIds={"3"})
public class ServerTimeResponse extends BaseResponse {

    private long serverTime;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        serverTime = reader.readLong();
        return null;
    }

    public long getServerTime() {
        return serverTime;
    }
}
