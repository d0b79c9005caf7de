/*
 * Date and time helpers built on Calendar and SimpleDateFormat that read the device clock in the
 * default time zone. Formatters turn epoch milliseconds into text, lookups turn numbers into
 * Chinese or English digit, month and weekday labels, and other functions give the start or end of
 * today, yesterday, the current month or a given date. The month bounds pick the day via
 * getCurrentYear and getCurrentMonth and then pass it to getDayStartTimestamp or
 * getDayEndTimestamp to set the time of day. Each call builds its own Calendar or formatter, so
 * nothing is shared between calls.
 */
package app.util

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * 时间日期工具类
 */
object DateUtils {

    /**
     * 获取当前日期字符串（yyyyMMdd格式）
     */
    fun getTodayDateCompact(): String {
        // Gives eight digits: four for the year and two each for month and day.
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(Date())
    }

    /**
     * 格式化时间戳为标准日期时间格式（yyyy/MM/dd HH:mm）
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的日期时间字符串
     */
    fun formatDateTime(timestamp: Long): String {
        // Building the formatter inside the call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * 格式化为横杠格式（yyyy-MM-dd HH:mm）
     */
    fun formatDateTimeDash(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    fun getMonthStartTimestamp(): Long? {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence the -1; only the date changes here, and
        // getDayStartTimestamp clears the time of day.
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, 1)
        val date = getDayStartTimestamp(calendar.time)
        return date?.time
    }

    fun getYesterdayStartMillis(): Long {
        val todayCalendar = Calendar.getInstance()
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        todayCalendar[Calendar.MILLISECOND] = 0

        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.time = todayCalendar.time
        // Stepping back one calendar day from today's midnight keeps the result at midnight even
        // when that day is not 24 hours long.
        yesterdayCalendar.add(Calendar.DATE, -1)
        return yesterdayCalendar.time.time
    }

    /**
     * 转换年为中文格式（如2026 → 二零二六年）
     */
    fun formatYearChinese(year: Int): String {
        val yearStr = year.toString()
        var chineseYear = ""
        // Each decimal digit maps on its own with no place values, e.g. 305 gives 三零五年.
        for (element in yearStr) {
            chineseYear += getChineseDigit(element.toString().toInt())
        }
        return "${chineseYear}年"
    }

    /**
     * 转换日为中文格式（如25 → 二十五）
     */
    fun formatDayChinese(day: Int): String {
        // Only days below ten and day 10 end with 日. Days 11 to 19 and above 30 read both digits,
        // so 15 gives 一十五 and 31 gives 三十一.
        return when {
            day < 10 -> getChineseDigit(day) + "日"
            day == 10 -> "十日"
            day in 11..19 -> getChineseDigit(day.toString()[0].toString().toInt()) + "十" + getChineseDigit(day.toString()[1].toString().toInt()) // 如15→一十五
            day == 20 -> "二十"
            day in 21..29 -> "二十" + getChineseDigit(day.toString()[1].toString().toInt()) // 如25→二十五
            day == 30 -> "三十"
            day > 30 -> getChineseDigit(day.toString()[0].toString().toInt()) + "十" + getChineseDigit(day.toString()[1].toString().toInt()) // 如31→三十一
            else -> ""
        }
    }

    /**
     * 转换数字为中文
     */
    fun getChineseDigit(num: Int): String {
        // Values outside 0 to 10 give an empty string, which the year and day formatters pass
        // through.
        return when (num) {
            0 -> "零"
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            7 -> "七"
            8 -> "八"
            9 -> "九"
            10 -> "十"
            else -> ""
        }
    }

    /**
     * 获取英文月份缩写（如JAN/FEB）
     */
    fun getEnglishMonthAbbr(month: Int): String {
        return when (month) {
            1 -> "JAN"
            2 -> "FEB"
            3 -> "MAR"
            4 -> "APR"
            5 -> "MAY"
            6 -> "JUN"
            7 -> "JUL"
            8 -> "AUG"
            9 -> "SEP"
            10 -> "OCT"
            11 -> "NOV"
            12 -> "DEC"
            else -> ""
        }
    }

    /**
     * 获取中文月份（如2 → 二月）
     */
    fun getChineseMonth(month: Int): String {
        return when (month) {
            1 -> "一月"
            2 -> "二月"
            3 -> "三月"
            4 -> "四月"
            5 -> "五月"
            6 -> "六月"
            7 -> "七月"
            8 -> "八月"
            9 -> "九月"
            10 -> "十月"
            11 -> "十一月"
            12 -> "十二月"
            else -> ""
        }
    }

    /**
     * 获取中文星期（1 → 星期一，7 → 星期日）
     */
    fun getChineseWeekday(dayOfWeek: Int): String {
        // Monday is 1 and Sunday is 7 here, whereas Calendar.DAY_OF_WEEK numbers Sunday as 1, so
        // Calendar values must be converted first.
        return when (dayOfWeek) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            7 -> "星期日"
            else -> ""
        }
    }

    /**
     * 获取当前月份（1-12）
     */
    fun getCurrentMonth(): Int {
        val date = Date()
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        return (Calendar.getInstance() as GregorianCalendar).apply { time = date }.get(Calendar.MONTH) + 1
    }

    /**
     * 获取当前年份
     */
    fun getCurrentYear(): Int {
        val date = Date()
        return (Calendar.getInstance() as GregorianCalendar).apply { time = date }.get(Calendar.YEAR)
    }

    /**
     * 获取今日开始时间戳（毫秒）
     */
    fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time.time
    }

    /**
     * 获取今日结束时间戳
     */
    fun getTodayEndMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.time.time
    }

    fun getDayStartTimestamp(date: Date?): Timestamp? {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        // Kotlin turns calendar[a, b, c, d, e] = v into set(a, b, c, d, e, v), so this sets year,
        // month, day, hour 0, minute 0 and the assigned 0 as seconds. A null date keeps the
        // current moment.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
                0
        calendar[Calendar.MILLISECOND] = 0

        return Timestamp(calendar.timeInMillis)
    }

    fun getMonthEndTimestamp(): Long? {
        val calendar = Calendar.getInstance()
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, 1)
        // Setting the first of the month before getActualMaximum yields that month's length, e.g.
        // 29 for February in a leap year.
        val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, lastDayOfMonth)

        val date = getDayEndTimestamp(calendar.time)
        return date?.time
    }

    fun getYesterdayEndMillis(): Long {
        val todayCalendar = Calendar.getInstance()
        todayCalendar[Calendar.HOUR_OF_DAY] = 23
        todayCalendar[Calendar.MINUTE] = 59
        todayCalendar[Calendar.SECOND] = 59

        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.time = todayCalendar.time
        yesterdayCalendar.add(Calendar.DATE, -1)

        return yesterdayCalendar.time.time
    }

    /**
     * 获取日期结束时间戳（23:59:59.999）
     */
    fun getDayEndTimestamp(date: Date?): Timestamp? = Calendar.getInstance().run {
        // A null date keeps the current day; the six-argument set plus 999 milliseconds places the
        // result at the day's final millisecond.
        date?.let { time = it }
        set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59, 59)
        set(Calendar.MILLISECOND, 999)
        Timestamp(timeInMillis)
    }

    fun getGreeting(): String {
        val date = Date()
        // Hours run 0 to 23; hours 0 to 2 fall to the else branch, e.g. hour 1 gives 深夜好, and 19
        // is the only one-hour band.
        val hour = SimpleDateFormat("HH").format(date).toInt()
        return when (hour) {
            in 3..6 -> "凌晨好"
            in 7..8 -> "早晨好"
            in 9..11 -> "上午好"
            in 12..13 -> "中午好"
            in 14..18 -> "下午好"
            19 -> "傍晚好"
            in 20..23 -> "晚上好"
            else -> "深夜好"
        }
    }
    
}
