// Stand-in for the NIM SDK's MessageKey (SDK not served): the tagged values of a message key's packet body.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.push.packet.data.PacketBody;

public class MessageKey extends PacketBody {
    public MessageKey(PacketBody body) {
        super(body);
    }
}
