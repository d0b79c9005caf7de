/*
 * The presenter fetches posters by path, saves and deletes them, and shares a poster bitmap to a
 * SHARE_MEDIA platform. The view receives list pages, saved bitmaps with a status, share results
 * and poster details. Through getContext2 the presenter can obtain an Android Context from its
 * view.
 */
package app.clinic.mvp

import android.content.Context
import android.graphics.Bitmap
import base.mvp.BaseView
import com.aldavik.common.entity.PosterBean
import com.umeng.socialize.bean.SHARE_MEDIA

class PosterListContract2 {
    interface PosterListView : BaseView {
        fun onPosterListLoaded(success: Boolean, poster: ArrayList<PosterBean?>?, page: Boolean)
        fun onPosterSaved(showContent: Bitmap, status: String)
        fun onShareResult(success: Boolean, code: String)
        fun onPosterDetailLoaded(success: Boolean, poster: PosterBean?, label: String)
        fun getContext2(): Context
    }

    interface PosterListPresenter {
        fun getPosterList(path: String, openSessionCreate: Boolean = false)
        fun savePoster(delete: String)
        fun deletePoster(folderPath: String)
        fun sharePoster(platform: SHARE_MEDIA, poster: PosterBean, bitmap: Bitmap)
    }
}
