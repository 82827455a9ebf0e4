// Stand-in for the NIM SDK's UserProfile model (SDK not served): the tagged values of its packet body.
package com.netease.nimlib.model;

import com.netease.nimlib.push.packet.data.PacketBody;

public class UserProfile extends PacketBody {
    public UserProfile(PacketBody body) {
        super(body);
    }
}
