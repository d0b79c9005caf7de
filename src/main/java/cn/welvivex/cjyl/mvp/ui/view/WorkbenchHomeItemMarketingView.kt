/*
 * Shows one topic's first course and up to two posters, sizing the course cover and poster column
 * from the screen width when the view is built. setData hides the whole view when there is nothing
 * to show. Otherwise it toggles each card and a placeholder, then binds images, text and click
 * listeners. Both click handlers debounce, need a non-blank topic id and stop if
 * StoreGuard.checkOrJoinItem returns true, before calling H5Router. Children are found through
 * findCachedView, which keeps findViewById results in viewCache until clearCache.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.image.loadUrl
import app.navigation.H5Router
import app.util.DebounceState as ClickGuardInstance
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.entity.res.ItemCourseInfo
import com.aldavik.common.entity.PosterBean
import ui.dialog.StoreGuard

/**
 * 课程和海报区域
 */
class WorkbenchHomeItemMarketingView : FrameLayout {

    /**
     * Each constructor inflates the layout before initLayout, because initLayout looks up children
     * of that layout. viewCache's initializer runs before any constructor body, so the cache is
     * ready when initLayout uses it.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_marketing_layout, this)
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_marketing_layout, this)
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_marketing_layout, this)
        initLayout()
    }

    /**
     * 初始化UI布局
     */
    private fun initLayout() {
        // 课程图片比例为 141 : 81
        val courseCover = findCachedView(R.id.wt_home_item_marketing_course_cover_card) as CardView
        // Cover width is half of the screen width minus 78dp, in whole pixels. For example, a
        // 1080px screen at 3x density gives (1080 - 234) / 2 = 423, and a height of 423 * 81 / 141
        // = 243. Multiplying before dividing limits integer truncation to one step.
        val coverWidth = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(78f)) / 2
        val coverHeight = coverWidth * 81 / 141
        courseCover.layoutParams.height = coverHeight
        // 海报图片比例为 69 : 122
        val posterHeight = findCachedView(R.id.wt_home_item_marketing_poster_1_2) as LinearLayout
        // Each poster is half of the cover width less 6px. With the numbers above, it is (423 - 6)
        // / 2 = 208 wide and 208 * 122 / 69 = 367 tall after truncation.
        val posterWidth = ((ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(78f)) / 2 - 6) / 2
        val posterContentHeight = posterWidth * 122 / 69
        posterHeight.layoutParams.height = posterContentHeight
        // 课程名称行间距
        val courseName = findCachedView(R.id.wt_home_item_marketing_course_name) as TextView
        // Adds 10px extra spacing and scales line height by 0.9.
        courseName.setLineSpacing(10F, 0.9F)
    }

    /**
     * 当前专题
     */
    private var currentItem: ItemBean? = null

    /**
     * 布局缓存
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 设置课程和海报数据
     */
    fun setData(
        itemBean: ItemBean?,
        courseList: List<ItemCourseInfo>?,
        posterList: List<PosterBean>?
    ) {
        // A null topic, or both lists null or empty, hides the view and leaves currentItem and
        // earlier bindings as they were.
        if (itemBean == null || (courseList.isNullOrEmpty() && posterList.isNullOrEmpty())) {
            this.visibility = View.GONE
            return
        }
        // 设置专题项目数据
        currentItem = itemBean
        // 显示
        this.visibility = View.VISIBLE
        // 默认显示课程与海报
        (findCachedView(R.id.wt_home_item_marketing_course_view) as CardView).visibility = View.VISIBLE
        (findCachedView(R.id.wt_home_item_marketing_poster_view) as CardView).visibility = View.VISIBLE
        // Reset both cards to visible and the placeholder to hidden, since the view may be
        // rebound. The checks below then hide an empty card and show the placeholder.
        findCachedView(R.id.wt_home_item_marketing_seat_view)!!.visibility = View.GONE
        // 课程为空
        if (courseList.isNullOrEmpty()) {
            (findCachedView(R.id.wt_home_item_marketing_course_view) as CardView).visibility = View.GONE
            findCachedView(R.id.wt_home_item_marketing_seat_view)!!.visibility = View.VISIBLE
        }
        // 海报为空
        if (posterList.isNullOrEmpty()) {
            (findCachedView(R.id.wt_home_item_marketing_poster_view) as CardView).visibility = View.GONE
            findCachedView(R.id.wt_home_item_marketing_seat_view)!!.visibility = View.VISIBLE
        }
        // 课程
        if (!courseList.isNullOrEmpty()) {
            // Only the first course is shown, and its click uses the itemBean passed to this call.
            val courseItem = courseList[0]
            (findCachedView(R.id.wt_home_item_marketing_course_cover) as ImageView).loadUrl(courseItem.picPropaganda, true)
            (findCachedView(R.id.wt_home_item_marketing_course_name) as TextView).text = courseItem.name
            (findCachedView(R.id.wt_home_item_marketing_course_view) as CardView).setOnClickListener {
                onCourseClicked(itemBean, this) }
        }
        // 海报
        if (posterList != null) {
            if (posterList.size >= 1) {
                val posterItem1 = posterList[0]
                (findCachedView(R.id.wt_home_item_marketing_poster_1) as ImageView).loadUrl(posterItem1.pic, true)
            }
            // With exactly one poster, the second slot becomes INVISIBLE and keeps its space. With
            // two or more posters, the first two are shown and the rest are ignored.
            if (posterList.size == 1) {
                (findCachedView(R.id.wt_home_item_marketing_poster_2_layout) as FrameLayout).visibility = View.INVISIBLE
            }
            if (posterList.size >= 2) {
                val posterItem2 = posterList[1]
                (findCachedView(R.id.wt_home_item_marketing_poster_2) as ImageView).loadUrl(posterItem2.pic, true)
                (findCachedView(R.id.wt_home_item_marketing_poster_2_layout) as FrameLayout).visibility = View.VISIBLE
            }
            (findCachedView(R.id.wt_home_item_marketing_poster_view) as CardView).setOnClickListener {
                // Unlike the course click, this reads currentItem at click time, so it uses the
                // topic from the latest setData.
                onPosterClicked(this)
            }
        }
    }

    /**
     * 课程
     */
    private fun onCourseClicked(
        itemBean: ItemBean,
        view: WorkbenchHomeItemMarketingView
    ) {
        // Checks run in order: a fast repeat click, a blank id, then StoreGuard returning true.
        // Each one ends the click. The context cast throws if the host is not an
        // AppCompatActivity.
        if (ClickGuardInstance.isFastClick()) {
            return
        }
        if (itemBean.id.isNullOrBlank()) {
            return
        }
        if (StoreGuard.checkOrJoinItem(view.context as AppCompatActivity, itemBean.id, itemBean.isJoin )) {
            return
        }
        H5Router.openCourseList(itemBean.id)
    }

    /**
     * 海报
     */
    private fun onPosterClicked(view: WorkbenchHomeItemMarketingView) {
        if (ClickGuardInstance.isFastClick()) {
            return
        }
        val itemBean = currentItem ?: return
        if (itemBean.id.isNullOrBlank()) {
            return
        }
        if (StoreGuard.checkOrJoinItem(view.context as AppCompatActivity, itemBean.id, itemBean.isJoin )) {
            return
        }
        H5Router.openMarketingSupport(itemBean.id, 1)
    }

    /**
     * 清除布局缓存
     */
    fun clearCache() {
        // Later lookups go back to findViewById and refill the map.
        viewCache.clear()
    }

    /**
     * 优化findViewById查找耗时
     */
    fun findCachedView(id: Int): View? {
        // Only non-null results are cached, so a missing id is searched again on every call.
        // Callers cast the result, which throws on null.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null ) {
                viewCache[id] = view
            }
        }
        return view
    }

}
