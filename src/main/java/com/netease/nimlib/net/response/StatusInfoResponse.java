/*
 * Decodes replies to service 23 for four commands, 12, 112, 14 and 114, in the same way. Each
 * reply is one packet body, wrapped in an InfoBlock that getStatusInfo returns.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.model.InfoBlock;
import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

@CommandInfo(serviceId = 23, commandIds = {"12", "112",
        "14", "114"})
public class StatusInfoResponse extends BaseResponse {

    private InfoBlock statusInfo;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // All four commands share this single-body layout. The InfoBlock is built directly from
        // the body, and the body is not kept.
        PacketBody body = PacketDecoder.readBody(reader);
        statusInfo = new InfoBlock(body);
        return null;
    }

    public InfoBlock getStatusInfo() {
        return statusInfo;
    }
}
