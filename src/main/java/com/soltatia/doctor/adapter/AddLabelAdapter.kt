/*
 * Renders label chips in which selected labels are highlighted and recolored, and the last row
 * also shows a text field for typing a new label. Text typed there is stored in labelStr and
 * posted on the "addLabel" LiveDataBus channel, so listeners get every change and getStr returns
 * the latest value. updateSelected and reset change the selected flags on the adapter's own items,
 * then redraw all rows.
 */
package com.soltatia.doctor.adapter

import android.annotation.SuppressLint
import com.soltatia.doctor.R
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.data.entity.LabelEntity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import android.view.View
import android.widget.EditText
import android.widget.TextView

class AddLabelAdapter(data: MutableList<LabelEntity>) :
    BaseQuickAdapter<LabelEntity, BaseViewHolder>(
        R.layout.layout_item_add_label,
        data
    ) {
    /**
     * Assigned only after the last row's field has changed, so calling getStr before any typing
     * throws UninitializedPropertyAccessException.
     */
    lateinit var labelStr: String
    fun getStr(): String {
        return labelStr
    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    override fun convert(holder: BaseViewHolder, item: LabelEntity) {
        holder.setText(R.id.tv_label, item.name)
        holder.getView<TextView>(R.id.tv_label).isSelected = item.selected
        if (item.selected) {
            holder.setTextColor(R.id.tv_label, ColorUtils.getColor(R.color.color_0496A4))
        } else {
            holder.setTextColor(R.id.tv_label, ColorUtils.getColor(R.color.color_666666))
        }
        val view = holder.getView<EditText>(R.id.et_add_label)
        // Only the final position shows the input. For example, with 5 items only the row at
        // adapterPosition 4 makes the field visible and listens to it.
        if (itemCount == holder.adapterPosition + 1) {
            view.visibility = View.VISIBLE
            view.afterTextChange {
                LogUtils.e("Content:$it")
                labelStr = it
                LiveDataBus.get().with("addLabel").postValue(it)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    //刷新选中
    fun updateSelected(list: MutableList<LabelEntity>) {
        for (bean in list) {
            for (item in data) {
                // Matching is by name, so every item sharing a name is marked. Items that are not
                // in list keep their previous flag, so call reset first to replace the selection
                // rather than add to it.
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
