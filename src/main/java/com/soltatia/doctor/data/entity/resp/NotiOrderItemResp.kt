/*
 * Mutable data holder for one item's patient, department and video fields.
 */
package com.soltatia.doctor.data.entity.resp

/**
 * createTime has no default, so every constructor call must pass it; videoType defaults to 1.
 */
data class NotiOrderItemResp(
    var accountId: String = "",
    var age: String = "",
    var businessId: String = "",
    var dictDepartId: String = "",
    var dictDepartName: String = "",
    var orgId: Int = 0,
    var patientName: String = "",
    var title: String = "",
    var type: String = "",
    var videoType: Int = 1,
    var createTime: String
)
