/*
 * isRightData accepts any positive type, such as 1 or 7, while 0 fails.
 */
package com.aldavik.common.js.entity

/** H5 通知刷新原生页面：type 为刷新事件类型 */
class JnRefreshPageBean {
    var type: Int = 0

    val isRightData: Boolean
        get() = type > 0
}
