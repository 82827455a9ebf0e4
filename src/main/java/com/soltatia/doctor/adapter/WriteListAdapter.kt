/*
 * Binds consultation orders to rows. Each bind decodes the order's patientInfo JSON and turns the
 * numeric status into a label.
 */
package com.soltatia.doctor.adapter

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.PatientItemInfo
import com.soltatia.doctor.data.entity.resp.OrderResp

class WriteListAdapter(data: MutableList<OrderResp>) :
    BaseQuickAdapter<OrderResp, BaseViewHolder>(R.layout.layout_item_write_list, data) {

    override fun convert(holder: BaseViewHolder, item: OrderResp) {
        val patient: PatientItemInfo? = GsonUtils.fromJson(item.patientInfo, PatientItemInfo::class.java)
        // If decoding yields null, the name row is blank. A sex of "1" shows 男 and every other
        // value shows 女, with two spaces between the parts.
        holder.setText(R.id.tv_name, patient?.let { "${it.name}  ${if (it.sex == "1") "男" else "女"}  ${it.age}岁" } ?: "")
        // Statuses 0, 1 and 2 each get their own label; any other value, such as 3 or -1, shows
        // 已结束.
        holder.setText(R.id.tv_status, when (item.status) {
            0 -> "待接诊"
            1 -> "问诊中"
            2 -> "待填写小结"
            else -> "已结束"
        })
        holder.setText(R.id.tv_complaint, "病情描述: ${item.complaint}")
        holder.setText(R.id.tv_time, item.createtime)
    }
}
