/*
 * Shows a swipeable pager of posters and shares one as a composed image. initData installs a
 * CalendarAdapter on the pager and calls presenter.clearPosters. showPosterResult either reloads
 * posters or closes the screen. showPosters fills the adapter and jumps to the last page. A share
 * tap opens a platform dialog. sharePoster then builds a 750x1334 bitmap in the background and
 * hands it to ShareCalendarAction on the UI thread, whose ShareCompletionCallback refreshes and
 * uploads once sharing starts. The adapter's posters list and presenter.cachedResult are the state
 * that the display path and the share path both read.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Base64
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.CalendarAdapter
import cn.welvivex.cjyl.tools.ViewPagerTransformer
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ShareBean
import com.aldavik.common.widgets.TitleTextBarView
import com.umeng.socialize.bean.SHARE_MEDIA
import contract.PosterContract
import app.download.ShareController
import com.bumptech.glide.Glide
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.presenter2.PosterPresenter
import app.util.DebounceState
import app.util.DimensionUtils
import com.trello.rxlifecycle3.LifecycleTransformer

class CalendarActivity : CommonActivity<PosterPresenter>(), PosterContract.PosterView {
    companion object {
        @JvmStatic
        fun onShareClicked(activity: CalendarActivity, view: View) {

            // Rapid repeated taps return here, so a burst of clicks opens at most one dialog.
            if (DebounceState.isFastClick()) {
                return
            }
            // The adapter is read back from the pager, so this cast fails if initData has not yet
            // installed a CalendarAdapter.
            val calendarAdapter = activity.findViewById<ViewPager>(R.id.act_calendar_view_pager).adapter as CalendarAdapter
            // With no posters there is nothing to share, so no dialog is shown.
            if (calendarAdapter.posters.isNullOrEmpty()) {
                return
            }
            ShareMenusDialog.newInstance(0).setCallback(object : ShareMenusDialog.ShareCallback {
                override fun onShareSelected(shareMedia: SHARE_MEDIA) {
                    val vp = activity.findViewById<ViewPager>(R.id.act_calendar_view_pager)
                    val adapter = vp.adapter as CalendarAdapter
                    // Takes the last poster in the list, the same page showPosters jumps to,
                    // rather than the current pager position; a null element ends the callback
                    // quietly.
                    val it = adapter.posters[adapter.posters.size - 1] ?: return
                    activity.sharePoster(it, shareMedia)
                }
            }).show(activity.supportFragmentManager, "share")
        }
    }

    override fun initViews() {

        findViewById<TitleTextBarView>(R.id.act_calendar_title_bar).run {
            setTitle("每日宣传")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onMenuClick() {
                    // ignored
                }

                override fun onBackClick() {
                    finish()
                }
            })
        }

        // region 注册监听器
        findViewById<ViewPager>(R.id.act_calendar_view_pager).run {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    val vp = findViewById<ViewPager>(R.id.act_calendar_view_pager)
                    val adapter = vp.adapter as CalendarAdapter
                    // The selected page index is used directly as an index into posters, and the
                    // !! throws if that poster has no id.
                    val item = adapter.posters[position]
                    presenter?.deletePoster(item.id!!)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        findViewById<Button>(R.id.act_calendar_share).setOnClickListener {
            onShareClicked(this, it)
        }

        // endregion

    }

    @SuppressLint("CheckResult")
    private fun sharePoster(bean: PosterBean, platform: SHARE_MEDIA) {
        // 显示正在加载
        showLoading(true)

        // The block runs off the main thread; on any exception it only hides the loading
        // indicator, so nothing is shared.
        doAsync(exceptionHandler = { runOnUiThread { showLoading(false) } }) {
            // get() blocks this background thread until Glide has the file for bean.pic;
            // Int.MIN_VALUE for both sizes asks Glide for the original size.
            val bitmap = BitmapFactory.decodeFile(
                Glide.with(applicationContext)
                    .asFile()
                    .load(bean.pic)
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                    .get()
                    .path
            )

            // The output size is fixed; the poster is drawn at the origin with an identity matrix,
            // so it is neither scaled nor centred into this area.
            val with = 750
            val height = 1334


            // 合并两个bitmap
            val output =
                Bitmap.createBitmap(
                    with,
                    height,
                    Bitmap.Config.ARGB_8888
                )

            val canvas = Canvas(output)
            // 1. 绘制海报
            canvas.drawBitmap(
                bitmap,
                Matrix(),
                null
            )

            // 2. 绘制缩放到126x126的图片
            val imageBytes = Base64.decode(presenter?.cachedResult, Base64.DEFAULT)
            val bmp = BitmapFactory.decodeByteArray(
                imageBytes,
                0,
                imageBytes.size
            )
            val matrix = Matrix()
            // The scale factors map any source size to 126x126, e.g. a 252x300 image gets 0.5 and
            // 0.42.
            matrix.postScale(
                126f / bmp.width,
                126f / bmp.height
            )

            val rMap = Bitmap.createBitmap(
                bmp,
                0,
                0,
                bmp.width,
                bmp.height,
                matrix,
                true
            )
            // Placed at (555, 1130), the 126px image spans to (681, 1256), inside the 750x1334
            // canvas.
            canvas.drawBitmap(
                rMap,
                555f,
                1130f,
                null
            )

            // The poster's own ShareBean is modified in place: it receives the composed bitmap and
            // imgType 3.
            val bean1 = bean.shareBean

            bean1.bitmap = output
            bean1.imgType = 3
            uiThread(ShareCalendarAction(bean1, this@CalendarActivity, platform, bean))
        }
    }

    /**
     * Runs on the UI thread after composition; it ignores the activity argument passed to invoke
     * and uses the one stored at construction.
     */
    private class ShareCalendarAction(
        val shareBean: ShareBean,
        val activity: CalendarActivity,
        val media: SHARE_MEDIA,
        val poster: PosterBean
    ) : (CalendarActivity) -> kotlin.Unit {
        private fun shareWith(it: CalendarActivity) {
            ShareController(shareBean)
                .withListener(ShareCompletionCallback(activity, poster))
                .share2(this@ShareCalendarAction.activity, media)
        }

        override fun invoke(it: CalendarActivity) {
            shareWith(it)
        }
    }

    private class ShareCompletionCallback(val activity: CalendarActivity, val poster: PosterBean) :
        ShareController.ShareStartListener {
        /**
         * Fires when sharing starts, not when it completes; the !! throws if the poster has no id.
         */
        override fun onStartShare() {
            activity.presenter?.refreshPosters()
            activity.presenter?.uploadPoster(poster.id!!)
        }
    }

    override fun createPresenter(): PosterPresenter {
        return PosterPresenter(this)
    }

    override fun showPosters(show: Boolean, posters: List<PosterBean>?) {
        // A false show leaves the pager's current contents untouched.
        if (!show) {
            return
        }


        val vp = findViewById<ViewPager>(R.id.act_calendar_view_pager)
        val adapter = vp.adapter as CalendarAdapter

        adapter.setData(posters, presenter?.cachedResult)

        // Reads the list back from the adapter after setData, so the jump to the last page uses
        // what the adapter now holds.
        val data = (vp.adapter as CalendarAdapter).posters
        if (!data.isNullOrEmpty()) {
            vp.currentItem = data.size - 1
        }
    }

    override fun showPosterResult(show: Boolean, result: String?) {
        // On success the poster list is reloaded; on failure the screen closes.
        if (show) {
            presenter?.loadPosters()
        } else {
            finish()
        }
    }

    override fun initData() {
        val transformer = ViewPagerTransformer(DimensionUtils.dpToPx(20f), 0.1f)
        findViewById<ViewPager>(R.id.act_calendar_view_pager).run {
            setPageTransformer(false, transformer)
            pageMargin = DimensionUtils.dpToPx(5f)

            // Every cast to CalendarAdapter elsewhere in this class depends on this assignment.
            adapter = CalendarAdapter()
        }
        presenter?.clearPosters()
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onPause() {
        super.onPause()
        // Hides the indicator that sharePoster shows, so it does not stay up after the user leaves
        // mid-share.
        showLoading(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_calendar
    }
}
