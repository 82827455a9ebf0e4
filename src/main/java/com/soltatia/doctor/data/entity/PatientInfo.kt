/*
 * Patient row for a sectioned list, where a non-empty headTitle makes the entry a header.
 */
package com.soltatia.doctor.data.entity

import com.chad.library.adapter.base.entity.SectionEntity

data class PatientInfo(
    var headTitle: String = "",
    var name: String = "",
    var sex: String = "",
    var birthday: String = "",
    var patientId: String = "",
    var pinyinName: String = "",
    var selected: Boolean = false,
    var patientTags: List<LabelEntity>? = null
) : SectionEntity {
    /**
     * section takes the first letter of the trimmed pinyinName and upper-cases it, so zhang gives
     * Z, while an empty name or one starting with a digit gives #.
     */
    override val isHeader: Boolean
        get() = headTitle.isNotEmpty()

    // 索引字母：拼音首字母，非字母为 #
    val section: String
        get() = pinyinName.trim().take(1).uppercase().let { if (it.length == 1 && it[0] in 'A'..'Z') it else "#" }
}
