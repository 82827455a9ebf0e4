/*
 * Holds the data of a start-consult custom message: user info, description, an attachment string
 * and an order number. It is either built with all four values for sending or created empty and
 * filled by parseData. packData and parseData use the same four keys, so each undoes the other.
 */
package com.netease.nim.uikit.custom.attachment;

import com.alibaba.fastjson.JSONObject;

public class StartAttachment extends CustomAttachment {

    private final String KEY_USER_INFO = "userInfo";
    private final String KEY_ORDER_NO = "orderNo";
    private final String KEY_DESC = "desc";
    /**
     * Names a JSON field inside this message's own data, separate from the attachment object
     * itself.
     */
    private final String KEY_ATTACHMENT = "attachment";

    private String userInfo;
    private String desc;
    private String attachment;
    private String orderNo;

    public StartAttachment() {
        super(CustomAttachmentType.START_CONSULT);
    }

    public StartAttachment(String userInfo, String desc, String attachment, String orderNo) {
        super(CustomAttachmentType.START_CONSULT);
        this.userInfo = userInfo;
        this.desc = desc;
        this.attachment = attachment;
        this.orderNo = orderNo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each field is read as a string, so a missing key leaves it null.
        userInfo = data.getString(KEY_USER_INFO);
        orderNo = data.getString(KEY_ORDER_NO);
        desc = data.getString(KEY_DESC);
        attachment = data.getString(KEY_ATTACHMENT);
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAttachment() {
        return attachment;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_USER_INFO, userInfo);
        data.put(KEY_ORDER_NO, orderNo);
        data.put(KEY_DESC, desc);
        data.put(KEY_ATTACHMENT, attachment);
        return data;
    }
}
