/*
 * Orders patients by the first character of their trimmed pinyin name, ignoring case, with "@"
 * placed first and "#" placed last.
 */
package com.soltatia.doctor.app.utils

import com.soltatia.doctor.data.entity.PatientInfo

class PyComparator : Comparator<PatientInfo> {
    override fun compare(o1: PatientInfo?, o2: PatientInfo?): Int =
        when {
            // Equal first characters tie, so names are grouped by initial only, not fully sorted.
            o1?.pinyinName?.trimStart()?.substring(0, 1) == o2?.pinyinName?.trimStart()?.substring(0, 1) -> {
                0
            }
            o1?.pinyinName?.trimStart()?.substring(0, 1) == "@"
                    || o2?.pinyinName?.trimStart()?.substring(0, 1) == "#" -> {
                -1
            }
            // Example: "#abc" against "b" gives 1, so "#" goes after letters.
            o1?.pinyinName?.trimStart()?.substring(0, 1) == "#"
                    || o2?.pinyinName?.trimStart()?.substring(0, 1) == "@" -> {
                1
            }
            else -> {
                // Otherwise letters compare ignoring case, so "a" against "B" is negative.
                o1?.pinyinName?.trimStart()?.substring(0, 1)!!
                    .compareTo(o2?.pinyinName?.trimStart()?.substring(0, 1)!!, true)
            }
        }
}
