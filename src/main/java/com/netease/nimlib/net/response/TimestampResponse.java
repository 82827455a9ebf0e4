/*
 * Reads one long from the reply to service 23, command 15 and returns it through getTimestamp. The
 * value is 0 until decode runs.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId = 23, commandIds = {"15"})
public class TimestampResponse extends BaseResponse {

    private long timestamp;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        timestamp = reader.readLong();
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
