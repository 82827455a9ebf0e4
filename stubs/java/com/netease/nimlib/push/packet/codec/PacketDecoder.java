// Stand-in for the NIM SDK's packet decoder (SDK not served): reads bodies and sizes, and decodes a packet into the response class whose @CommandInfo names its service and command.
package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.net.response.BaseResponse;
import com.netease.nimlib.net.response.CommandInfo;
import com.netease.nimlib.push.packet.data.PacketBody;

import java.util.Arrays;
import java.util.List;

public class PacketDecoder {

    public static PacketBody readBody(PacketReader reader) {
        PacketBody body = new PacketBody();
        for (int i = reader.readCount(); i > 0; i--) {
            int tag = reader.readInt();
            body.put(tag, reader.readString());
        }
        return body;
    }

    public static int readSize(PacketReader reader) {
        return reader.readCount();
    }

    // The decoded response, or null when no class of the list carries (serviceId, commandId).
    public static BaseResponse decode(int serviceId, int commandId, byte[] bytes,
                                      List<Class<? extends BaseResponse>> responseClasses) throws Exception {
        for (Class<? extends BaseResponse> type : responseClasses) {
            CommandInfo info = type.getAnnotation(CommandInfo.class);
            if (info != null && info.serviceId() == serviceId
                    && Arrays.asList(info.commandIds()).contains(String.valueOf(commandId))) {
                BaseResponse response = type.getDeclaredConstructor().newInstance();
                response.decode(new PacketReader(bytes));
                return response;
            }
        }
        return null;
    }
}
