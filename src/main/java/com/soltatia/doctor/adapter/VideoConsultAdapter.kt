/*
 * Binds video consult orders to item rows. Each bind decodes the order's patientInfo JSON string
 * into a PatientItemInfo.
 */
package com.soltatia.doctor.adapter

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.PatientItemInfo
import com.soltatia.doctor.data.entity.resp.VideoOrderResp

class VideoConsultAdapter(data: MutableList<VideoOrderResp>) :
    BaseQuickAdapter<VideoOrderResp, BaseViewHolder>(R.layout.layout_item_video_consult, data) {

    override fun convert(holder: BaseViewHolder, item: VideoOrderResp) {
        val patient: PatientItemInfo? = GsonUtils.fromJson(item.patientInfo, PatientItemInfo::class.java)
        // If decoding yields null, the name row is blank. A sex of "1" shows 男 and any other value
        // shows 女; for example, name A, sex "2", age 30 gives "A  女  30岁".
        holder.setText(R.id.tv_name, patient?.let { "${it.name}  ${if (it.sex == "1") "男" else "女"}  ${it.age}岁" } ?: "")
        holder.setText(R.id.tv_complaint, "病情描述: ${item.complaint}")
        holder.setText(R.id.tv_time, item.createtime)
    }
}
