/*
 * Decodes the reply to service 23, command 113. The reply is a revision long followed by one body,
 * which is wrapped as an InfoBlock.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.model.InfoBlock;
import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

@CommandInfo(serviceId = 23, commandIds = {"113"})
public class RevisionConfigResponse extends BaseResponse {

    private long revision;
    private InfoBlock configInfo;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // The revision long must be read before the body because both come from one stream in that
        // order. Reading the body first would misread both values.
        revision = reader.readLong();
        PacketBody body = PacketDecoder.readBody(reader);
        configInfo = new InfoBlock(body);
        return null;
    }

    public long getRevision() {
        return revision;
    }

    public InfoBlock getConfigInfo() {
        return configInfo;
    }
}
