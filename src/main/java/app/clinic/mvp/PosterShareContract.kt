/*
 * The presenter fades in a view, shares a View to a SHARE_MEDIA platform, saves to the album or
 * cancels. The view receives the loaded poster and a nullable QR code bitmap.
 */
package app.clinic.mvp

import android.graphics.Bitmap
import android.view.View
import base.mvp.BaseView
import com.aldavik.common.entity.PosterBean
import com.umeng.socialize.bean.SHARE_MEDIA

class PosterShareContract {
    interface PosterShareView : BaseView {
        fun onPosterLoaded(success: Boolean, poster: PosterBean?)
        fun onQrCodeGenerated(bitmap: Bitmap?)
    }

    interface PosterSharePresenter {
        fun fadeIn(view: View)
        fun shareTo(platform: SHARE_MEDIA, view: View)
        fun saveToAlbum()
        fun cancelShare()
    }
}
