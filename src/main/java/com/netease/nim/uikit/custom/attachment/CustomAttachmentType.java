package com.netease.nim.uikit.custom.attachment;

/**
 * Each subclass passes one of these codes to CustomAttachment as its type.
 */
public interface CustomAttachmentType {
    String CONSULT = "1";// 咨询患者信息
    String START_CONSULT = "2";// 开始问诊消息
    String TIP_MSG = "3";// 提示消息
    String EVALUATE = "4";// 评价消息
    String PRESCRIPTION = "5";// 处方信息
}
