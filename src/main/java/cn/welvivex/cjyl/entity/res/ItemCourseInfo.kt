/*
 * Every field is mutable and null until set, and courseType is a numeric code that this class does
 * not interpret.
 */
package cn.welvivex.cjyl.entity.res

/**
 * 专题项目下的课程
 */
class ItemCourseInfo {
    var id: Long? = null
    var name: String? = null
    var courseType: Int? = null
    var thumbnail: String? = null
    var picPropaganda: String? = null
    var avatarPath: String? = null
    var expertName: String? = null
}
