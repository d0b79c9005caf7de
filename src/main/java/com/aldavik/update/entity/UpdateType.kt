package com.aldavik.update.entity

/**
 * 更新方式：isForce 为 1 强制更新，0 可稍后更新
 */
enum class UpdateType(val type: Int) {
    UNFORCE(0),
    FORCE(1)
}
