/*
 * Type strings that the parser's switch matches to choose an attachment class.
 */
package com.netease.nim.avchatkit.attachment;

public interface CustomAttachmentType {
    // 提示消息
    String TIP_MSG = "3";
}
