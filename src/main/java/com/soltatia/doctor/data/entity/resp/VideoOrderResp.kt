/*
 * Order record; strings default to empty and type to zero, so construction needs no arguments.
 */
package com.soltatia.doctor.data.entity.resp

data class VideoOrderResp(
    var baseInfo: String = "",
    var complaint: String = "",
    var createtime: String = "",
    var orderNo: String = "",
    var patientInfo: String = "",
    var staffInfo: String = "",
    var type: Int = 0
)
