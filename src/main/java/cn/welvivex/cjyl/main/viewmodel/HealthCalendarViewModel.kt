/*
 * Backs the health calendar poster screen: it loads one poster category together with a clinic
 * link, and composes a shareable image from a chosen poster and a QR bitmap. loadPosters zips the
 * two requests, so the merged list, with the link first, is posted only after both have answered.
 * sharePoster downloads and rescales the poster on a background thread and draws the QR code onto
 * it. It then either posts the bitmap to bitmapLiveData or starts a share whose start callback
 * reports the poster id to the server, while titleLiveData carries status text.
 */
package cn.welvivex.cjyl.main.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import app.api2.ContentApiImpl
import app.api3.ClinicApiImpl
import app.api3.PosterApi2
import app.download.ShareController
import com.bumptech.glide.Glide
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import cn.welvivex.cjyl.YdbApplication
import com.blankj.utilcode.util.ActivityUtils
import com.aldavik.base.entity.HttpResult
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ShareBean
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import net.ApiException

/**
 * 健康日历 ViewModel
 */
class HealthCalendarViewModel : BaseViewModel() {

    private val homeApiLazy: Lazy<ContentApiImpl> = lazy { ContentApiImpl() }
    private val calendarApiLazy: Lazy<ClinicApiImpl> = lazy { ClinicApiImpl() }
    private val posterApiLazy: Lazy<PosterApi2> = lazy { PosterApi2() }

    val homeApi: ContentApiImpl get() = homeApiLazy.value
    val calendarApi: ClinicApiImpl get() = calendarApiLazy.value
    val posterApi: PosterApi2 get() = posterApiLazy.value

    val titleLiveData = MutableLiveData<String>()
    val bitmapLiveData = MutableLiveData<Bitmap>()
    val posterListLiveData = MutableLiveData<List<Any>>()

    /**
     * 获取海报和二维码数据
     */
    fun loadPosters() {
        // zip emits one merged result only after both requests succeed; if either fails, onSuccess
        // is not called and no list is posted.
        val mergedObservable = Observable.zip(
            homeApi.getPostersByCategory("156"),
            calendarApi.getClinicLink()
        ) { posterList, qrCode ->
            mergePosterResults(posterList, qrCode)
        }

        app.nullsafe
            .bindLifecycle(mergedObservable, this)
            .subscribe(object : RxHttpObserver<List<Any>>() {
                override fun onSuccess(response: List<Any>?) {
                    posterListLiveData.postValue(response)
                }
            })

    }

    /**
     * 分享日历
     */
    fun sharePoster(shareMedia: SHARE_MEDIA, posterBean: PosterBean, mQRBitmap: Bitmap) {
        // Runs off the main thread because the Glide submit().get() call blocks until the file is
        // ready; every LiveData write below goes through uiThread.
        doAsync {
            // Any failure while loading or decoding the poster sets a retry message and abandons
            // the share; the copy gives a mutable ARGB_8888 bitmap.
            var finalBitmap = try {
                BitmapFactory.decodeFile(
                    Glide.with(YdbApplication.appContext!!).asFile()
                        .load(posterBean.pic).submit().get().path
                )
                    .copy(Bitmap.Config.ARGB_8888, true)
            } catch (e: Exception) {
                uiThread { titleLiveData.value = "失败 请重试" }
                return@doAsync
            }
            val matrix = Matrix()
            // Scales to exactly 750 by 1334 pixels whatever the aspect ratio: a 1500 by 2668
            // source gets 0.5 on both axes, while 1000 by 1334 gets 0.75 and 1.0 and is squeezed
            // horizontally.
            val scaleX = 750.0f / finalBitmap.width
            val scaleY = 1334.0f / finalBitmap.height
            matrix.postScale(scaleX, scaleY)
            finalBitmap = Bitmap.createBitmap(
                finalBitmap,
                0,
                0,
                finalBitmap.width,
                finalBitmap.height,
                matrix,
                true
            )
            val canvas = Canvas(finalBitmap)
            // 缩放二维码
            val matrixQR = Matrix()
            // The QR bitmap is stretched to 663 by 179 and drawn at (45, 1130), so it covers x 45
            // to 708 and y 1130 to 1309, inside the 750 by 1334 poster.
            matrixQR.postScale(663f / mQRBitmap.width, 179f / mQRBitmap.height)

            val scaleQR = Bitmap.createBitmap(
                mQRBitmap,
                0,
                0,
                mQRBitmap.width,
                mQRBitmap.height,
                matrixQR,
                true
            )

            // 绘制二维码
            canvas.drawBitmap(scaleQR, 45f, 1130f, null)

            // 如果是更多按钮,直接显示分享框架
            if (shareMedia == SHARE_MEDIA.MORE) {
                System.currentTimeMillis()
                // For the MORE option the composed bitmap is only posted to bitmapLiveData; no
                // ShareController is created here.
                uiThread {
                    bitmapLiveData.value = finalBitmap
                }
            } else {
                uiThread {
                    val shareBean = ShareBean()
                    shareBean.bitmap = finalBitmap
                    shareBean.setImgType(3)
                    // 设置分享开始回调
                    val shareStartListener: ShareController.ShareStartListener =
                        object : ShareController.ShareStartListener {
                            // The poster id is reported when sharing starts, not when it
                            // completes; posterBean.id must be non-null or this throws.
                            override fun onStartShare() {
                                fetchPosterById(posterBean.id!!)
                            }
                        }
                    val shareController =
                        ShareController(shareBean).withListener(shareStartListener)
                    shareController.share2(ActivityUtils.getTopActivity(), shareMedia)
                    titleLiveData.value = "分享成功"
                }
            }
        }
    }

    /**
     * 通过海报id设置分享成功
     */
    private fun fetchPosterById(id: String) {
        app.nullsafe
            .bindLifecycle(posterApi.sharePoster(id), this)
            .subscribe(object : RxHttpObserver<Any>(false) {
                // Both errors and results of the report are ignored, so a failed report has no
                // visible effect.
                override fun onError(e: ApiException) {
                    // 无错误提示
                }

                override fun onSuccess(response: Any?) {
                    // 不做处理
                }
            })
    }

    private fun mergePosterResults(
        posterResult: HttpResult<*>,
        qrResult: HttpResult<*>,
    ): HttpResult<List<Any>> {
        // 设置返回值
        val result = HttpResult<List<Any>>()
        // Code and success flag come only from the poster response; the clinic-link response
        // contributes just its data.
        result.code = posterResult.code
        result.success = posterResult.success
        val returnData = arrayListOf<Any>()
        // 添加二维码
        val qrUrl = qrResult.data as String?
        if (qrUrl != null) {
            returnData.add(qrUrl)
        }
        // 添加海报
        val posterBeans =
            posterResult.data as java.util.ArrayList<Any>
        // The result holds the link, when present, followed by at most seven posters; for example,
        // ten posters plus a link give eight items, with the posters at indices 1 to 7.
        if (posterBeans.size > 7) {
            // 最多7个数据
            val data = posterBeans.subList(0, 7)
            returnData.addAll(data.toList())
        } else {
            returnData.addAll(posterBeans.toList())
        }
        result.data = returnData
        return result
    }
}
