/*
 * Holds a mutable value, a nullable label and a dictId; only value can be reassigned.
 */
package com.soltatia.doctor.data.entity

data class DictItem(
    var value: String,
    val label: String?,
    val dictId: Int
)
