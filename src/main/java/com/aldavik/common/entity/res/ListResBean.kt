/*
 * isHaveMore is stored as a field, not computed from pageNo, pageSize and total.
 */
package com.aldavik.common.entity.res

/** 分页列表 */
open class ListResBean<T> {
    var rows: MutableList<T>? = null
    var total: Int = 0
    var pageNo: Int = 1
    var pageSize: Int = 20
    var isHaveMore: Boolean = false
}
