/*
 * The fields are read-only and start as null, so Kotlin code cannot set them and only reflection
 * can.
 */
package cn.welvivex.cjyl.entity.res

/**
 * 首页专题项目详情：项目信息及其下的文章、课程、商品，各部分都可能缺失
 */
class HomeItemInfoResBean {
    val itemInfoData: ItemInfo? = null
    val articles: List<ArticleInfo>? = null
    val courses: List<ItemCourseInfo>? = null
    val goods: List<ItemGoodsInfo>? = null
}
