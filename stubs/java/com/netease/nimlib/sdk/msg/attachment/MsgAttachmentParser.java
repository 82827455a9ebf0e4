// Stand-in for the NIM SDK's MsgAttachmentParser (SDK not served): reads an attachment back from its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
