/*
 * Mutable poster row; shareCount starts at 0, and the other fields start null until filled.
 */
package com.aldavik.common.entity

/** 诊所海报：parentId 一级分类，posterCategoryId 二级分类 */
class ClinicPostersBean {
    var id: String? = null
    var pic: String? = null
    var parentId: String? = null
    var posterCategoryId: String? = null
    var posterCategoryName: String? = null
    var shareCount: Int = 0
}
