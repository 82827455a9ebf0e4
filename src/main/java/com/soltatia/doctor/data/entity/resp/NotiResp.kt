/*
 * Mutable holder of content, title and type strings, each defaulting to empty.
 */
package com.soltatia.doctor.data.entity.resp

data class NotiResp(
    var content: String = "",
    var title: String = "",
    var type: String = ""
)
