/*
 * Decodes the reply to service 23, command 11. The reply is a version long, then a count-prefixed
 * list of bodies, each turned into a UserProfile.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.model.UserProfile;
import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

import java.util.ArrayList;

@CommandInfo(serviceId = 23, commandIds = {"11"})
public class VersionedEntryListResponse extends BaseResponse {

    private long version;
    private ArrayList<UserProfile> entries;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // A null reader is accepted here. Entries becomes an empty list and version keeps its
        // default of 0, so getEntries returns a list rather than null.
        if (reader == null) {
            entries = new ArrayList<>(0);
            return null;
        }

        version = reader.readLong();
        // With a count of 3, three bodies are read in turn, and the list ends with three profiles
        // in wire order.
        int count = reader.readCount();
        entries = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            PacketBody body = PacketDecoder.readBody(reader);
            entries.add(new UserProfile(body));
        }
        return null;
    }

    public long getVersion() {
        return version;
    }

    public ArrayList<UserProfile> getEntries() {
        return entries;
    }
}
