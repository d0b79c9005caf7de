/*
 * Fetches posters for the view and builds a shareable poster image. Repositories are created in
 * initialize and cleared in releaseResources, and calls made outside that window send nothing. The
 * share path runs in a fixed order: savePoster fetches a link, then loadPosterDetail loads the
 * poster and passes the link to the view as a label. The view then calls sharePoster with the
 * poster and a QR bitmap. sharePoster composes a fixed 750x1334 image off the main thread, then
 * either hands it to the view for saving or shares it. When sharing starts, it fires the
 * deleteCoin(4) and sharePoster requests.
 */
package app.presenter3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import app.api2.CoinApi
import app.api2.CoinApiImpl
import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.api3.PosterApi
import app.api3.PosterApi2
import app.clinic.mvp.PosterListContract2
import app.download.ShareController
import com.bumptech.glide.Glide
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import app.util.ToastUtils2
import base.mvp.BasePresenter
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ShareBean
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import net.ApiException
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PosterPresenter2(iView: PosterListContract2.PosterListView) : BasePresenter<PosterListContract2.PosterListView>(iView), PosterListContract2.PosterListPresenter {

    private var categoryRepo: ClinicApi? = null
    private var templateRepo: CoinApi? = null

    private var posterListRepo: ContentApi? = null
    private var posterActionRepo: PosterApi? = null

    /**
     * loadMore does not change the request. It is only passed back so the view knows whether to
     * append or replace.
     */
    override fun getPosterList(categorySubId: String, loadMore: Boolean) {
        posterListRepo?.getPostersByCategory(categorySubId)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<PosterBean>>() {
            override fun onError(e: ApiException) {
                view?.onPosterListLoaded(false, null, loadMore)
            }

            override fun onSuccess(list: ArrayList<PosterBean>?) {
                // The list is cast to a nullable-element list to match the view's signature. A
                // null list stays null.
                view?.onPosterListLoaded(true, list as ArrayList<PosterBean?>?, loadMore)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Creates templateRepo on first use, since initialize does not set it. It then sends
     * deleteCoin(4), and every result is ignored.
     */
    private fun loadTemplates() {
        if (templateRepo == null) {
            templateRepo = CoinApiImpl()
        }
        templateRepo?.deleteCoin(4)?.subscribe(object : RxHttpObserver<Any?>(false) {
            override fun onError(e: ApiException) {

            }

            override fun onSuccess(result: Any?) {


            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun initialize() {
        categoryRepo = ClinicApiImpl()
        posterListRepo = ContentApiImpl()
        posterActionRepo = PosterApi2()
    }

    override fun releaseResources() {
        categoryRepo = null
        posterListRepo = null
        templateRepo = null
        posterActionRepo = null
    }

    /**
     * categoryId is later used as the poster id. The detail request starts only once a non-empty
     * link comes back. An error here reports nothing to the view.
     */
    override fun savePoster(categoryId: String) {
        categoryRepo?.getClinicLink()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<String?>() {
            override fun onError(e: ApiException) {

            }

            override fun onSuccess(link: String?) {
                // A null or empty link shows a toast and stops, so the poster detail is never
                // loaded.
                if (null == link || link.isEmpty()) {
                    ToastUtils2.showToast("二维码生成失败")
                    return
                }
                loadPosterDetail(categoryId, link)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * label is the link from savePoster, passed back unchanged on both success and failure so the
     * view has it with the detail.
     */
    private fun loadPosterDetail(posterId: String, label: String) {
        posterListRepo?.getPoster(posterId)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<PosterBean?>() {

            override fun onSuccess(bean: PosterBean?) {
                view?.onPosterDetailLoaded(true, bean, label)
            }

            override fun onError(e: ApiException) {
                view?.onPosterDetailLoaded(false, null, label)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun sharePoster(shareMedia: SHARE_MEDIA, posterBean: PosterBean, qrBitmap: Bitmap) {
        // Without a view context nothing can be loaded or shared, so failure is reported at once.
        val context = view?.getContext2() ?: run {
            view?.onShareResult(false, "失败 请重试")
            return
        }

        if (posterBean.pic.isNullOrEmpty() || posterBean.pic.isNullOrBlank()) {
            view?.onShareResult(false, "无效海报")
            return
        }

        // Loading the image file through Glide's submit().get() blocks, so the work runs on a
        // background thread. Every view callback is posted back with uiThread.
        doAsync {

            //生成海报Bitmap
            var savePic: Bitmap
            try {
                // Any failure (download, decode, or a null result from decodeFile that makes copy
                // throw) ends in a failure callback. The copy gives a mutable ARGB_8888 bitmap.
                savePic = BitmapFactory.decodeFile(Glide.with(context).asFile().load(posterBean.pic).submit().get().path)
                savePic = savePic.copy(Bitmap.Config.ARGB_8888, true)
            } catch (e: Exception) {
                uiThread { view?.onShareResult(false, "失败 请重试") }
                return@doAsync
            }
            val matrix = Matrix()
            // Scales each side on its own to 750x1334. For example, a 1500x2668 source is scaled
            // by 0.5 on both axes, while a 1000x1334 source is squeezed only horizontally.
            matrix.postScale(750 / savePic.width.toFloat(),
                    1334 / savePic.height.toFloat())
            val shareBitmap = Bitmap.createBitmap(savePic, 0, 0, savePic.width, savePic.height, matrix, true)
            val scaleCanvas = Canvas(shareBitmap)

            // 重新绘制二维码放置到底部
            val bitmapHeight = qrBitmap.height
            val bitmapWidth = qrBitmap.width
            val newMatrix = Matrix()
            // Forces the QR bitmap to 663x179. Drawn at (45, 1130), it covers x 45 to 708 and y
            // 1130 to 1309, inside the 750x1334 poster.
            newMatrix.postScale(663 / bitmapWidth.toFloat(), 179 / bitmapHeight.toFloat())
            val scaleQr = Bitmap.createBitmap(qrBitmap, 0, 0, bitmapWidth, bitmapHeight, newMatrix, true)
            scaleCanvas.drawBitmap(scaleQr, 45.0f, 1130.0f, null)

            // MORE means save rather than share. The view gets the bitmap and a timestamped .jpg
            // path under the app image directory, and no share or follow-up requests happen.
            if (SHARE_MEDIA.MORE == shareMedia) {
                val savePath = AppPrefs.getImageDir() + "studio_poster_" + System.currentTimeMillis() + ".jpg"
                uiThread { view?.onPosterSaved(shareBitmap, savePath) }
                return@doAsync
            }
            uiThread {
                val bean = ShareBean().apply {
                    bitmap = shareBitmap
                    imgType = 3
                }
                // context must be an Activity for share2. The follow-up requests run only when the
                // share starts, and posterBean.id must be non-null there or the !! throws.
                ShareController(bean).withListener(object : ShareController.ShareStartListener {
                    override fun onStartShare() {
                        loadTemplates()
                        deletePoster2(posterBean.id!!)
                    }
                }).share2(context as Activity, shareMedia)//分享海报
                // Success is reported as soon as share2 returns, not when the share finishes.
                view?.onShareResult(true, "分享成功")
            }
        }
    }

    private fun deletePoster2(posterId: String) {
        // Sends sharePoster for this id. The result is ignored.
        posterActionRepo?.sharePoster(posterId)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any?>(false) {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(result: Any?) {
            }

            override fun onError(e: ApiException) {
            }
        })
    }

    override fun deletePoster(posterId: String) {
        // Sends downloadPoster for this id. Every result is ignored, so the view gets no callback.
        posterActionRepo?.downloadPoster(posterId)?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any?>(false) {
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(result: Any?) {
            }

            override fun onError(e: ApiException) {
            }
        })
    }
}
