/*
 * Decodes the reply registered for service 23, command 7. The reply is a count followed by that
 * many packet bodies. The bodies are kept in arrival order, and getBatchData returns them once
 * decode has run.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

import java.util.ArrayList;
import java.util.List;

@CommandInfo(serviceId = 23, commandIds = {"7"})
public class BatchDataResponse extends BaseResponse {

    private List<PacketBody> batchData;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // The count sets the list size and bounds the loop. A count of zero gives an empty list
        // rather than null. Each readBody call consumes one body from the stream.
        int count = reader.readCount();
        batchData = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            batchData.add(PacketDecoder.readBody(reader));
        }
        return null;
    }

    public List<PacketBody> getBatchData() {
        return batchData;
    }
}
