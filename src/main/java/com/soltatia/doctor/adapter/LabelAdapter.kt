/*
 * Shows label chips, highlighting and recoloring those whose selected flag is set. updateSelected
 * marks items whose name appears in a given list, and reset clears every flag; both redraw the
 * whole list afterwards.
 */
package com.soltatia.doctor.adapter

import android.widget.TextView
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.LabelEntity
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LabelAdapter(data: MutableList<LabelEntity>) :
    BaseQuickAdapter<LabelEntity, BaseViewHolder>(
        R.layout.layout_item_label,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: LabelEntity) {
        holder.setText(R.id.tv_label, item.name)
        holder.getView<TextView>(R.id.tv_label).isSelected = item.selected
        if (item.selected) {
            holder.setTextColor(R.id.tv_label, ColorUtils.getColor(R.color.color_0496A4))
        } else {
            holder.setTextColor(R.id.tv_label, ColorUtils.getColor(R.color.color_666666))
        }
    }

    //刷新选中
    fun updateSelected(list: MutableList<LabelEntity>) {
        for (bean in list) {
            for (item in data) {
                // Flags are only ever set to true here, never cleared. Names are compared with
                // equals, and one entry in list marks all items that share its name.
                if (bean.name==item.name){
                    item.selected = true
                }
            }
        }
        notifyDataSetChanged()
    }

    //重置
    fun reset() {
        for (item in data) {
            item.selected = false
        }
        notifyDataSetChanged()
    }
}
