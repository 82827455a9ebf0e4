/*
 * Small app helpers: a random avatar color resource, the whole-month difference between two dates,
 * the start of today and tomorrow in local time, a formatted time, and the size and clearing of
 * the internal and external cache directories.
 */
package com.soltatia.doctor.app.utils

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.soltatia.doctor.R
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

object AppUtils {

    /**
     * Holds color resource ids, not color values; getRandomColor returns one of these four ids.
     */
    private val avatarColors = intArrayOf(R.color.color_0496A4, R.color.color_23B2CD, R.color.color_666666, R.color.color_777777)

    @JvmStatic
    fun getRandomColor() = avatarColors[Random.nextInt(avatarColors.size)]

    @JvmStatic
    fun getMonthDiff(start: Date?, end: Date): Int {
        if (start == null) return 0
        val s = Calendar.getInstance().apply { time = start }
        val e = Calendar.getInstance().apply { time = end }
        // Example: from the 31st of January to the 15th of March gives 2 months, then the day
        // check below drops it to 1. A null start gives 0, and an end before the start gives a
        // negative count.
        var months = (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH)
        if (e.get(Calendar.DAY_OF_MONTH) < s.get(Calendar.DAY_OF_MONTH)) months--
        return months
    }

    @JvmStatic
    fun getTime(date: Date): String = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun getTodayZero(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun getTomorrowZero(): Date = Date(getTodayZero().time + 24 * 60 * 60 * 1000L)

    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        // A missing external cache directory counts as 0 bytes.
        val external = context.externalCacheDir?.let { FileUtils.getLength(it) } ?: 0L
        return ConvertUtils.byte2FitMemorySize(FileUtils.getLength(context.cacheDir) + external)
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        // Deletes the contents of each cache directory but keeps the directories.
        FileUtils.deleteAllInDir(context.cacheDir)
        context.externalCacheDir?.let { FileUtils.deleteAllInDir(it) }
    }
}
