/*
 * Combines an AZSideBar with a hint card that shows the letter being touched. The wrapper
 * registers itself as the side bar's listener. It shows the card with the letter on each change,
 * hides it on release, and forwards both events to an optional outside listener.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import com.aldavik.working.R

class AZHintSideBar : RelativeLayout, AZSideBar.OnLetterChangedListener {
    // Caches looked-up child views; only views that were found are stored
    private var viewCache = mutableMapOf<Int, View>()
    private fun findCachedView(@IdRes resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById(resId) ?: return null
        }
    }

    @Suppress("unused")
    fun clearCachedViews() {
        viewCache.clear()
    }

    private var chooseLetterListener: AZSideBar.OnLetterChangedListener? = null

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_hint_side_bar, this)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_hint_side_bar, this)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_hint_side_bar, this)
        initView()
    }

    /**
     * This must run after inflation because it looks up inflated children. The card starts hidden
     * so that it appears only while a letter is touched.
     */
    private fun initView() {
        findCachedView(R.id.wt_view_side_bar_tv_card)!!.visibility = View.GONE
        val itemSideBar = findCachedView(R.id.wt_view_side_bar_view)!! as AZSideBar
        itemSideBar.setOnTouchingLetterChangedListener(this)
    }

    /**
     * The side bar calls this only when the touched index changes, so the text and card update
     * once per new letter; pressing on A and sliding to B fires twice.
     */
    override fun onLetterChanged(letter: String) {
        (findCachedView(R.id.wt_view_side_bar_tv_hint)!! as TextView).text = letter
        findCachedView(R.id.wt_view_side_bar_tv_card)!!.visibility = View.VISIBLE
        chooseLetterListener?.onLetterChanged(letter)
    }

    override fun onTouchReleased() {
        findCachedView(R.id.wt_view_side_bar_tv_card)!!.visibility = View.GONE
        chooseLetterListener?.onTouchReleased()
    }

    /**
     * Passing null stops the forwarding, but the card still shows and hides.
     */
    fun setOnChooseLetterChangedListener(listener: AZSideBar.OnLetterChangedListener?) {
        this.chooseLetterListener = listener
    }

}
