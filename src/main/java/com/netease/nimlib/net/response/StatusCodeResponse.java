/*
 * Reads one int from the reply to service 23, command 9 and holds it as a status. The field is
 * explicitly initialised to 0, so getStatus returns 0 before decode.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketReader;

@CommandInfo(serviceId = 23, commandIds = {"9"})
public class StatusCodeResponse extends BaseResponse {

    private int status = 0;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        status = reader.readInt();
        return null;
    }

    public int getStatus() {
        return status;
    }
}
