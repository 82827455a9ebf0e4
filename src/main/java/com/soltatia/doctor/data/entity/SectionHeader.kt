/*
 * Header model for QMUI section diffing: same text means the same item, and full equality means
 * the same content.
 */
package com.soltatia.doctor.data.entity

import com.qmuiteam.qmui.widget.section.QMUISection

data class SectionHeader(val text: String) : QMUISection.Model<SectionHeader> {
    override fun cloneForDiff() = copy()

    override fun isSameItem(other: SectionHeader?) = text == other?.text

    override fun isSameContent(other: SectionHeader?) = this == other
}
