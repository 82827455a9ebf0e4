/*
 * Mutable response record holding diagnosis, illness-history and suggestion text with order, staff
 * and creator ids, and an Int status.
 */
package com.soltatia.doctor.data.entity.resp

data class Aeger(
    var createtime: String = "",
    var diagnosis: String = "",
    var expound: String = "",
    var id: Int = 0,
    var illnessHis: String = "",
    var serCreaterId: String = "",
    var serOrderNo: String = "",
    var serStaffId: String = "",
    var status: Int = 0,
    var suggest: String = ""
)
