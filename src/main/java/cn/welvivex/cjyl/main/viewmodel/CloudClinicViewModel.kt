/*
 * Loads the cloud-clinic home screen and its paged poster and science lists, and shares a scaled
 * screenshot to WeChat. loadHomeData zips four requests, and mergeHomeResults turns them into a
 * fixed-position list. A follow-up request, keyed by the first poster type, then inserts poster
 * rows into that list before it goes to mergedListLiveData. The other load methods each feed their
 * own LiveData. Sharing captures a View on the caller's thread, scales it on a background thread
 * with Anko's doAsync, then hands it to ShareController on the UI thread.
 */
package cn.welvivex.cjyl.main.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Base64
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api3.ClinicApiImpl
import com.blankj.utilcode.util.ActivityUtils.getTopActivity
import com.aldavik.base.entity.HttpResult
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ScienceBean
import com.aldavik.common.entity.ShareBean
import com.aldavik.common.entity.res.ListResBean
import com.umeng.socialize.bean.SHARE_MEDIA
import app.net.observer.RxHttpObserver
import io.reactivex.Observable
import model.HeaderItem
import model.PosterItem
import model.PosterTypeItem
import model.ScienceTitleItem
import model.PosterTitleItem
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.api2.ContentApiImpl
import app.api2.UserRemoteSource
import app.nullsafe.bindToViewModel as applyLifecycle
import app.nullsafe.bindToViewModel as bindLifecycle
import app.download.ShareController
import app.navigation.AppPrefs

class CloudClinicViewModel : BaseViewModel() {
    private val contentModel: ContentApiImpl by lazy { ContentApiImpl() }
    private val posterModel: ClinicApiImpl by lazy { ClinicApiImpl() }
    private val auxModel: UserRemoteSource by lazy { UserRemoteSource() }

    /**
     * clinicPostersLiveData and scienceLiveData carry pages from the standalone load methods.
     * mergedListLiveData carries the assembled home list.
     */
    val clinicPostersLiveData = MutableLiveData<ListResBean<ClinicPostersBean>>()
    val scienceLiveData = MutableLiveData<ListResBean<ScienceBean>>()
    val mergedListLiveData = MutableLiveData<List<Any>>()
    val recommendPostersLiveData = MutableLiveData<ListResBean<ClinicPostersBean>>()

    /**
     * 截图的bitmap
     */
    var shareBitmap: Bitmap? = null

    /**
     * 合并首页多个接口的数据，再按第一个海报分类加载海报列表
     */
    fun loadHomeData() {
        // Only the first row of this result is used, as the header's top image in
        // mergeHomeResults.
        val clinicPostersLive = contentModel.getClinicPosters(pageNo = 1, pageSize = 1, parentId = "155")
        val hotPostersLive = contentModel.getHotPosters()
        val scienceLive = contentModel.getScienceList(1, 10)
        // Its data is decoded as Base64 image bytes into the header's qrBitmap.
        val clinicLinkLive = posterModel.getClinicLink()

        // The merged list is laid out as header (0), poster title (1), PosterTypeItem (2),
        // ScienceTitleItem (3), then science rows. onSuccess below depends on this order.
        Observable.zip(clinicPostersLive, hotPostersLive, scienceLive, clinicLinkLive) { t1, t2, t3, t4 -> mergeHomeResults(t1, t2, t3, t4) }
                .applyLifecycle(this)
                .subscribe(object : RxHttpObserver<MutableList<Any>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        e.printStackTrace()
                    }

                    // The merged list is not published yet. A second request for five posters of
                    // the first type at position 2 runs first, and only its success posts the
                    // list.
                    override fun onSuccess(list: MutableList<Any>?) {

                        contentModel
                                .getClinicPosters(1,
                                        5,
                                        (list?.get(2) as PosterTypeItem).posterTypeList.firstOrNull()?.id
                                                ?: "")
                                .bindLifecycle(this@CloudClinicViewModel)
                                .subscribe(object : RxHttpObserver<ListResBean<ClinicPostersBean>>() {
                                    override fun onSuccess(bean: ListResBean<ClinicPostersBean>?) {
                                        bean?.run {
                                            list?.let { it1 ->
                                                it1.add(3, PosterItem(this.rows?.toMutableList()
                                                        ?: arrayListOf()))
                                                // If this second request returns no body, nothing is
                                                // posted for this load.
                                                mergedListLiveData.postValue(it1)
                                            }
                                        }
                                    }
                                })
                    }
                })
    }

    /**
     * Unlike loadHomeData, this page is posted on its own rather than merged into the home list,
     * and the caller chooses the parent id.
     */
    fun loadClinicPosters(pageNum: Int, pageSize: Int, parentId: String) {
        contentModel.getClinicPosters(pageNum, pageSize, parentId)
                .bindLifecycle(this)
                .subscribe(object : RxHttpObserver<ListResBean<ClinicPostersBean>>() {
                    override fun onSuccess(bean: ListResBean<ClinicPostersBean>?) {
                        bean?.run {
                            clinicPostersLiveData.postValue(bean)
                        }
                    }
                })
    }

    fun loadScience(pageNum: Int, pageSize: Int) {
        contentModel.getScienceList(pageNum, pageSize)
                .bindLifecycle(this)
                .subscribe(object : RxHttpObserver<ListResBean<ScienceBean>>() {
                    override fun onSuccess(bean: ListResBean<ScienceBean>?) {
                        bean?.run {
                            scienceLiveData.postValue(this)
                        }
                    }
                })
    }

    /**
     * 获取推荐海报
     */
    fun loadRecommendPosters() {
        // Fetches a single poster of a fixed parent category for recommendPostersLiveData.
        contentModel.getClinicPosters(pageNo = 1, pageSize = 1, parentId = "92")
                .bindLifecycle(this)
                .subscribe(object : RxHttpObserver<ListResBean<ClinicPostersBean>>() {
                    override fun onSuccess(bean: ListResBean<ClinicPostersBean>?) {
                        bean?.run {
                            recommendPostersLiveData.postValue(this)
                        }
                    }
                })
    }

    /**
     * 截图并缩放后分享到微信
     */
    fun shareScreenshot(mTodayView: View) {
        // Drawing the view into the bitmap happens here on the calling thread, so this must be
        // called where the view may be drawn. Only the scaling moves off that thread.
        val bitmap = captureView(mTodayView)
        doAsync(task = ScaleBitmapTask(bitmap))
    }

    /**
     * Runs on doAsync's background thread. It scales the capture, then uses the async context to
     * run the share step on the UI thread.
     */
    private class ScaleBitmapTask(private val bitmap: Bitmap) : (AnkoAsyncContext<CloudClinicViewModel>) -> Unit {

        override fun invoke(task: AnkoAsyncContext<CloudClinicViewModel>) {
            val matrix = Matrix()
            // Each axis is scaled independently to a fixed 750 by 1334 target, so aspect ratio is
            // not kept. For example, a 1080 by 2400 capture gets factors of about 0.694 and 0.556,
            // squashing its height more.
            matrix.postScale(750f / bitmap.width, 1334f / bitmap.height)
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            task.uiThread(ShareBitmapAction(scaledBitmap))
        }

        /**
         * Runs on the UI thread because sharing starts from the current top activity.
         */
        private class ShareBitmapAction(private val bitmap: Bitmap) : (CloudClinicViewModel) -> Unit {
            override fun invoke(it: CloudClinicViewModel) {
                val bean = ShareBean()
                bean.bitmap = bitmap
                bean.imgType = 3
                ShareController(bean).withListener(object : ShareController.ShareStartListener {
                    override fun onStartShare() {
                    }
                })
                        .share2(getTopActivity(), SHARE_MEDIA.WEIXIN)
            }

        }
    }

    /**
     * 截取当前view到bitmap
     *
     * @param v view
     * @return bitmap
     */
    private fun captureView(v: View): Bitmap {
        // The view must already be laid out. With a width or height of 0, Bitmap.createBitmap
        // throws IllegalArgumentException.
        val measuredWidth = v.width
        val measuredHeight = v.height
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    /**
     * 合并首页四个接口的结果为列表数据
     */
    private fun mergeHomeResults(featuredResult: HttpResult<ListResBean<ClinicPostersBean>>, hotPostersResult: HttpResult<ArrayList<PosterBean>>,
                                 scienceResult: HttpResult<ListResBean<ScienceBean>>, linkResult: HttpResult<String>): HttpResult<MutableList<Any>> {
        val listResult = HttpResult<MutableList<Any>>()
        // Code and success are copied only from the hot-posters result. The status of the other
        // three results is not carried over.
        listResult.code = hotPostersResult.code
        listResult.success = hotPostersResult.success
        val list = mutableListOf<Any>()
        val header = HeaderItem()
        val user = AppPrefs.currentUserValue
        header.nickname = user?.getShowName()
        header.clinicName = AppPrefs.currentUserValue?.clinicName ?: "testtest"
        header.fansNum = AppPrefs.currentUserValue?.friendsTotals
        featuredResult.data?.run {
            val rows = this.rows
            if (!rows.isNullOrEmpty()) {
                // Only the first featured poster is used, and only when rows is non-empty.
                // Otherwise mClinicTopImg keeps its default.
                header.mClinicTopImg = rows.first()
            }
        }
        header.username = AppPrefs.userName
        header.userHead = AppPrefs.userHead
        linkResult.data?.run {
            // The link data is expected to be Base64 image bytes. If they are not Base64 or not a
            // decodable image, qrBitmap ends up null.
            header.qrBitmap = try {
                var bytes = Base64.decode(linkResult.data, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // Positions are fixed because loadHomeData casts index 2 to PosterTypeItem and inserts at
        // index 3. Adding or reordering items here breaks that.
        list.add(header)
        list.add(PosterTitleItem())
        list.add(PosterTypeItem(hotPostersResult.data ?: emptyList()))
        list.add(ScienceTitleItem())
        // A missing science body leaves the list ending with ScienceTitleItem.
        list.addAll(scienceResult.data?.rows ?: emptyList())

        listResult.data = list
        return listResult
    }
}
