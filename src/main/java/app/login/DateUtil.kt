/*
 * Date helpers built on SimpleDateFormat and Calendar with the device's default locale and time
 * zone, plus a Sunday-first table of weekday names.
 */
package app.login

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {
    /**
     * Indexed Sunday=0 to Saturday=6, matching Calendar.DAY_OF_WEEK minus one.
     */
    val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * 获取n小时后的时间
     */
    fun getDateAfterHours(hours: Int): Date {
        val currentTime = Date()
        val time = currentTime.time
        // hours * 60L * 60 * 1000 is Long math, so spans past 596 hours (2,147,483,647 / 3,600,000)
        // do not wrap before being added.
        return Date(time + hours * 60L * 60 * 1000)
    }

    /**
     * @param str ：source date，DateFormat.LONG 格式
     * @param days  : 传递进来的正整数代表增加天数，传递进来的负整数时代表减少天数
     * @return n 天后对应的星期，如“周一”；解析失败时返回空串
     */
    @SuppressLint("SimpleDateFormat")
    fun getWeekdayAfter(str: String, days: Int): String {
        try {
            val df = DateFormat.getDateInstance(DateFormat.LONG)
            val date = df.parse(str)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving midnight of
            // the parsed date before the days are added.
            calendar.time = sdf.parse(sdf.format(date))
            calendar.add(Calendar.DAY_OF_MONTH, days)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday gives 2 - 1 = 1
            // and returns WEEK_DAYS[1].
            when (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
                0 -> return WEEK_DAYS[0]
                1 -> return WEEK_DAYS[1]
                2 -> return WEEK_DAYS[2]
                3 -> return WEEK_DAYS[3]
                4 -> return WEEK_DAYS[4]
                5 -> return WEEK_DAYS[5]
                6 -> return WEEK_DAYS[6]
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Each formatter is created per call, so these helpers share no SimpleDateFormat state between
     * threads.
     */
    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())

    fun formatChineseDate(date: Date): String =
        SimpleDateFormat("yyyy年M月dd日").format(date)

    fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd").format(date)

    fun formatCompactDate(date: Date): String =
        SimpleDateFormat("yyyyMMdd").format(date)

    fun formatMonthDay(date: Date): String =
        SimpleDateFormat("M月dd日").format(date)

    /**
     * Returns -1 when the text is not one of the seven names.
     */
    fun indexOfWeekday(text: String): Int =
        WEEK_DAYS.indexOf(text)
}
