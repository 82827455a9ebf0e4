/*
 * Decodes the reply to service 23, commands 5 and 103. Both commands share the same layout: two
 * consecutive packet bodies, kept as primary and secondary.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

@CommandInfo(serviceId=23, commandIds={"5", "103"})
public class DualDataResponse extends BaseResponse {

    private PacketBody primaryData;

    private PacketBody secondaryData;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // The first body read becomes primary and the second becomes secondary. Swapping these two
        // lines would swap what the two getters return.
        primaryData = PacketDecoder.readBody(reader);
        secondaryData = PacketDecoder.readBody(reader);
        return null;
    }

    public PacketBody getPrimaryData() {
        return primaryData;
    }

    public PacketBody getSecondaryData() {
        return secondaryData;
    }
}
