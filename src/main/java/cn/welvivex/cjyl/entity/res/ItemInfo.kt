/*
 * isJoin and joinNum default to 0 rather than null, so a missing value reads as not joined, with
 * zero joined.
 */
package cn.welvivex.cjyl.entity.res

/**
 * 专题项目信息；isJoin 为 1 表示已加入，vatars 为已加入诊所的头像
 */
class ItemInfo {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var picPath: String? = null
    var isJoin: Int = 0
    var joinNum: Int = 0
    var vatars: List<String>? = null
}
