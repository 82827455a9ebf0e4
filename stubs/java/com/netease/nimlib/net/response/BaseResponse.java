// Stand-in for the NIM SDK's BaseResponse (SDK not served): a response that decodes itself from a packet.
package com.netease.nimlib.net.response;

import com.netease.nimlib.push.packet.codec.PacketReader;

public abstract class BaseResponse {
    public abstract PacketReader decode(PacketReader reader) throws Exception;
}
