// Stand-in for the NIM SDK's SessionInfo model (SDK not served): the tagged values of its packet body.
package com.netease.nimlib.model;

import com.netease.nimlib.push.packet.data.PacketBody;

public class SessionInfo extends PacketBody {
    public SessionInfo(PacketBody body) {
        super(body);
    }
}
