package com.aldavik.common.entity

/** 分页列表 */
class ListResponse<T>(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var total: Int = 0,
    var rows: MutableList<T>? = null
) {
    /** True while pages after this one hold more rows. */
    fun haveMore(): Boolean = pageNum * pageSize < total
}
