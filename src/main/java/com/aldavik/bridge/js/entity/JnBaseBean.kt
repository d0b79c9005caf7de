/*
 * Only the value 1 in closePage makes isClosePage report true.
 */
package com.aldavik.bridge.js.entity

/** closePage 为 1 时表示需要关闭页面 */
open class JnBaseBean {
    private var closePage = 0
    val isClosePage: Boolean
        get() = closePage == 1
}
