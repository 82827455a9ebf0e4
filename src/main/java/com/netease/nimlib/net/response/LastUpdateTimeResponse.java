/*
 * Reads one long from the reply to service 23, command 17 and holds it as the last update time.
 * getLastUpdateTime returns 0 until decode has run.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId = 23, commandIds = {"17"})
public class LastUpdateTimeResponse extends BaseResponse {

    private long lastUpdateTime;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        lastUpdateTime = reader.readLong();
        return null;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
