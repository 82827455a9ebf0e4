package com.soltatia.doctor.data.entity.req

//发送诊断信息请求参数
data class ReqSummary (
    var diagnosis: String = "", //诊疗摘要

    var expound: String = "", //	是否手术

    var illnessHis: String = "", //	病史

    var serOrderNo: String = "", //	服务订单号

    var suggest: String = "" //注意事项
)
