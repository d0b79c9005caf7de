/*
 * Shows poster templates for one category passed in the intent. Poster detail arrives through a
 * callback, its sub-categories become tabs, and each tab's poster list fills a large pager and a
 * thumbnail strip that follow each other's position. The activity owns the poster list and the
 * decoded QR bitmap and exposes both through the getter overrides. Three buttons draw the visible
 * poster card into a bitmap and pass it to the presenter with a share target, behind a shared
 * one-second click throttle. Presenter callbacks hide the loading indicator, report share failures
 * and save images after a storage permission request.
 */
package com.aldavik.working.mvp.ui.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.aldavik.base.mvvm.widget.ShapeTextView
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.view.PosterTemplateThumbView
import com.aldavik.working.mvp.ui.view.PosterTemplateViewerView
import com.umeng.socialize.bean.SHARE_MEDIA
import app.clinic.mvp.PosterListContract2
import app.presenter3.PosterPresenter2
import app.support.AppInfo
import app.util.AppUtils
import app.ui.common.ClickGuard
import app.util.FileUtils
import app.util.ToastUtils2
import androidx.core.content.ContextCompat

/**
 * 海报模板页
 */
@Route(path = "/wt/clinic_poster_template")
class PosterTemplateActivity :
    CommonActivity<PosterPresenter2>(),
    PosterListContract2.PosterListView,
    PosterTemplateViewerView.PosterTemplateViewerListener,
    PosterTemplateThumbView.OnPosterTemplateThumbListener {

    /**
     * Required intent extra; initData closes the screen when it is missing or blank, so later code
     * can treat it as set.
     */
    private var categoryId: String? = null
    /**
     * Id of the sub-category whose tab is selected first; when blank or not matched, the first tab
     * is used.
     */
    private var tagCategoryId: String? = null
    /**
     * Id of a poster to scroll to after the first list load; it only takes effect when that load
     * is flagged as a refresh.
     */
    private var posterId: String? = null
    /**
     * Stays false while onPosterDetailLoaded adds and selects tabs, so the selection callbacks
     * fired then start no extra, non-refresh load; it is set only when at least one category
     * exists.
     */
    private var posterLoaded: Boolean = false
    /**
     * Detail from the last successful onPosterDetailLoaded; loadCategoryPosters looks categories
     * up in it by tab index and does nothing while it is null.
     */
    private var currentPoster: PosterBean? = null
    /**
     * Decoded QR image; every share button returns early while it is null, and onDestroy recycles
     * it.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Backing list for both poster views; only its contents are replaced, never the reference, so
     * holders of the list from getPosters see each reload.
     */
    private val posterList = ArrayList<PosterBean>()

    override fun getLayoutId(): Int = R.layout.wt_activity_poster_template

    /**
     * Reads the extras and passes the category id to the presenter; finishing first means a blank
     * id never reaches it.
     */
    override fun initData() {
        categoryId = intent.getStringExtra("categoryId")
        if (categoryId.isNullOrBlank()) {
            finish()
            return
        }
        tagCategoryId = intent.getStringExtra("tagCategoryId")
        posterId = intent.getStringExtra("posterId")
        presenter?.savePoster(categoryId!!)
    }

    /**
     * Wires the title, tab styling, both poster views and the three share buttons; the tabs
     * themselves are added later, when the detail arrives.
     */
    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_poster_template_title)
            .setTitle("海报模板")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })

        // A selected tab shows 16sp accent text and an unselected one 14sp grey; each tab view's
        // tag holds its category index, set when the tab was created.
        findViewById<TabLayout>(R.id.wt_act_poster_template_tab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        if (view is TextView) {
                            view.textSize = 16f
                            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
                            // 切换tab也需要重新获取数据，并且提示loading
                            if (posterLoaded) {
                                // Tab switches after the initial load pass isRefresh as false, so
                                // they never scroll to posterId.
                                loadCategoryPosters(view.tag as Int)
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        if (view is TextView) {
                            view.textSize = 14f
                            view.setTextColor(Color.parseColor("#999999"))
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer)
            .setOnPosterTemplateViewerViewListener(this)

        findViewById<PosterTemplateThumbView>(R.id.wt_act_poster_template_thumb)
            .setPosterTemplateThumbViewListener(this)

        shareWeChat()
        shareWeChatMon()
        shareStore()
    }

    /**
     * Sends the current poster card with SHARE_MEDIA.WEIXIN.
     */
    private fun shareWeChat() {

        val shareView = findViewById<ShapeTextView>(R.id.tv_wx_share)
        shareView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ClickGuard is shared, so the throttle spans every button using it: a repeat
                // click on the same button within 1000 ms is dropped without moving the window,
                // e.g. clicks at 0, 600 and 1200 ms run the first and third only.
                if (shareView.hashCode() == ClickGuard.lastViewHash) {
                    if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) return

                    // The time is stamped before the QR and list checks, so a click that then
                    // returns early still starts a new window.
                    ClickGuard.lastClickTime = System.currentTimeMillis()

                    if (qrBitmap == null) return

                    if (posterList.isEmpty()) return

                    // The indicator is hidden again by onShareResult or onPosterSaved.
                    showLoading(true)

                    // Position of the poster shown in the large viewer; the same index picks the
                    // entry in posterList, so both must come from the same list.
                    val currentIndex = findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).getCurrentPosition()

                    // 截取当前海报卡片的Bitmap
                    val recyclerView =
                        findViewById<PosterTemplateViewerView>(
                            R.id.wt_act_poster_template_viewer
                        ).getViewPager().getChildAt(0) as RecyclerView
                    // The pager's first child is cast to RecyclerView so its layout manager can
                    // return the page view at currentIndex; only that page's clUserCard layout is
                    // drawn, at its on-screen size.
                    val bitmap: Bitmap? = recyclerView.layoutManager?.findViewByPosition(currentIndex)
                        ?.findViewById<ConstraintLayout>(R.id.clUserCard)?.captureView()
                    presenter?.sharePoster(SHARE_MEDIA.WEIXIN, posterList[currentIndex], bitmap!!)
                } else {
                    // First click on this button, or a click after another button: it takes over
                    // the shared guard and is never throttled.
                    ClickGuard.lastViewHash = shareView.hashCode()
                    ClickGuard.lastClickTime = System.currentTimeMillis()
                    if (qrBitmap == null) return

                    if (posterList.isEmpty()) return

                    showLoading(true)

                    val currentIndex = findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).getCurrentPosition()

                    // 截取当前海报卡片的Bitmap
                    val recyclerView =
                        findViewById<PosterTemplateViewerView>(
                            R.id.wt_act_poster_template_viewer
                        ).getViewPager().getChildAt(0) as RecyclerView
                    val bitmap: Bitmap? = recyclerView.layoutManager?.findViewByPosition(currentIndex)
                        ?.findViewById<ConstraintLayout>(R.id.clUserCard)?.captureView()
                    presenter?.sharePoster(SHARE_MEDIA.WEIXIN, posterList[currentIndex], bitmap!!)
                }

            }
        })
    }

    /**
     * Same flow as shareWeChat, but passes SHARE_MEDIA.WEIXIN_CIRCLE.
     */
    private fun shareWeChatMon() {

        val shareView = findViewById<ShapeTextView>(R.id.tv_friends_share)
        shareView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (shareView.hashCode() == ClickGuard.lastViewHash) {
                    if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) return
                    ClickGuard.lastClickTime = System.currentTimeMillis()
                    if (qrBitmap == null) return

                    if (posterList.isEmpty()) return

                    showLoading(true)

                    val currentIndex = findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).getCurrentPosition()

                    // 截取当前海报卡片的Bitmap
                    val recyclerView =
                        findViewById<PosterTemplateViewerView>(
                            R.id.wt_act_poster_template_viewer
                        ).getViewPager().getChildAt(0) as RecyclerView
                    val bitmap: Bitmap? = recyclerView.layoutManager?.findViewByPosition(currentIndex)
                        ?.findViewById<ConstraintLayout>(R.id.clUserCard)?.captureView()
                    presenter?.sharePoster(SHARE_MEDIA.WEIXIN_CIRCLE, posterList[currentIndex], bitmap!!)
                } else {
                    ClickGuard.lastViewHash = shareView.hashCode()
                    ClickGuard.lastClickTime = System.currentTimeMillis()

                    if (qrBitmap == null) return

                    if (posterList.isEmpty()) return

                    showLoading(true)

                    val currentIndex = findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).getCurrentPosition()

                    // 截取当前海报卡片的Bitmap
                    val recyclerView =
                        findViewById<PosterTemplateViewerView>(
                            R.id.wt_act_poster_template_viewer
                        ).getViewPager().getChildAt(0) as RecyclerView
                    val bitmap: Bitmap? = recyclerView.layoutManager?.findViewByPosition(currentIndex)
                        ?.findViewById<ConstraintLayout>(R.id.clUserCard)?.captureView()
                    presenter?.sharePoster(SHARE_MEDIA.WEIXIN_CIRCLE, posterList[currentIndex], bitmap!!)
                }


            }
        })
    }

    /**
     * Same flow as shareWeChat for the save-to-local button, passing SHARE_MEDIA.MORE.
     */
    private fun shareStore() {

        val shareView = findViewById<ShapeTextView>(R.id.tv_save_local)
        shareView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (shareView.hashCode() == ClickGuard.lastViewHash) {

                    if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) return
                    ClickGuard.lastClickTime = System.currentTimeMillis()
                    if (qrBitmap == null) return
                    if (posterList.isEmpty()) return

                    showLoading(true)

                    val currentIndex = findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).getCurrentPosition()

                    // 截取当前海报卡片的Bitmap
                    val recyclerView =
                        findViewById<PosterTemplateViewerView>(
                            R.id.wt_act_poster_template_viewer
                        ).getViewPager().getChildAt(0) as RecyclerView
                    val bitmap: Bitmap? = recyclerView.layoutManager?.findViewByPosition(currentIndex)
                        ?.findViewById<ConstraintLayout>(R.id.clUserCard)?.captureView()
                    presenter?.sharePoster(SHARE_MEDIA.MORE, posterList[currentIndex], bitmap!!)
                } else {
                    ClickGuard.lastViewHash = shareView.hashCode()
                    ClickGuard.lastClickTime = System.currentTimeMillis()

                    if (qrBitmap == null) return

                    if (posterList.isEmpty()) return

                    showLoading(true)

                    val currentIndex = findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).getCurrentPosition()

                    // 截取当前海报卡片的Bitmap
                    val recyclerView =
                        findViewById<PosterTemplateViewerView>(
                            R.id.wt_act_poster_template_viewer
                        ).getViewPager().getChildAt(0) as RecyclerView
                    val bitmap: Bitmap? = recyclerView.layoutManager?.findViewByPosition(currentIndex)
                        ?.findViewById<ConstraintLayout>(R.id.clUserCard)?.captureView()
                    presenter?.sharePoster(SHARE_MEDIA.MORE, posterList[currentIndex], bitmap!!)
                }
            }
        })
    }

    /**
     * Receives the poster detail and a Base64 QR string, builds one tab per sub-category and
     * starts the first list load; a failed result or null data changes nothing.
     */
    override fun onPosterDetailLoaded(isOk: Boolean, data: PosterBean?, qrCode: String) {
        if (isOk && data != null) {
            // decodeByteArray returns null when the decoded bytes are not an image, and the decode
            // throws on text that is not Base64. qrBitmap then stays null and every share button
            // returns without doing anything.
            this.qrBitmap = try {
                val bitmap: ByteArray = Base64.decode(qrCode, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)
            } catch (e: IllegalArgumentException) {
                null
            }
            // Kept for loadCategoryPosters, which reads categories by tab index.
            currentPoster = data
            data.name?.let {
                findViewById<TitleTextBarView>(R.id.wt_act_poster_template_title).setTitle(it)
            }

            // The last category whose id equals a non-blank tagCategoryId wins; e.g. categories A,
            // B, C with tagCategoryId equal to B's id give index 1, otherwise 0.
            var selectTabIndex = 0
            data.picPosterCategoryVos?.forEachIndexed { index, posterCategoryBean ->
                findViewById<TabLayout>(R.id.wt_act_poster_template_tab).newTab().apply {
                    setCustomView(R.layout.wt_poster_template_tab_item)
                    (customView as TextView).text = posterCategoryBean.name
                    (customView as TextView).tag = index
                    findViewById<TabLayout>(R.id.wt_act_poster_template_tab).addTab(this)
                }

                if (posterCategoryBean.id == tagCategoryId && !tagCategoryId.isNullOrBlank()) {
                    selectTabIndex = index
                }
            }
            if (!data.picPosterCategoryVos.isNullOrEmpty()) {
                // More than four tabs scroll, up to four share the width; e.g. 4 tabs are fixed, 5
                // scrollable.
                if (data.picPosterCategoryVos!!.size > 4) {
                    findViewById<TabLayout>(R.id.wt_act_poster_template_tab).tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    findViewById<TabLayout>(R.id.wt_act_poster_template_tab).tabMode = TabLayout.MODE_FIXED
                }
                findViewById<TabLayout>(R.id.wt_act_poster_template_tab).getTabAt(selectTabIndex)?.select()

                // 有海报ID时，加载完成后定位到该海报
                loadCategoryPosters(selectTabIndex, !posterId.isNullOrBlank())
                // Set after the select call above, so that selection causes no duplicate load;
                // with no categories it stays false and later tab taps load nothing.
                posterLoaded = true
            }
        }
    }

    /**
     * Loads the posters of the category at a tab index; get throws for an index outside the
     * category list. Nothing happens before the detail has arrived.
     */
    fun loadCategoryPosters(position: Int, isRefresh: Boolean = false) {
        currentPoster?.let { posterBean ->
            posterBean.picPosterCategoryVos?.get(position)?.run {
                showLoading(true)
                // A category without an id sends no request.
                id?.let { presenter?.getPosterList(it, isRefresh) }
            }
        }
    }

    /**
     * Loading is hidden whether or not the load succeeded; on failure the previous posters stay.
     */
    override fun onPosterListLoaded(isOk: Boolean, posters: ArrayList<PosterBean?>?, isRefresh: Boolean) {
        showLoading(false)
        if (isOk) {
            posterList.clear()
            // Null entries are dropped.
            posters?.let { posterList.addAll(it.filterNotNull()) }
            findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).refresh()
            // The thumbnail strip goes back to the first poster after every reload.
            findViewById<PosterTemplateThumbView>(R.id.wt_act_poster_template_thumb).resetToFirst()
            // Only a refresh load with a posterId scrolls; the search stops at the first match,
            // and nothing more happens when no poster matches.
            if (isRefresh) {
                if (!posterId.isNullOrBlank()) {
                    posters?.let { postserItem ->
                        // 在刷新后，有海报ID 需要获取海报ID在集合中的位置让recyclerview进行滚动
                        for ((index, data) in postserItem.withIndex()) {
                            if (data?.id == posterId) {
                                findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).setCurrentItem(index)
                                findViewById<PosterTemplateThumbView>(R.id.wt_act_poster_template_thumb).setCurrentItem(index)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the image to store and its target path; the file is written only after the storage
     * read and write permissions are granted.
     */
    override fun onPosterSaved(shareBitmap: Bitmap, savePath: String) {
        showLoading(false)
        permission.PermissionRequester(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { granted ->
                if (granted) {
                    if (FileUtils.saveBitmap(shareBitmap, savePath)) {
                        ToastUtils2.show("海报已保存")
                    } else {
                        ToastUtils2.show("海报保存失败请重试")
                    }
                } else {
                    // On denial, a dialog offers to open the app's details settings so the
                    // permission can be granted there; cancel just closes it.
                    AlertDialog.Builder(this)
                        .setTitle("权限申请")
                        .setMessage("在 设置-" + AppInfo.getAppName() + "-权限 中开启读写权限")
                        .setPositiveButton(
                            "确定"
                        ) { _, _ ->
                            AppUtils.openAppDetailsSettings()
                        }
                        .setNegativeButton("取消", null)
                        .show()

                }
            }


    }

    /**
     * Success is silent; only a failure shows the presenter's message.
     */
    override fun onShareResult(isSuccess: Boolean, msg: String) {
        showLoading(false)

        if (!isSuccess) {
            ToastUtils2.show(msg)
        }
    }

    /**
     * Nulling after recycle means later getQrBitmap calls return null rather than a recycled
     * bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        qrBitmap?.recycle()
        qrBitmap = null
    }

    override fun createPresenter(): PosterPresenter2 = PosterPresenter2(this)

    override fun getContext2(): Context = this

    /**
     * Returns bindToLifecycle() so that streams composed with it stop at the matching lifecycle
     * event.
     */
    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> = bindToLifecycle()

    /**
     * Returns the backing list itself, not a copy.
     */
    override fun getPosters(): List<PosterBean> {
        return posterList
    }

    /**
     * Same backing list as getPosters.
     */
    override fun getPosters2(): List<PosterBean> {
        return posterList
    }

    /**
     * Passes the id of the poster on this page to the presenter's deletePoster; ignored while the
     * list is empty or when the poster has no id.
     */
    override fun notifyPageSelected(position: Int) {
        if (posterList.isEmpty()) return
        posterList[position].id?.let { presenter?.deletePoster(it) }
    }

    /**
     * A thumbnail tap moves the large viewer to the same index.
     */
    override fun onItemSelected(position: Int) {
        findViewById<PosterTemplateViewerView>(R.id.wt_act_poster_template_viewer).setCurrentItem(position)
    }

    /**
     * A viewer page change moves the thumbnail selection, keeping both views on one index.
     */
    override fun onPageChanged(position: Int) {
        findViewById<PosterTemplateThumbView>(R.id.wt_act_poster_template_thumb).setCurrentItem(position)
    }

    /**
     * Null before a successful decode and after onDestroy.
     */
    override fun getQrBitmap(): Bitmap? = qrBitmap

    /**
     * Draws the view at its current size onto a new ARGB_8888 bitmap at 4 bytes per pixel, e.g. a
     * 1080×1920 card takes about 8.3 MB; a view with zero width or height makes createBitmap
     * throw.
     */
    private fun View.captureView(): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bmp))
        return bmp
    }
}
