/*
 * Holds paging, time-range, patient, staff, status and type filters for a video order query.
 */
package com.soltatia.doctor.data.entity.req

/**
 * Unlike ReqOrders, every default here is empty or zero, and type is non-null.
 */
data class VideoOrderReq(
    var beginTime: String = "",
    var complaint: String = "",
    var current: Int = 0,
    var endTime: String = "",
    var flags: String = "",
    var patientId: String = "",
    var size: Int = 0,
    var staffId: String = "",
    var status: String = "",
    var type: Int = 0
)
