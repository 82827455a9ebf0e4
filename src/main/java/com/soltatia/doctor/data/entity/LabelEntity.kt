/*
 * Holds a label record whose fields all have defaults; only count may be null.
 */
package com.soltatia.doctor.data.entity

data class LabelEntity(
    var count: Int? = 0,
    var createTime: String = "",
    var id: String = "",
    var name: String = "",
    var staffId: String = "",
    var selected: Boolean = false
)
