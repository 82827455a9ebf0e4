package com.soltatia.doctor.data.entity.req

/**
 * Defaults ask for page 1 with 10 rows and status "2"; type and typeList stay null unless set.
 */
data class ReqOrders(
    //开始时间
    var beginTime: String = "",
    //病情主诉
    var complaint: String = "",
    //页码
    var current: Int = 1,
    //结束时间
    var endTime: String = "",
    //订单标识
    var flags: String = "",
    //患者id
    var patientId: String = "",
    //每页显示条数
    var size: Int = 10,
    //员工Id
    var staffId: String = "",
    //订单状态
    var status: String = "2",
    //问诊类型
    var type: Int? = null,
    var typeList: ArrayList<Int>? = null,
)
