/*
 * Holds the data of a consult-type custom message: user info, order number, send time and a URL,
 * all as strings. parseData fills the fields from the message JSON, and packData writes the same
 * four keys back, so a packed object parses into an equal one.
 */
package com.netease.nim.uikit.custom.attachment;

import com.alibaba.fastjson.JSONObject;

public class ConsultAttachment extends CustomAttachment {

    private final String KEY_USER_INFO = "userInfo";
    private final String KEY_ORDER_NO = "orderNo";
    private final String KEY_DATE = "sendTime";
    private final String KEY_URL = "url";

    private String userInfo;
    private String orderNo;
    private String sendTime;
    private String url;

    public ConsultAttachment() {
        super(CustomAttachmentType.CONSULT);
    }

    /**
     * The url is not taken here and stays null until parseData sets it.
     */
    public ConsultAttachment(String userInfo, String orderNo, String sendTime) {
        super(CustomAttachmentType.CONSULT);
        this.userInfo = userInfo;
        this.orderNo = orderNo;
        this.sendTime = sendTime;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null for a missing key, so absent fields become null rather than
        // failing.
        userInfo = data.getString(KEY_USER_INFO);
        orderNo = data.getString(KEY_ORDER_NO);
        url = data.getString(KEY_URL);
        sendTime = data.getString(KEY_DATE);
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_USER_INFO, userInfo);
        data.put(KEY_ORDER_NO, orderNo);
        data.put(KEY_URL, url);
        data.put(KEY_DATE, sendTime);
        return data;
    }
}
