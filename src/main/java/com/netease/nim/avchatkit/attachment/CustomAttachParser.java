/*
 * Converts between attachment objects and JSON of the form {"type": ..., "data": {...}}. parse
 * picks a subclass by the type string and hands it the data object, while packData builds the same
 * envelope for CustomAttachment.toJson.
 */
package com.netease.nim.avchatkit.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_DATA = "data";
    private static final String KEY_TYPE = "type";

    @Override
    public MsgAttachment parse(String json) {
        // Stays null for an unrecognised type. Any exception, such as malformed JSON or a missing
        // type making the switch throw on null, is swallowed, so the caller gets null instead of
        // an error.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            final String type = object.getString(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.TIP_MSG:
                    attachment = new TipMsgAttachment();
                    break;
                default:
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
        }
        return attachment;
    }

    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data omits the data key, so parse later passes null to fromJson, which then skips
        // parseData.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

}
