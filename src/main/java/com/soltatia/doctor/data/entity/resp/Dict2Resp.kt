/*
 * Mutable dictionary-entry response made of string fields; childs is typed Any and defaults to a
 * bare Any() object, not null.
 */
package com.soltatia.doctor.data.entity.resp

data class Dict2Resp(
    var childs: Any = Any(),
    var dictId: String = "",
    var ext1: String = "",
    var id: String = "",
    var name: String = "",
    var pid: String = "",
    var remark: String = "",
    var simpleName: String = "",
    var value: String = ""
)
