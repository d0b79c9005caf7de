/*
 * Nullable, so null is a third state beside true and false.
 */
package com.aldavik.bridge.js.entity

/** 下拉刷新开关：true 开启下拉刷新 */
class JnRefreshBean {
    var refreshable: Boolean? = null
}
