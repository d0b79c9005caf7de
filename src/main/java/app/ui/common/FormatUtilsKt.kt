package app.ui.common

import com.blankj.utilcode.util.TimeUtils

/**
 * 金额格式化工具
 * 金额存储为分(Cent)的 Int，显示时转为元
 */

/** 格式化为数值（不带¥），如 "1050.00" */
fun Int.formatDecimal(): String {
    // Converts cents to yuan with two decimals, e.g. 1050 → "10.50" and -5 → "-0.05". The decimal
    // separator follows the default locale.
    return "%.2f".format(this.toDouble() / 100)
}

/** 性别渲染：0=男 1=女 其它=未知 */
fun Int.genderLabel(): String = when (this) {
    0 -> "男"
    1 -> "女"
    else -> "未知"
}

/** e.g. 1050 → "￥10.50" */
fun Int.formatYuan(): String {
    // The prefix is the full-width yuan sign.
    return "￥" + "%.2f".format(this.toDouble() / 100)
}

/** 格式化时间戳为 yyyy-MM-dd */
fun Long.formatDate(): String {
    return TimeUtils.millis2String(this, "yyyy-MM-dd")
}

/** 格式化时间戳为 yyyy-MM-dd HH:mm:ss */
fun Long.formatDateTime(): String {
    return TimeUtils.millis2String(this, "yyyy-MM-dd HH:mm:ss")
}
