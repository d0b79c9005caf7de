/*
 * Cycles a list of strings on a timer inside a TextSwitcher, showing each one in a TextView that
 * makeView builds. start() installs the view as its own factory, sets the bottom slide animations
 * and starts a one-thread scheduled executor. Each tick of that executor posts scrollText back to
 * the UI thread every rollingTime ms. pause() only clears running, so ticks keep arriving but
 * change nothing until start() sets it again. nextIndex always points at the item still to come,
 * so the item on screen is one behind it.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.AnimRes
import app.util.DimensionUtils
import com.aldavik.common.R
import java.util.ArrayList
import java.util.TimerTask
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SwitcherScrollingView : TextSwitcher, ViewSwitcher.ViewFactory {
  /**
   * Null until startTimer runs; start() and setTime() treat a non-null value as "timer is live".
   */
  private var scheduler: ScheduledThreadPoolExecutor? = null

  private var scrollTask: TimerTask? = null

  /**
   * Index the next tick will show; wraps back to 0 after the last item.
   */
  private var nextIndex: Int = 0

  private var dataSource: MutableList<String> = ArrayList()

  private val defaultTextSizeSp: Int = 14

  /**
   * Holds sp after readAttributes converts it, and makeView applies the number with the dip unit.
   */
  private var textSize: Int = 14

  private var textColor: Int = Color.BLACK

  /**
   * Milliseconds between the end of one tick and the start of the next.
   */
  private var rollingTime: Int = 3000

  /**
   * Read on every tick; false turns ticks into no-ops without stopping the executor.
   */
  private var running: Boolean = true

  /**
   * Records each TextView from makeView so onMeasure can resize it; reset() nulls it and makeView
   * recreates it.
   */
  private var textViews: ArrayList<TextView>? = ArrayList()
  private val viewCache = mutableMapOf<Int, View>()

  constructor(context: Context?) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    readAttributes(context, attrs)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // After the normal measure, every recorded TextView gets full width (-1) and height h. For
    // example, AT_MOST 200px at density 2 caps the height at 40dp = 80px, and padding of 10 top
    // and bottom leaves h = 60.
    textViews?.let {
      if (it.size > 0) {
        val maxW = resolveSizeOf(
          widthMeasureSpec,
          View.MeasureSpec.getSize(widthMeasureSpec)
        )
        val maxH = resolveSizeOf(heightMeasureSpec, dpToPx(40))
        val w = maxW - paddingLeft - paddingRight
        val h = maxH - paddingTop - paddingBottom
        it.forEach { textView ->
          textView.layoutParams = FrameLayout.LayoutParams(-1, h)
        }
      }
    }
  }

  // EXACTLY takes the spec size, AT_MOST is bounded by it, UNSPECIFIED keeps the default.
  private fun resolveSizeOf(measureSpec: Int, defaultSize: Int):Int{
    val mode  = View.MeasureSpec.getMode(measureSpec)
    val size = View.MeasureSpec.getSize(measureSpec)
    var result = defaultSize
    when(mode){
      View.MeasureSpec.EXACTLY -> {
        result = size
      }
      View.MeasureSpec.AT_MOST -> {
        // E.g. a limit of 200 with a default of 80 gives 80, and a limit of 50 gives 50.
        result = size.coerceAtMost(defaultSize)
      }
    }
    return result
  }

  private fun spToPx(sp: Int): Int {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP,
      sp.toFloat(), resources.displayMetrics
    ).toInt()
  }

  private fun pxToSp(pxValue: Float): Int {
    val fontScale = resources.displayMetrics.scaledDensity
    // Adding 0.5 before truncating rounds to nearest: 44px at scaledDensity 3 is 14.67, plus 0.5
    // is 15.17, which gives 15.
    return (pxValue / fontScale + 0.5f).toInt()
  }

  private fun dpToPx(dpValue: Int): Int {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(),
      resources.displayMetrics
    ).toInt()
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * Checks the cache first and only stores non-null lookups, so a missing id is searched again on
   * each call; entries stay until clearViewCache.
   */
  fun <T : View> findCachedView(id: Int): T? {
    var view = viewCache[id]
    if (view == null) {
      view = findViewById<View>(id)
      if (view != null) {
        viewCache[id] = view
      }
    }
    return view as? T
  }

  private fun readAttributes(context: Context, attrs: AttributeSet?) {
    // Each attribute falls back to the field's current value when absent.
    val obtain = context.obtainStyledAttributes(attrs, R.styleable.SwitcherView)
    textColor = obtain.getColor(
      R.styleable.SwitcherView_switcherTextColor,
      this.textColor
    )
    rollingTime = obtain.getInt(
      R.styleable.SwitcherView_switcherRollingTime,
      this.rollingTime
    )

    textSize = obtain.getDimensionPixelSize(
      R.styleable.SwitcherView_switcherTextSize,
      this.spToPx(this.defaultTextSizeSp)
    )
    // The size is read in px and turned back into sp, e.g. the 14sp default at scaledDensity 2
    // reads as 28px and returns to 14.
    this.textSize = pxToSp(this.textSize.toFloat())
    obtain.recycle()
  }

  override fun makeView(): View {
    val textView = TextView(context)
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize.toFloat())
    textView.setTextColor(this.textColor)
    textView.maxLines = 2
    textView.setLineSpacing(
      DimensionUtils.dpToPx(3f).toFloat(),
      1.0f
    )
    textView.ellipsize = TextUtils.TruncateAt.END
    textView.gravity = 16
    // Rebuilds the list when reset() has nulled it, so views from a later setFactory are still
    // tracked.
    if (textViews == null) {
      textViews = ArrayList()
    }
    textViews?.add(textView)
    return textView
  }

  /**
   * Returns the item last shown. If nextIndex is 0 it wraps to the last index, e.g. 2 for three
   * items; with an empty list it yields -1, which getCurrentItem avoids.
   */
  fun getCurrentIndex(): Int {
    var index = nextIndex - 1
    if (index < 0) {
      index = dataSource.size - 1
    }
    return index
  }

  fun getCurrentItem(): String {
    return if (this.dataSource.size > 0) {
      this.dataSource[getCurrentIndex()]
    } else ""
  }

  /**
   * Shows the next item at once even while paused, and does not shift the timer.
   */
  fun scrollNext() {
    scrollText(true)
  }

  fun setBottomAnimations() {
    this.setInAnimation(getContext(), R.anim.m_switcher_bottom_in)
    this.setOutAnimation(getContext(), R.anim.m_switcher_bottom_out)
  }

  fun setTopAnimations() {
    this.setInAnimation(getContext(), R.anim.m_switcher_top_in)
    this.setOutAnimation(getContext(), R.anim.m_switcher_top_out)
  }

  fun setRightAnimations() {
    this.setInAnimation(getContext(), R.anim.m_switcher_right_in)
    this.setOutAnimation(getContext(), R.anim.m_switcher_right_out)
  }

  fun setLeftAnimations() {
    this.setInAnimation(getContext(), R.anim.m_switcher_left_in)
    this.setOutAnimation(getContext(), R.anim.m_switcher_left_out)
  }

  fun setInAnimation(@AnimRes animationResId: Int) {
    this.setInAnimation(getContext(), animationResId)
  }

  fun setOutAnimation(@AnimRes animationResId: Int) {
    this.setOutAnimation(getContext(), animationResId)
  }

  fun setResource(dataSource: MutableList<String>) {
    // Keeps the caller's list object itself, so reset()'s clear() empties that same list.
    this.dataSource = dataSource
    this.nextIndex = 0
  }

  /**
   * Only the first call, or the first after reset(), sets the factory and the timer; later calls
   * just resume.
   */
  fun start() {
    this.running = true
    if (this.scheduler == null) {
      this.setFactory(this)
      this.setBottomAnimations()
      this.startTimer()
    }
  }

  private fun cancelTimer() {
    if (this.scheduler != null) {
      // Both references are nulled afterwards so startTimer builds a fresh executor and task.
      this.scheduler!!.remove(this.scrollTask)
      this.scheduler!!.shutdownNow()
      this.scheduler = null
    }

    if (this.scrollTask != null) {
      this.scrollTask!!.cancel()
      this.scrollTask = null
    }
  }

  private fun startTimer() {
    if (this.scheduler == null) {
      this.scheduler = ScheduledThreadPoolExecutor(1)
      this.scrollTask = object : TimerTask() {
        // Each tick moves to the next item on the UI thread unless paused.
        override fun run() {
          // The executor runs on its own thread, so setText must be posted to the view's UI
          // thread.
          post(
            Runnable { scrollText(running) })
        }
      }
      // The first tick comes after 10ms, then every rollingTime ms.
      this.scheduler!!.scheduleWithFixedDelay(
        this.scrollTask,
        10L,
        rollingTime.toLong(),
        TimeUnit.MILLISECONDS
      )
    }
  }

  private fun scrollText(isStart: Boolean) {
    if (this.dataSource.size > 0 && isStart) {
      // Shows the item at nextIndex and then advances it; with three items it shows 0, 1, 2, and
      // the 3 wraps to 0.
      this.setText(this.dataSource[this.nextIndex++])

      if (this.nextIndex > this.dataSource.size - 1) {
        this.nextIndex = 0
      }
    }
  }

  fun setTime(interval: Int) {
    this.rollingTime = interval
    // A running executor is rebuilt, so the new interval applies and the first tick again comes
    // after 10ms. Before start() only the interval is kept, and start() sets everything up with it.
    if (this.scheduler != null) {
      this.cancelTimer()
      this.startTimer()
    }
  }

  fun pause() {
    // Scheduled ticks keep running; call start() to show items again.
    this.running = false
  }

  /**
   * Stops the timer, empties the data and the TextView record and removes the child views. The
   * next start() then sees a null scheduler and rebuilds the views through setFactory.
   */
  override fun reset() {
    this.cancelTimer()

    if (this.dataSource.size > 0) {
      this.dataSource.clear()
    }
    if (textViews != null && textViews!!.size > 0) {
      textViews!!.clear()
      textViews = null
    }
    this.removeAllViews()
  }
}
