/*
 * Immutable record of one entry with label, value, type and sort order; no field has a default or
 * may be null.
 */
package com.soltatia.doctor.data.entity.req

data class DictResp(
    val createTime: String,
    val delFlag: String,
    val description: String,
    val dictId: Int,
    val id: Int,
    val label: String,
    val remarks: String,
    val sort: Int,
    val type: String,
    val updateTime: String,
    val value: String
)
