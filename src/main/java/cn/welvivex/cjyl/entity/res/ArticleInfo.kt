/*
 * Every field is mutable and starts as null, so any of them may be absent.
 */
package cn.welvivex.cjyl.entity.res

/**
 * 专题项目下的帖子；channelName 为逗号分隔的标签
 */
class ArticleInfo {
    var id: Long? = null
    var title: String? = null
    var picCover: String? = null
    var createTime: String? = null
    var channelName: String? = null
}
