/*
 * Builds a bar of three sort buttons, a filter toggle and two mutually exclusive status buttons
 * from one inflated layout, and keeps the chosen state in three public fields: sort type, sort
 * value and the upper/lower status. Each constructor wires every button to an internal handler,
 * which first checks DebounceState and then updates the fields and restyles the labels. Sort and
 * status changes end by sending all three fields to the one registered MenuChangeListener. The
 * filter toggle only changes visibility and styling and sends nothing. All child lookups go
 * through a per-instance map cache.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DebounceState
import com.aldavik.working.R

/**
 * 商品管理首页 各个菜单按钮点击
 *
 */
class MallManagerMenuView : FrameLayout {

    /**
     * Single receiver of state changes. It stays null until setOnMallManagerMenuViewListener is
     * called, so taps before that update the fields and styling without telling anyone.
     */
    private var mListener: MenuChangeListener? = null

    /**
     * 排序类型
     */
    var mSortType = 1

    /**
     * 类型的排序值
     */
    var mSort = 0

    /**
     * 上架/下架筛选：0 未选，1 上架，2 下架
     */
    var mUpper = 0

    /**
     * Inflates the layout into this frame, hooks up all six clickable children and starts with the
     * zh label highlighted. viewCache is already initialised here because Kotlin runs property
     * initialisers before a secondary constructor's body. Each !! throws if the layout lacks that
     * id.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_mall_manager_layout, this)
        findCachedView(R.id.wt_view_mall_manager_zh)!!.setOnClickListener {
            onZhClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_xl)!!.setOnClickListener {
            onXlClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_jg)!!.setOnClickListener {
            onJgClick(this, it)
        }
        // Both separator lines start hidden. onFilterClick later reads the first line's visibility
        // as the filter's open flag, so this is the closed starting state.
        findCachedView(R.id.wt_view_mall_manager_line)!!.visibility = View.GONE
        findCachedView(R.id.wt_view_mall_manager_line_2)!!.visibility = View.GONE
        findCachedView(R.id.wt_view_mall_manager_sx)!!.setOnClickListener {
            onFilterClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_upper)!!.setOnClickListener {
            onUpperClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_lower)!!.setOnClickListener {
            onLowerClick(this, it)
        }
        // Gives the same state a zh tap produces in setShortMenu, but without calling the
        // listener, which cannot have been set yet.
        mSort = 0
        mSortType = 1
        (findCachedView(R.id.wt_view_mall_manager_zh) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_mall_manager_layout, this)
        findCachedView(R.id.wt_view_mall_manager_zh)!!.setOnClickListener {
            onZhClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_xl)!!.setOnClickListener {
            onXlClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_jg)!!.setOnClickListener {
            onJgClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_line)!!.visibility = View.GONE
        findCachedView(R.id.wt_view_mall_manager_line_2)!!.visibility = View.GONE
        findCachedView(R.id.wt_view_mall_manager_sx)!!.setOnClickListener {
            onFilterClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_upper)!!.setOnClickListener {
            onUpperClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_lower)!!.setOnClickListener {
            onLowerClick(this, it)
        }
        mSort = 0
        mSortType = 1
        (findCachedView(R.id.wt_view_mall_manager_zh) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    /**
     * Same setup again, for callers that also pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.wt_view_mall_manager_layout, this)
        findCachedView(R.id.wt_view_mall_manager_zh)!!.setOnClickListener {
            onZhClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_xl)!!.setOnClickListener {
            onXlClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_jg)!!.setOnClickListener {
            onJgClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_line)!!.visibility = View.GONE
        findCachedView(R.id.wt_view_mall_manager_line_2)!!.visibility = View.GONE
        findCachedView(R.id.wt_view_mall_manager_sx)!!.setOnClickListener {
            onFilterClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_upper)!!.setOnClickListener {
            onUpperClick(this, it)
        }
        findCachedView(R.id.wt_view_mall_manager_lower)!!.setOnClickListener {
            onLowerClick(this, it)
        }
        mSort = 0
        mSortType = 1
        (findCachedView(R.id.wt_view_mall_manager_zh) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    /**
     * Resets all three sort labels to grey and both arrows to an unselected down arrow, then
     * highlights the tapped one and reports the new state. The xl and jg branches compare against
     * the clickable containers but style their _1 child labels.
     */
    private fun setShortMenu(v: View) {
        (findCachedView(R.id.wt_view_mall_manager_zh) as TextView).setTextColor(Color.parseColor("#666666"))
        (findCachedView(R.id.wt_view_mall_manager_xl_1) as TextView).setTextColor(Color.parseColor("#666666"))
        (findCachedView(R.id.wt_view_mall_manager_jg_1) as TextView).setTextColor(Color.parseColor("#666666"))
        setDownArrow(findCachedView(R.id.wt_view_mall_manager_xl_1) as TextView, false)
        setDownArrow(findCachedView(R.id.wt_view_mall_manager_jg_1) as TextView, false)
        // zh has no arrow and no direction, so it always yields sort type 1 with sort value 0.
        if (v == findCachedView(R.id.wt_view_mall_manager_zh)) {
            mSort = 0
            mSortType = 1
            (findCachedView(R.id.wt_view_mall_manager_zh) as TextView).setTextColor(
                ContextCompat.getColor(context, R.color.colorAccent)
            )
        } else if (v == findCachedView(R.id.wt_view_mall_manager_xl)) {
            // A second tap on the same column flips 2 to 1, and anything else starts at 2. Three
            // taps on xl from the start give: 1/0 becomes 2/2 with a down arrow, then 2/1 with an
            // up arrow, then 2/2 again. Coming from jg at 3/2, a tap on xl gives 2/2, not 2/1,
            // because mSortType differs.
            if (mSortType == 2 && mSort == 2) {
                mSort = 1
                setUpArrow(findCachedView(R.id.wt_view_mall_manager_xl_1) as TextView, true)
            } else {
                mSort = 2
                setDownArrow(findCachedView(R.id.wt_view_mall_manager_xl_1) as TextView, true)
            }
            mSortType = 2
            (findCachedView(R.id.wt_view_mall_manager_xl_1) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else if (v == findCachedView(R.id.wt_view_mall_manager_jg)) {
            // Same toggle as the xl branch, keyed on sort type 3.
            if (mSortType == 3 && mSort == 2) {
                mSort = 1
                setUpArrow(findCachedView(R.id.wt_view_mall_manager_jg_1) as TextView, true)
            } else {
                mSort = 2
                setDownArrow(findCachedView(R.id.wt_view_mall_manager_jg_1) as TextView, true)
            }
            mSortType = 3
            (findCachedView(R.id.wt_view_mall_manager_jg_1) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        // mUpper is sent unchanged, so the listener always receives the full state and not just
        // the sort part.
        mListener?.onMenuStateChanged(mSortType, mSort, mUpper)
    }

    /**
     * Puts an up arrow, in its selected or unselected variant, at the end of the label.
     * setCompoundDrawables draws with the drawable's own bounds, so these are set to its minimum
     * size first. The other three sides are cleared.
     */
    internal fun setUpArrow(tv: TextView, isSelect: Boolean) {
        if (isSelect) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wt_mall_manager_arrow_up_1)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wt_mall_manager_arrow_up_0)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Down-arrow counterpart of setUpArrow, with the same bounds step and the same replacement of
     * all four compound drawables.
     */
    internal fun setDownArrow(tv: TextView, isSelect: Boolean) {
        if (isSelect) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wt_mall_manager_arrow_down_1)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wt_mall_manager_arrow_down_0)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Sort handlers take the view and the clicked child explicitly. When DebounceState reports a
     * recent tap, the click is dropped with no state change.
     */
    internal fun onZhClick(v: MallManagerMenuView, it: View) {
        if (DebounceState.isDebounced()) return
        v.setShortMenu(it)
    }

    internal fun onXlClick(v: MallManagerMenuView, it: View) {
        if (DebounceState.isDebounced()) return
        v.setShortMenu(it)
    }

    /**
     * All three sort handlers share setShortMenu, which tells them apart by comparing the clicked
     * view.
     */
    internal fun onJgClick(v: MallManagerMenuView, it: View) {
        if (DebounceState.isDebounced()) return
        v.setShortMenu(it)
    }

    /**
     * Passes the current visibility of the first separator as isOpen, so each tap flips the filter
     * between open and closed.
     */
    internal fun onFilterClick(v: MallManagerMenuView, it: View) {
        if (DebounceState.isDebounced()) return
        v.updateFilterState(v.findCachedView(R.id.wt_view_mall_manager_line)!!.visibility == View.VISIBLE)
    }

    /**
     * Tapping upper toggles mUpper between 0 and 1. Selecting it also unstyles lower, so at most
     * one of the two looks checked. For example, with mUpper at 2, a tap sets 1, highlights upper
     * and greys lower.
     */
    internal fun onUpperClick(v: MallManagerMenuView, it: View) {
        if (DebounceState.isDebounced()) return
        if (v.mUpper == 1) {
            v.mUpper = 0
            v.updateUpperStyle(false)
        } else {
            v.mUpper = 1
            v.updateUpperStyle(true)
            v.updateLowerStyle(false)
        }
        // The listener is told on both select and deselect, along with the current sort fields.
        v.mListener?.onMenuStateChanged(v.mSortType, v.mSort, v.mUpper)
    }

    /**
     * Mirror of onUpperClick for the value 2, unstyling upper when lower is selected.
     */
    internal fun onLowerClick(v: MallManagerMenuView, it: View) {
        if (DebounceState.isDebounced()) return
        if (v.mUpper == 2) {
            v.mUpper = 0
            v.updateLowerStyle(false)
        } else {
            v.mUpper = 2
            v.updateLowerStyle(true)
            v.updateUpperStyle(false)
        }
        v.mListener?.onMenuStateChanged(v.mSortType, v.mSort, v.mUpper)
    }

    /**
     * isOpen is the state before the tap. True closes the filter: it hides both lines, greys the
     * label and shows filter_0. False opens it with the accent colour and filter_1. It never
     * touches mUpper or calls the listener.
     */
    internal fun updateFilterState(isOpen: Boolean) {
        if (isOpen) {
            findCachedView(R.id.wt_view_mall_manager_line)!!.visibility = View.GONE
            findCachedView(R.id.wt_view_mall_manager_line_2)!!.visibility = View.GONE
            (findCachedView(R.id.wt_view_mall_manager_sx) as TextView).setTextColor(Color.parseColor("#666666"))
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wt_mall_manager_filter_0)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            (findCachedView(R.id.wt_view_mall_manager_sx) as TextView).setCompoundDrawables(null, null, drawable, null)
        } else {
            findCachedView(R.id.wt_view_mall_manager_line)!!.visibility = View.VISIBLE
            findCachedView(R.id.wt_view_mall_manager_line_2)!!.visibility = View.VISIBLE
            (findCachedView(R.id.wt_view_mall_manager_sx) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wt_mall_manager_filter_1)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            (findCachedView(R.id.wt_view_mall_manager_sx) as TextView).setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Changes only the look of the upper button and leaves mUpper as it is, so the field and the
     * style can drift apart if only one of them is changed.
     */
    fun updateUpperStyle(isCheck: Boolean) {
        if (isCheck) {
            (findCachedView(R.id.wt_view_mall_manager_upper) as TextView).setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
            (findCachedView(R.id.wt_view_mall_manager_upper) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            (findCachedView(R.id.wt_view_mall_manager_upper) as TextView).setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
            (findCachedView(R.id.wt_view_mall_manager_upper) as TextView).setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * Same styling rules as updateUpperStyle, applied to the lower button.
     */
    fun updateLowerStyle(isCheck: Boolean) {
        if (isCheck) {
            (findCachedView(R.id.wt_view_mall_manager_lower) as TextView).setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
            (findCachedView(R.id.wt_view_mall_manager_lower) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            (findCachedView(R.id.wt_view_mall_manager_lower) as TextView).setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
            (findCachedView(R.id.wt_view_mall_manager_lower) as TextView).setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * Replaces any earlier listener. Nothing is sent on registration, so the starting state is
     * only available by reading mSortType, mSort and mUpper.
     */
    fun setOnMallManagerMenuViewListener(mListener: MenuChangeListener) {
        this.mListener = mListener
    }

    /**
     * As this view sets them, sortType is 1 to 3, and sortValue is 0 for type 1 and 1 or 2
     * otherwise. upper is 0, 1 or 2.
     */
    interface MenuChangeListener {
        fun onMenuStateChanged(sortType: Int, sortValue: Int, upper: Int)
    }

    /* ------------------------------ view cache ------------------------------ */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Returns the cached child if present; otherwise it searches the hierarchy and stores the hit.
     * A missing id is not stored, so it is searched again on every call and returns null.
     */
    private fun findCachedView(id: Int) =
        viewCache[id] ?: this.findViewById<View?>(id).also {
            if (it == null) return@also
            viewCache[id] = it
        }
    /* ------------------------------ view cache ------------------------------ */
}
