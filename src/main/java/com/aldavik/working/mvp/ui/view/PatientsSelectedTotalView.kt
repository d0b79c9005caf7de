/*
 * A select-all toggle that shows one of two icons for its checked state. When the button row is
 * clicked, it flips that state and reports the new value to an optional listener. The image view's
 * tag holds the current Boolean, so setSelectedTotal writes the stored state and the drawn icon
 * together. Each constructor inflates the layout, sets the state to false and then wires the
 * click, in that order. Views are looked up through a per-instance id cache.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DebounceState
import com.aldavik.working.R

class PatientsSelectedTotalView : FrameLayout {

    /**
     * Null until set, and clicks still flip the icon without one. It is told only of click-driven
     * changes, because setSelectedTotal called from code does not notify it.
     */
    private var listener: OnSelectedTotalChangeListener? = null

    interface OnSelectedTotalChangeListener {
        fun onSelectedTotalChanged(selectedTotal: Boolean)
    }


    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_patients_selected_total, this)
        // Must run before any click can arrive: onButtonClick casts the image tag to Boolean, and
        // this call stores the first Boolean there.
        setSelectedTotal(false)

        (findCachedView(R.id.wt_view_patients_selected_total_btn) as LinearLayout).setOnClickListener {
            onButtonClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_patients_selected_total, this)
        setSelectedTotal(false)

        (findCachedView(R.id.wt_view_patients_selected_total_btn) as LinearLayout).setOnClickListener {
            onButtonClick(it)
        }
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_patients_selected_total, this)
        setSelectedTotal(false)

        (findCachedView(R.id.wt_view_patients_selected_total_btn) as LinearLayout).setOnClickListener {
            onButtonClick(it)
        }
    }

    private fun onButtonClick(view: View?) {
        // When DebounceState reports a debounce, the click is dropped entirely, so neither the
        // icon nor the listener changes.
        if (DebounceState.isDebounced()) {
            return
        }

        // 返回当前状态的反状态
        val imageView = findCachedView(R.id.wt_view_patients_selected_total_img) as ImageView
        // Example: with the tag at true, the icon switches to wt_select_ic_0 and the listener
        // receives false.
        val selectedTotal = imageView.tag as Boolean
        setSelectedTotal(!selectedTotal)

        listener?.onSelectedTotalChanged(!selectedTotal)
    }

    /**
     * 设置事件监听器
     */
    fun setOnPatientsSelectedTotalViewListener(listener: OnSelectedTotalChangeListener) {
        this.listener = listener
    }

    /**
     * 设置全选
     */
    fun setSelectedTotal(selectedTotal: Boolean) {
        val imageView = findCachedView(R.id.wt_view_patients_selected_total_img) as ImageView
        imageView.tag = selectedTotal

        if (selectedTotal) {
            imageView.setImageResource(R.mipmap.wt_select_ic_1)
        } else {
            imageView.setImageResource(R.mipmap.wt_select_ic_0)
        }
    }


    /**
     * 缓存视图id和视图对象的映射
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 查找并缓存视图
     * @param resId 视图资源id
     * @return 对应的视图对象
     */
    fun findCachedView(resId: Int): View? {
        // Only views that were found are stored, so a missing id is searched for again on every
        // call. Stored entries stay until clearViewCache, after which the next call searches the
        // view hierarchy again.
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
