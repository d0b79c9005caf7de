/*
 * One key-value setting; both sides are nullable strings that are not interpreted here.
 */
package com.aldavik.common.entity

/** 平台配置项 */
class ConfigBean {
    var paramKey: String? = null
    var paramValue: String? = null
}
