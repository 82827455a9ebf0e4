/*
 * Plain mutable record of one response; as a data class, its equals, hashCode, copy and toString
 * cover all eighteen properties.
 */
package com.soltatia.doctor.data.entity.resp

/**
 * All properties have defaults (empty string, zero, or null for aeger), so an instance can be
 * built with no arguments and filled in later.
 */
data class OrderDetailResp(
    var accept: Int = 0,
    var assetId: String = "",
    var attachment: String = "",
    var baseInfo: String = "",
    var complaint: String = "",
    var createrId: String = "",
    var createtime: String = "",
    var aeger: Aeger? = null,
    var flags: String = "",
    var id: Int = 0,
    var orderNo: String = "",
    var patientId: String = "",
    var patientInfo: String = "",
    var remark: String = "",
    var staffId: String = "",
    var staffInfo: String = "",
    var status: Int = 0,
    var type: Int = 0
)
