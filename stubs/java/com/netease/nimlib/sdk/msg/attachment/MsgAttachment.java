// Stand-in for the NIM SDK's MsgAttachment (SDK not served): a custom message's attachment, packed to JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
