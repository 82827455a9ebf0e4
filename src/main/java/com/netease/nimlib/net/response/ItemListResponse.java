/*
 * Decodes the reply to service 23, command 21. The reply holds a sequence long and a has-more
 * flag. Only when the flag is true does a size-prefixed list of bodies follow, and each body is
 * parsed into an ItemInfo.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.model.ItemInfo;
import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;

@CommandInfo(serviceId = 23, commandIds = {"21"})
public class ItemListResponse extends BaseResponse {

    private long sequence;

    private boolean hasMore;

    private ArrayList<ItemInfo> items;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        sequence = reader.readLong();

        hasMore = reader.readBoolean();

        // When the flag is false, no size or bodies are read and items becomes an empty list. So
        // after decode, getItems returns a list, not null.
        if (!hasMore) {
            items = new ArrayList<>(0);
            return null;
        }

        // This size is read with PacketDecoder.readSize, unlike the other list replies, which read
        // their count with reader.readCount.
        int count = PacketDecoder.readSize(reader);
        items = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            ItemInfo item = ItemInfo.parse(PacketDecoder.readBody(reader));
            items.add(item);
        }
        return null;
    }

    public long getSequence() {
        return sequence;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<ItemInfo> getItems() {
        return items;
    }
}
