/*
 * Row model for QMUI section diffing, matched by text and compared by data-class equality.
 */
package com.soltatia.doctor.data.entity

import com.qmuiteam.qmui.widget.section.QMUISection

data class SectionItem(val text: String) : QMUISection.Model<SectionItem> {
    override fun cloneForDiff() = copy()

    override fun isSameItem(other: SectionItem?) = text == other?.text

    override fun isSameContent(other: SectionItem?) = this == other
}
