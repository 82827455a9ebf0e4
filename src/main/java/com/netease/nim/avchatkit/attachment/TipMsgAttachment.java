/*
 * Tip message attachment whose type is always TIP_MSG, carrying six strings: order number, from,
 * to and sign texts, status and ext. They are copied into and out of the envelope's data object
 * under fixed keys.
 */
package com.netease.nim.avchatkit.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息附件
 */
public class TipMsgAttachment extends CustomAttachment {

    // data
    private final String KEY_ORDER_NO = "orderNo";
    private final String KEY_FROM_TEXT = "fromText";
    private final String KEY_TO_TEXT = "toText";
    private final String KEY_SIGN_TEXT = "signText";
    private final String KEY_STATUS = "status";
    private final String KEY_EXT = "ext";

    private String orderNo;
    private String fromText;
    private String toText;
    private String signText;
    private String status;
    private String ext;

    public TipMsgAttachment() {
        super(CustomAttachmentType.TIP_MSG);
    }

    /**
     * Sets only status and ext, so orderNo and the three text fields stay null.
     */
    public TipMsgAttachment(String status, String ext) {
        super(CustomAttachmentType.TIP_MSG);
        this.status = status;
        this.ext = ext;
    }

    /**
     * Leaves signText and ext null.
     */
    public TipMsgAttachment(String orderNo, String fromText, String toText, String status) {
        super(CustomAttachmentType.TIP_MSG);
        this.orderNo = orderNo;
        this.fromText = fromText;
        this.toText = toText;
        this.status = status;
    }

    /**
     * Leaves only ext null.
     */
    public TipMsgAttachment(String orderNo, String fromText, String toText, String signText, String status) {
        super(CustomAttachmentType.TIP_MSG);
        this.orderNo = orderNo;
        this.fromText = fromText;
        this.toText = toText;
        this.signText = signText;
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFromText() {
        return fromText;
    }

    public String getToText() {
        return toText;
    }

    public String getSignText() {
        return signText;
    }

    public String getStatus() {
        return status;
    }

    public String getExt() {
        return ext;
    }

    @Override
    protected void parseData(JSONObject data) {
        orderNo = data.getString(KEY_ORDER_NO);
        fromText = data.getString(KEY_FROM_TEXT);
        toText = data.getString(KEY_TO_TEXT);
        signText = data.getString(KEY_SIGN_TEXT);
        status = data.getString(KEY_STATUS);
        ext = data.getString(KEY_EXT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ORDER_NO, orderNo);
        data.put(KEY_FROM_TEXT, fromText);
        data.put(KEY_TO_TEXT, toText);
        data.put(KEY_SIGN_TEXT, signText);
        data.put(KEY_STATUS, status);
        data.put(KEY_EXT, ext);
        return data;
    }
}
