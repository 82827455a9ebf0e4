/*
 * Mutable rating record; every property has a default, so it can be built without arguments.
 */
package com.soltatia.doctor.data.entity.resp

data class Raise(
    var attach: String = "",
    var content: String = "",
    var createtime: String = "",
    var delFlag: String = "",
    var id: Int = 0,
    var serCreaterId: String = "",
    var serOrderNo: String = "",
    var serStaffId: String = "",
    var stars: Int = 0
)
