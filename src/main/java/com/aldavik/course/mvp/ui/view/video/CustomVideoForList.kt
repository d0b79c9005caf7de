/*
 * Adds a download button (an icon above a small label) to a JzvdStd list item and connects it to
 * one DownloadListener. The button's visibility follows every setAllControlsVisiblity call, and it
 * is hidden again after dissmissControlView. The same isDownloadAllowed check also gates clicks on
 * start and poster and every touch on the player. A listener returning false therefore blocks
 * playback interaction as well as downloads. With no listener registered, nothing is blocked and
 * tapping the button does nothing.
 */
package com.aldavik.course.mvp.ui.view.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DebounceState
import app.util.DimensionUtils
import cn.jzvd.JzvdStd
import com.aldavik.course.R

class CustomVideoForList : JzvdStd {
    /**
     * Created in initAddView from both constructors; it is nullable, so every access goes through
     * a safe call.
     */
    private var downloadLayout: LinearLayout? =null
    private val views = mutableMapOf<Int, View>()

    /**
     * The same listener decides both download requests and whether playback clicks and touches
     * reach the parent.
     */
    private var listener: DownloadListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        // initAddView runs after the super constructor, so the button is added as the last child
        // once the parent's own views exist.
        initAddView()
    }

    private fun initAddView() {
        downloadLayout = LinearLayout(context)
        downloadLayout?.orientation = LinearLayout.VERTICAL
        downloadLayout?.gravity = Gravity.CENTER_HORIZONTAL

        // The button sits at the right edge, vertically centred, 10dp from the edge. It starts
        // GONE until setAllControlsVisiblity passes a visible value.
        val layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        (layoutParams as FrameLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(10f)
        // The layout is added directly to the player view, not to any of the parent's control
        // containers.
        addView(
            downloadLayout, layoutParams
        )

        val imageView = ImageView(context)
        imageView.setImageResource(R.mipmap.course_video_player_download_ic)
        downloadLayout?.addView(
            imageView,
            LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(28f),
                DimensionUtils.dpToPx(28f)
            )
        )

        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        textView.setTextColor(Color.WHITE)
        textView.text = "下载"
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_HORIZONTAL
        // The negative 5dp top margin pulls the label up so it overlaps the lower edge of the 28dp
        // icon.
        lp.topMargin = -DimensionUtils.dpToPx(5f)
        downloadLayout?.addView(textView, lp)

        // Checks run in order: debounce, then isDownloadAllowed, then onDownloadRequested. For
        // example, a rapid second tap is dropped before the listener is consulted, and a false
        // from isDownloadAllowed stops the request.
        downloadLayout?.setOnClickListener { v ->
            if (DebounceState.isDebounced()
            ) return@setOnClickListener

            listener?.let { listener ->
                if (!listener.isDownloadAllowed()) return@setOnClickListener
                listener.onDownloadRequested()
            }

        }

        downloadLayout?.visibility = GONE

    }


    constructor(context: Context?) : super(context) {
        initAddView()
    }

    private fun hideDownloadLayout() {
        downloadLayout?.visibility = GONE
    }


    /**
     * The name matches the parent method it overrides.
     */
    override fun dissmissControlView() {
        super.dissmissControlView()
        // post queues the hide, so it runs after super.dissmissControlView has returned and after
        // anything already queued on the view.
        post { hideDownloadLayout() }
    }


    override fun setAllControlsVisiblity(
        x: Int,
        visibility: Int,
        y: Int,
        width: Int,
        height: Int,
        oldX: Int,
        oldY: Int
    ) {
        // The parent handles its controls first, and then the download button copies the same
        // visibility value.
        super.setAllControlsVisiblity(x, visibility, y, width, height, oldX, oldY)
        // The download button takes whatever visibility value setAllControlsVisiblity receives.
        downloadLayout?.visibility = visibility
    }

    override fun onClick(v: View) {

        // Only the start and poster ids are gated; clicks on any other view always reach
        // super.onClick.
        if (v.id == cn.jzvd.R.id.start
            || v.id == cn.jzvd.R.id.poster
        ) {
            listener?.let {
                // Returning here skips super.onClick, so the parent never handles the click and
                // playback does not start from it.
                if (!it.isDownloadAllowed()) return
            }

        }
        super.onClick(v)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        listener?.let {
            // Returning true consumes the touch without calling super.onTouch, so the parent's
            // touch handling is skipped entirely.
            if (!it.isDownloadAllowed()) return true
        }
        return super.onTouch(v, event)
    }


    /**
     * 清空ViewMap缓存
     */
    fun clearViewCache() {
        views.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return views[viewId] ?: findViewById<View>(viewId)?.also {
            views[viewId] = it
        }
    }

    fun setOnCustomVideoForListListener(listener: DownloadListener) {
        this.listener = listener
    }

    interface DownloadListener {
        fun onDownloadRequested()
        /**
         * The default of true means an implementer only overrides this to block downloads and
         * playback input.
         */
        fun isDownloadAllowed(): Boolean = true
    }
}
