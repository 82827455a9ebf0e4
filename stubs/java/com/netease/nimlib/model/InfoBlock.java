// Stand-in for the NIM SDK's InfoBlock model (SDK not served): the tagged values of its packet body.
package com.netease.nimlib.model;

import com.netease.nimlib.push.packet.data.PacketBody;

public class InfoBlock extends PacketBody {
    public InfoBlock(PacketBody body) {
        super(body);
    }
}
