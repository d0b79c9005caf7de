/*
 * Each check compares type with one constant, so a type other than 0 or 1 makes both checks false.
 */
package com.aldavik.base.event

// 退出登录 / 重启应用 的事件；默认是退出账号
class AppOutEvent(val type: Int = TYPE_EXIT_ACCOUNT) {

    fun exitAccount(): Boolean = type == TYPE_EXIT_ACCOUNT

    fun restartApp(): Boolean = type == TYPE_RESTART_APP

    companion object {
        const val TYPE_EXIT_ACCOUNT = 0
        const val TYPE_RESTART_APP = 1
    }
}
