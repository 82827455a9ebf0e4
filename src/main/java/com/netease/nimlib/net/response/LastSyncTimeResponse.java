/*
 * Reads one long from the reply to service 23, command 13 and holds it as the last sync time.
 * getLastSyncTime returns 0 until decode has run.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId = 23, commandIds = {"13"})
public class LastSyncTimeResponse extends BaseResponse {

    private long lastSyncTime;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        lastSyncTime = reader.readLong();
        return null;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }
}
