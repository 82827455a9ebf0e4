/*
 * Mutable order-cancel notice item; every field has a default, so it builds with no arguments and
 * orgId starts at 0.
 */
package com.soltatia.doctor.data.entity.resp

data class NotiOrderCancelItemResp(
    var accountId: String = "",         // 极工号
    var businessId: String = "",        // 订单id
    var dictDepartId: String = "",      // 科室代码
    var orgId: Int = 0,                 // 机构id
    var type: String = ""
)
