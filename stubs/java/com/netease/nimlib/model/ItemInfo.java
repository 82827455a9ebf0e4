// Stand-in for the NIM SDK's ItemInfo model (SDK not served): the tagged values of an item's packet body.
package com.netease.nimlib.model;

import com.netease.nimlib.push.packet.data.PacketBody;

public class ItemInfo extends PacketBody {
    private ItemInfo(PacketBody body) {
        super(body);
    }

    public static ItemInfo parse(PacketBody body) {
        return new ItemInfo(body);
    }
}
