/*
 * Binds each label's name onto a chip in the patient label layout. It sets the chip's selected
 * state and switches its text between two colors according to the item's flag. Nothing here
 * changes the selection.
 */
package com.soltatia.doctor.adapter

import android.widget.TextView
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.LabelEntity
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LabelPatientAdapter(data: MutableList<LabelEntity>) :
    BaseQuickAdapter<LabelEntity, BaseViewHolder>(
        R.layout.layout_item_label_patient,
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
}
