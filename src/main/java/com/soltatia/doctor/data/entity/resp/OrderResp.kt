package com.soltatia.doctor.data.entity.resp

import java.io.Serializable

/**
 * Every field has a default, so a missing value arrives as 0 or "" instead of null; new fields
 * must stay Serializable.
 */
data class OrderResp(
    var accept: Int = 0, // 是否接单
    var assetId: String = "", // 资产id
    var attachment: String = "", // 附件
    var baseInfo: String = "", // 基本信息
    var complaint: String = "", // 主诉
    var createrId: String = "", // 创建人id
    var createtime: String = "", // 创建时间
    var flags: String = "", // 标记
    var id: Int = 0,
    var orderNo: String = "", // 订单号
    var patientId: String = "", // 患者id
    var patientInfo: String = "", // 患者
    var remark: String = "", // 备注
    var staffId: String = "", // 接单人id
    var staffInfo: String = "", // 接单人
    var status: Int = 0, // 处理状态
    var type: Int = 0 // 类型
) : Serializable {
    /**
     * Arguments are positional and mostly Strings, so their order must match VideoOrderResp's
     * parameters exactly.
     */
    fun transform() = VideoOrderResp(baseInfo, complaint, createtime, orderNo, patientInfo, staffInfo, type)
}
