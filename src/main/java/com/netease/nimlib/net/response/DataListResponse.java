/*
 * Decodes the reply to service 23, command 2 into a list of packet bodies read from a
 * count-prefixed sequence. getDataList returns that list once decode has run.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

import java.util.ArrayList;
import java.util.List;

@CommandInfo(serviceId = 23, commandIds = "2")
public class DataListResponse extends BaseResponse {

    private List<PacketBody> dataList;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // Before decode runs, the list field is null. After decode, a zero count gives an empty
        // list; otherwise the list holds one entry per body, in wire order.
        int count = reader.readCount();
        dataList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            dataList.add(PacketDecoder.readBody(reader));
        }
        return null;
    }

    public List<PacketBody> getDataList() {
        return dataList;
    }
}
