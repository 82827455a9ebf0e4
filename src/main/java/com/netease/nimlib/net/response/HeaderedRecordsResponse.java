/*
 * Decodes the reply to service 23, command 1, which carries three parts in fixed order. First
 * comes a header body, then an options body holding count and flags, then a count-prefixed list of
 * record bodies.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

import java.util.ArrayList;
import java.util.List;

@CommandInfo(serviceId = 23, commandIds = {"1"})
public class HeaderedRecordsResponse extends BaseResponse {

    private PacketBody header;

    private int count;

    private long flags;

    private List<PacketBody> records;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        header = PacketDecoder.readBody(reader);

        // The options body itself is not stored. Only its field 1, read as an int, and its field
        // 2, read as a long, are copied into count and flags.
        PacketBody options = PacketDecoder.readBody(reader);
        count = options.readInt(1);
        flags = options.readLong(2);

        // This count is read from the stream itself and is separate from the count field taken
        // from options. Only this stream count sizes and fills the records list.
        int recordsCount = reader.readCount();
        records = new ArrayList<>(recordsCount);
        for (int i = 0; i < recordsCount; ++i) {
            records.add(PacketDecoder.readBody(reader));
        }
        return null;
    }

    public PacketBody getHeader() {
        return header;
    }

    public int getCount() {
        return count;
    }

    public long getFlags() {
        return flags;
    }

    public List<PacketBody> getRecords() {
        return records;
    }
}
