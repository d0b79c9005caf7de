/*
 * Holds one poster as an observable, Serializable bean, and picPosterCategoryVos can nest further
 * posters. Almost all fields are read-only outside the class. clickFlag is writable and drives
 * isClickCategory, and shareBean wraps pic for image sharing.
 */
package com.aldavik.common.entity

import androidx.databinding.BaseObservable
import java.io.Serializable

class PosterBean : BaseObservable(), Serializable {

    /**
     * Defaults to 1, so isClickCategory is false until clickFlag is set to 0.
     */
    var clickFlag = 1

    var id: String? = null
        private set
    var name: String? = null
        private set
    var posterCategoryName: String? = null
        private set
    var posterCategoryId = 0
        private set
    var defaultText: String? = null
        private set
    var remark: String? = null
        private set
    var pic: String? = null
        private set
    var shareCount = 0
        private set
    var day: String? = null
        private set
    var week: String? = null
        private set
    var month: String? = null
        private set
    var chineseYear: String? = null
        private set
    var picPosterCategoryVos: List<PosterBean>? = null
        private set
    var title: String? = null
        private set
    var chineseMonth
            : String? = null
        private set
    var chineseDay
            : String? = null
        private set

    val shareBean: ShareBean
        get() {
            val shareBean = ShareBean()
            // Only imgType and the image URL are assigned here, on a new ShareBean for each read.
            shareBean.imgType = 1
            shareBean.setShareImgUrl(pic)
            return shareBean
        }

    fun isClickCategory(): Boolean {
        return clickFlag == 0
    }
}
