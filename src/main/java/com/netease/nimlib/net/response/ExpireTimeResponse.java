/*
 * Reads a single long from the reply to service 23, command 4 and returns it through
 * getExpireTime. The value stays 0 until decode runs.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId=23, commandIds={"4"})
public class ExpireTimeResponse extends BaseResponse {
    private long expireTime;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        expireTime = reader.readLong();
        return null;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
