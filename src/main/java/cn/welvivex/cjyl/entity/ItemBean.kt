/*
 * Activity record whose fields all default to null, except isJoin, which defaults to 0; two
 * helpers classify applyStatus.
 */
package cn.welvivex.cjyl.entity

/**
 * @Description 活动
 */
class ItemBean {
    val id: String?= null
    val name: String?= null
    val applicantAvatarList: List<String>? = null  // 申请人的图片
    val startTimeStr: String? = null //	活动开始时间
    val applicantCount: Int? = null // 报名人数
    val applyStatus: Int? = null //	报名状态 1-未报名 2-已报名
    val applyStatusName: String? = null
    val content: String? = null //活动内容
    val description: String? = null  // 活动简介
    val backgroundImage: String? = null  // 活动背景图
    val logo: String? = null  // 活动logo
    val picPath: String? = null //	活动图片的路径
    val picPathList: List<String>? = null // 活动图片的路径列表
    val isJoin: Int = 0  // 是否已经加入了活动

    /**
     * True only when applyStatus is 1, which the field comment marks as not yet applied; null or
     * any other value gives false.
     */
    fun isApplyFor(): Boolean {
        return applyStatus != null && applyStatus == 1
    }

    /**
     * True only when applyStatus is 2, the applied state.
     */
    fun isJoinedItem(): Boolean {
        return applyStatus != null && applyStatus == 2
    }

}
