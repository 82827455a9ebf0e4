/*
 * Carries only an order number for an evaluate-type custom message, stored under the orderNo key
 * both when packing and when parsing.
 */
package com.netease.nim.uikit.custom.attachment;

import com.alibaba.fastjson.JSONObject;

public class EvaluateAttachment extends CustomAttachment {
    private final String KEY_ORDER_NO = "orderNo";
    private String orderNo;

    /**
     * The no-argument form leaves orderNo null until parseData fills it from received JSON.
     */
    public EvaluateAttachment() {
        super(CustomAttachmentType.EVALUATE);
    }

    public EvaluateAttachment(String orderNo) {
        super(CustomAttachmentType.EVALUATE);
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    protected void parseData(JSONObject data) {
        orderNo = data.getString(KEY_ORDER_NO);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ORDER_NO, orderNo);
        return data;
    }
}
