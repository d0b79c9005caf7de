/*
 * Holds one propaganda tool entry and maps its numeric type code (1 to 6) to a subtitle, a
 * grouping flag and a navigation target. title2 gives fixed text for types 1 to 3 and a weekly
 * count line for types 4 to 6. isNoType flags the same 4 to 6 group. jump routes by the same
 * codes. Each member branches on propagandaType on its own, so a new type code must be added to
 * all three.
 */
package com.aldavik.working.entity

import androidx.fragment.app.FragmentActivity
import app.navigation.H5Router
import app.router.ClinicRoutes
import ui.dialog.StoreGuard

class ClinicPropagandaToolsBean {
    var propagandaType // 工具类型（1-视频  2-文章  3-海报制作），4-诊所海报，5-内容推荐，6-自定义
        : Int? = null
    /**
     * Only title2 reads this, and only for types 4, 5 and 6. For example, type 4 with a count of 3
     * gives "本周更新 3 张", and an unset count shows as 0.
     */
    var propagandaContentUpdateCount // 本周更新个数
            = 0
    var propagandaTypeCornerMarker: String? = null // 角标
    var propagandaTypeImage: String? = null // 大图
    var propagandaTypeName: String? = null // 工具类型名称
    val title2: String
        get() {
            // A null type fails every comparison and falls through to the empty string, as does
            // any code outside 1 to 6.
            return if (propagandaType != null && propagandaType == 1) {
                "自创宣传视频"
            } else if (propagandaType != null && propagandaType == 2) {
                "生成店铺文章"
            } else if (propagandaType != null && propagandaType == 3) {
                "自建店铺案例"
            } else if (propagandaType != null && propagandaType == 4) {
                "本周更新 $propagandaContentUpdateCount 张"
            } else if (propagandaType != null && propagandaType == 5) {
                "本周更新 $propagandaContentUpdateCount 篇"
            } else if (propagandaType != null && propagandaType == 6) {
                "本周更新 $propagandaContentUpdateCount 篇"
            } else {
                ""
            }
        }

    fun isNoType(): Boolean {
        // True for exactly types 4, 5 and 6, the group whose subtitle shows a weekly count, while
        // null and types 1 to 3 give false.
        return if (propagandaType != null && propagandaType == 4
            || propagandaType != null && propagandaType == 5
            || propagandaType != null && propagandaType == 6
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Every branch stops before routing when StoreGuard.checkClinic returns true. A null or
     * unknown type opens nothing.
     */
    fun jump(activity: FragmentActivity) {
        // Types 1 to 4 route through ClinicRoutes and types 5 and 6 through H5Router. The guard
        // runs inside each branch, so an unknown type never calls it.
        if (propagandaType != null && propagandaType == 1) {
            if (StoreGuard.checkClinic(activity.supportFragmentManager)) return
            ClinicRoutes.openAddVideo()
        } else if (propagandaType != null && propagandaType == 2) {
            if (StoreGuard.checkClinic(activity.supportFragmentManager)) return
            ClinicRoutes.openAddArticle()
        } else if (propagandaType != null && propagandaType == 3) { // 自定义海报
            if (StoreGuard.checkClinic(activity.supportFragmentManager)) return
            ClinicRoutes.openCustomPoster()
        } else if (propagandaType != null && propagandaType == 4) { //诊所海报
            if (StoreGuard.checkClinic(activity.supportFragmentManager)) return
            ClinicRoutes.openClinicPoster()
        } else if (propagandaType != null && propagandaType == 5) { //内容推荐
            if (StoreGuard.checkClinic(activity.supportFragmentManager)) return
            H5Router.openImageTextPromotion()
        } else if (propagandaType != null && propagandaType == 6) { //自定义
            if (StoreGuard.checkClinic(activity.supportFragmentManager)) return
            H5Router.openCustomPage()
        }
    }
}
