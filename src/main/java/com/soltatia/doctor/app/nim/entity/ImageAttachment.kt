/*
 * Holds a list of picture items, empty by default.
 */
package com.soltatia.doctor.app.nim.entity

data class ImageAttachment(
    var pic: List<Any> = emptyList()
)
