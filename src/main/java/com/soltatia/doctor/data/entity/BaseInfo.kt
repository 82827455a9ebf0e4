/*
 * Holds one record of label, value, type and bookkeeping fields, all mutable and defaulted so it
 * can be built without arguments.
 */
package com.soltatia.doctor.data.entity

data class BaseInfo(
    var createTime: String = "",
    var delFlag: String = "",
    var description: String = "",
    var dictId: Int = 0,
    var id: Int = 0,
    var label: String = "",
    var remarks: String = "",
    var select: Boolean = false,
    var sort: Int = 0,
    var type: String = "",
    var updateTime: String = "",
    var value: String = ""
)
