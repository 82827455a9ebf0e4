/*
 * Decodes the reply to service 23, command 10. The reply is one packet body, wrapped in a
 * UserProfile that getProfile returns. The field is null until decode runs.
 */
package com.netease.nimlib.net.response;

import com.netease.nimlib.model.UserProfile;
import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.data.PacketBody;

@CommandInfo(serviceId = 23, commandIds = {"10"})
public class SingleProfileResponse extends BaseResponse {

    private UserProfile profile;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // Only the UserProfile built from the body is stored; the body itself is discarded.
        PacketBody body = PacketDecoder.readBody(reader);
        profile = new UserProfile(body);
        return null;
    }

    public UserProfile getProfile() {
        return profile;
    }
}
