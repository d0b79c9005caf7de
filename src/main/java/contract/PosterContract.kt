/*
 * The presenter refreshes, clears and loads posters, deletes one by id and uploads one from a file
 * path. The view shows the list or a result message.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.PosterBean

/**
 * 推广海报
 */
object PosterContract {
    interface PosterView : BaseView {
        fun showPosters(success: Boolean, posters: List<PosterBean>?)
        fun showPosterResult(success: Boolean, message: String?)
    }

    interface PosterPresenter {
        fun refreshPosters()
        fun clearPosters()
        fun loadPosters()
        fun deletePoster(posterId: String)
        fun uploadPoster(filePath: String)
    }
}
