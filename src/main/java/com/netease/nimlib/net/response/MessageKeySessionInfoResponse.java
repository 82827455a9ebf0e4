/*
 * Decodes the reply to service 23, commands 18 and 115. The reply is two packet bodies read back
 * to back: the first wraps into a MessageKey and the second into a SessionInfo.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.model.SessionInfo;
import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.msg.model.MessageKey;

@CommandInfo(serviceId = 23, commandIds = {"18", "115"})
public class MessageKeySessionInfoResponse extends BaseResponse {

    private MessageKey messageKey;
    private SessionInfo sessionInfo;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // The key body precedes the session body on the wire. Reversing these lines would build
        // each object from the other's data.
        messageKey = new MessageKey(PacketDecoder.readBody(reader));
        sessionInfo = new SessionInfo(PacketDecoder.readBody(reader));
        return null;
    }

    public MessageKey getMessageKey() {
        return messageKey;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
