/*
 * Supplies the views for a QMUI sticky-section list. Headers are inflated from a layout that holds
 * a title and an arrow, and items are plain centered TextViews built in code. Binding reads the
 * header text and the item text from the QMUISection passed in, and the arrow's rotation shows
 * whether the section is folded.
 */
package com.soltatia.doctor.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.soltatia.doctor.R
import com.soltatia.doctor.data.entity.SectionHeader
import com.soltatia.doctor.data.entity.SectionItem
import com.blankj.utilcode.util.ColorUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

class QMSectionAdapter :
    QMUIDefaultStickySectionAdapter<SectionHeader, SectionItem>() {
    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        val context = viewGroup.context
        // 24dp horizontal and 16dp vertical padding, converted to pixels for the device density.
        val hPadding = QMUIDisplayHelper.dp2px(context, 24)
        val vPadding = QMUIDisplayHelper.dp2px(context, 16)
        val textView = TextView(context)
        textView.textSize = 16f
        textView.setBackgroundColor(ColorUtils.getColor(R.color.white))
        // The color is picked once per created view. Binding only sets text, so a recycled view
        // keeps its color.
        textView.setTextColor(ColorUtils.getRandomColor())
        textView.gravity = Gravity.CENTER
        textView.setPadding(hPadding, vPadding, hPadding, vPadding)
        return ViewHolder(textView)
    }

    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_section_header, null, false)
        )
    }

    override fun onBindSectionHeader(
        holder: ViewHolder?,
        position: Int,
        section: QMUISection<SectionHeader, SectionItem>?
    ) {
        super.onBindSectionHeader(holder, position, section)
        // Assumes holder and section are non-null; !! throws otherwise.
        val itemView = holder!!.itemView
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = section?.header?.text

        val ivArrow = itemView.findViewById<ImageView>(R.id.iv_arrow)
        // A folded section shows the arrow at 0°, and an expanded one shows it at 180°.
        ivArrow.rotation = if (section!!.isFold) 0f else 180f
    }

    override fun onBindSectionItem(
        holder: ViewHolder?,
        position: Int,
        section: QMUISection<SectionHeader, SectionItem>?,
        itemIndex: Int
    ) {
        super.onBindSectionItem(holder, position, section, itemIndex)
        // The cast relies on onCreateSectionItemViewHolder always making a TextView the itemView.
        val itemView = holder!!.itemView as TextView
        itemView.text = section?.getItemAt(itemIndex)?.text
    }

    override fun getCustomItemViewType(itemIndex: Int, position: Int): Int {
        // Adds nothing to the default view type.
        return super.getCustomItemViewType(itemIndex, position)
    }
}
