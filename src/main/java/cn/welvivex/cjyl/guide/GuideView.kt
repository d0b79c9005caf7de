/*
 * Shows a swipeable series of guide images in a ViewPager and reports progress and completion
 * through a Listener. Each constructor inflates the layout, registers this view for page changes,
 * hides the indicator row and wires the finish button. After that, setSources must be called to
 * supply the images and the callback. Page selection drives both the indicator highlight and
 * onProgress, while scrolling switches whether the finish button is clickable.
 */
package cn.welvivex.cjyl.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.version.Listener
import cn.welvivex.cjyl.R
import com.bumptech.glide.Glide
import app.util.DimensionUtils

/**
 * 引导图
 */
class GuideView : FrameLayout, ViewPager.OnPageChangeListener {

    /**
     * Stays 0 until setSources runs, so the last-page check compares against -1 and no item can
     * match it.
     */
    var pageCount = 0
    var callback: Listener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.app_layout_guide, this)
        findViewById<ViewPager>(R.id.app_layout_guide_viewpager).addOnPageChangeListener(this)
        findViewById<LinearLayout>(R.id.app_layout_guide_point).visibility = GONE
        findViewById<View>(R.id.app_layout_guide_to_main).setOnClickListener {
            // Checks the current item, not just clickability; with 3 images only item 2 triggers
            // onComplete.
            if (findViewById<ViewPager>(R.id.app_layout_guide_viewpager).currentItem == pageCount - 1) {
                callback?.onComplete()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.app_layout_guide, this)
        findViewById<ViewPager>(R.id.app_layout_guide_viewpager).addOnPageChangeListener(this)
        findViewById<LinearLayout>(R.id.app_layout_guide_point).visibility = GONE
        findViewById<View>(R.id.app_layout_guide_to_main).setOnClickListener {
            if (findViewById<ViewPager>(R.id.app_layout_guide_viewpager).currentItem == pageCount - 1) {
                callback?.onComplete()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.app_layout_guide, this)
        findViewById<ViewPager>(R.id.app_layout_guide_viewpager).addOnPageChangeListener(this)
        findViewById<LinearLayout>(R.id.app_layout_guide_point).visibility = GONE
        findViewById<View>(R.id.app_layout_guide_to_main).setOnClickListener {
            if (findViewById<ViewPager>(R.id.app_layout_guide_viewpager).currentItem == pageCount - 1) {
                callback?.onComplete()
            }
        }
    }

    /**
     * The callback and count are stored before the empty check, so an empty array keeps the
     * callback but builds no pages or indicator points.
     */
    fun setSources(sources: IntArray, callback: Listener) {
        this.callback = callback
        pageCount = sources.size
        if (pageCount < 1) return
        // A single params object is shared by every image view.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val views = ArrayList<View>()
        sources.forEach { res ->
            val imageView = AppCompatImageView(context)
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Each resource id is loaded by Glide into its own view, filling the page with
            // CENTER_CROP.
            Glide.with(context)
                    .load(res)
                    .into(imageView)
            views.add(imageView)
        }
        // Pages are handed to the adapter in the same order as the source array.
        findViewById<ViewPager>(R.id.app_layout_guide_viewpager).adapter = GuideAdapter(views)
        buildIndicators()
    }

    /**
     * Appends pageCount points after any existing children of the row, then highlights point 0.
     */
    fun buildIndicators() {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An 8dp left margin spaces the points, with one params object shared by all of them.
        params.setMargins(DimensionUtils.dpToPx(8f), 0, 0, 0)
        repeat(pageCount) {
            val point = AppCompatImageView(context)
            point.layoutParams = params
            point.scaleType = ImageView.ScaleType.FIT_XY
            point.setImageResource(R.drawable.app_shape_point_unselect)
            findViewById<LinearLayout>(R.id.app_layout_guide_point).addView(point)
        }
        selectPoint(0)
    }

    fun selectPoint(index: Int) {
        // Out-of-range indexes are ignored; with pageCount 3 only 0 to 2 are accepted.
        if (index < 0 || index > pageCount - 1) return
        repeat(pageCount) {
            // Points are found by child index, so child 0 must be the first point and every child
            // must be an AppCompatImageView.
            val point = findViewById<LinearLayout>(R.id.app_layout_guide_point).getChildAt(it) as AppCompatImageView
            if (it == index) {
                point.setImageResource(R.drawable.app_shape_point_select)
            } else {
                point.setImageResource(R.drawable.app_shape_point_unselect)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * position is the leftmost visible page, so the finish button is clickable only while that
     * page is the last one.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position == pageCount - 1) {
            findViewById<View>(R.id.app_layout_guide_to_main).isClickable = true
        } else {
            findViewById<View>(R.id.app_layout_guide_to_main).isClickable = false
        }
    }

    /**
     * Highlights the matching point and reports the zero-based position to the callback.
     */
    override fun onPageSelected(position: Int) {
        selectPoint(position)
        callback?.onProgress(position)
    }
}
