/*
 * Top-level helpers that check the network through the application context's ConnectivityManager
 * and turn a count of seconds into display text. secToTime builds clock-style text, using
 * unitFormat for zero padding. zsecToTime splits the same way but spells the result with 秒, 分 and
 * 小时 units. Both return 99:59:59 once the hour count is above 99.
 */
package cn.welvivex.cjyl.audio

import android.content.Context
import android.net.ConnectivityManager

import cn.welvivex.cjyl.YdbApplication

/**
 * 网络是否可用
 */
fun isNetworkAvailable(): Boolean {
    val cm = YdbApplication.getAppContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager //获取当前网络状态信息
    val networkInfo = cm.activeNetworkInfo
    // False when there is no active network or the active one is reported unavailable.
    return (networkInfo != null) && (networkInfo.isAvailable())
}

/**.
 * 是否是wifi
 */
fun isWifi(): Boolean {
    val cm = YdbApplication.getAppContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetInfo = cm.activeNetworkInfo
    // Only an active network of TYPE_WIFI counts; no active network gives false.
    if (activeNetInfo != null && activeNetInfo.type === ConnectivityManager.TYPE_WIFI) {
        return true
    }
    return false
}

fun secToTime(time: Int): String {
    var timeStr: String
    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0
    // Zero or negative input gives 00:00. For example, 125 gives 02:05, and 3725 gives minute 62,
    // hour 1, minute 2 and second 5, so the result is 01:02:05.
    if (time <= 0)
        return "00:00"
    else {
        minute = time / 60
        if (minute < 60) {
            second = time % 60
            timeStr = unitFormat(minute) + ":" + unitFormat(second)
        } else {
            hour = minute / 60
            if (hour > 99)
                return "99:59:59"
            minute = minute % 60
            second = time - hour * 3600 - minute * 60
            timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second)
        }
    }
    return timeStr
}

fun unitFormat(i: Int): String {
    var retStr: String? = null
    // Pads 0 through 9 to two digits; negative values and values of 10 or more print unchanged, so
    // 100 stays 100.
    if (i >= 0 && i < 10)
        retStr = "0" + Integer.toString(i)
    else
        retStr = "" + i
    return retStr
}

fun zsecToTime(time: Int): String {
    var timeStr: String
    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0
    if (time <= 0)
        return "0秒"
    else {
        minute = time / 60
        if (minute < 60) {
            second = time % 60
            // For example, 45 gives 45秒, 125 gives 2分5秒, 3725 gives 1小时2分5秒, and zero or less
            // gives 0秒.
            timeStr = if (minute <= 0) {
                second.toString() + "秒"
            } else {
                minute.toString() + "分" + second.toString() + "秒"
            }
        } else {
            hour = minute / 60
            if (hour > 99)
                return "99:59:59"
            minute = minute % 60
            second = time - hour * 3600 - minute * 60
            timeStr = hour.toString() + "小时" + minute.toString() + "分" + second.toString() + "秒"
        }
    }
    return timeStr
}
