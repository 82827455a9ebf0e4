/*
 * Holds a prescription-type custom message: patient and staff details as nested objects, plus
 * order number, URL and send time. There are no setters and the only constructor is
 * package-private, so instances are made within this package and filled only by parseData;
 * packData writes the same five keys back.
 */
package com.netease.nim.uikit.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.model.staff.PrePatientInfo;
import com.netease.nim.uikit.api.model.staff.PreStaffInfo;

public class PrescriptionAttachment extends CustomAttachment {

    private final String KEY_PATIENT_INFO = "patientInfo";
    private final String KEY_STAFF_INFO = "staffInfo";
    private final String KEY_ORDER_NO = "orderNo";
    private final String KEY_DATE = "sendTime";
    private final String KEY_URL = "url";

    private PrePatientInfo patientInfo;
    private PreStaffInfo staffInfo;
    private String orderNo;
    private String sendTime;
    private String url;

    PrescriptionAttachment() {
        super(CustomAttachmentType.PRESCRIPTION);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PrePatientInfo getPatientInfo() {
        return patientInfo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public PreStaffInfo getStaffInfo() {
        return staffInfo;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getObject converts the nested JSON under each key into the given class; a missing key
        // gives null.
        patientInfo = data.getObject(KEY_PATIENT_INFO, PrePatientInfo.class);
        staffInfo = data.getObject(KEY_STAFF_INFO, PreStaffInfo.class);
        orderNo = data.getString(KEY_ORDER_NO);
        url = data.getString(KEY_URL);
        sendTime = data.getString(KEY_DATE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The info objects are put as objects rather than strings, so they nest in the packed JSON
        // that parseData reads back with getObject.
        data.put(KEY_PATIENT_INFO, patientInfo);
        data.put(KEY_STAFF_INFO, staffInfo);
        data.put(KEY_ORDER_NO, orderNo);
        data.put(KEY_URL, url);
        data.put(KEY_DATE, sendTime);
        return data;
    }
}
