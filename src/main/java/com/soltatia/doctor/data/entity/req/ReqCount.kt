/*
 * Holds a time range, staffId, status and type, each with a default.
 */
package com.soltatia.doctor.data.entity.req

data class ReqCount(
    var beginTime:String = "" ,
    var endTime:String = "",
    var staffId:String = "" ,
    var status :Int = 1,
    var type :String = "[1,2,3,4]"
)
