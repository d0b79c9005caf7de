/*
 * Each flag compares status with one code, so any other code makes all four flags false.
 */
package com.aldavik.common.entity

/** 小程序开通状态：1 未开通，2 已开通，3 已禁用，4 已欠费 */
class WxMiniOpenStatus(val status: Int) {
    val isNotOpen: Boolean
        get() = status == 1
    val isOpened: Boolean
        get() = status == 2
    val isDisable: Boolean
        get() = status == 3
    val isArrearage: Boolean
        get() = status == 4
}
