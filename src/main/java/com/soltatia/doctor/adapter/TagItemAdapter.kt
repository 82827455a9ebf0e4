/*
 * Lists tags, showing each tag's name and its member count in parentheses followed by 人.
 */
package com.soltatia.doctor.adapter

import android.annotation.SuppressLint
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.LabelEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TagItemAdapter(data: MutableList<LabelEntity>) :
    BaseQuickAdapter<LabelEntity, BaseViewHolder>(
        R.layout.layout_tag_item,
        data
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: LabelEntity) {
        holder.setText(R.id.tv_tag_name, item.name)
        // A null count shows as "(0人)"; a count of 12 shows as "(12人)".
        holder.setText(R.id.tv_count, "(${item.count ?: 0}人)")
    }
}
