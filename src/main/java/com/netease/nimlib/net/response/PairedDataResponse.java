/*
 * Decodes the reply to service 23, commands 6 and 104, into two packet bodies read in sequence and
 * kept as left and right.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

@CommandInfo(serviceId = 23, commandIds = {"6", "104"})
public class PairedDataResponse extends BaseResponse {

    private PacketBody leftData;

    private PacketBody rightData;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // The first body read becomes left and the second becomes right. Changing the order of
        // these reads would swap what the getters return.
        leftData = PacketDecoder.readBody(reader);
        rightData = PacketDecoder.readBody(reader);
        return null;
    }

    public PacketBody getLeftData() {
        return leftData;
    }

    public PacketBody getRightData() {
        return rightData;
    }
}
