package com.soltatia.doctor.app.utils

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar

object BirthdayToAgeUtil {

    // birthday: yyyy-MM-dd（可带时间），无法解析时返回 0
    fun BirthdayToAge(birthday: String): Int {
        // take(10) keeps the date part, so "1990-05-20 08:00:00" becomes "1990-05-20".
        val birth = TimeUtils.string2Date(birthday.take(10), "yyyy-MM-dd") ?: return 0
        val b = Calendar.getInstance().apply { time = birth }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR)
        // One year is taken off when this year's birthday is still ahead; for a birth on the 20th,
        // checked on the 19th of the same month, the year difference drops by one.
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH) || now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
            && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) age--
        return maxOf(age, 0)
    }
}
