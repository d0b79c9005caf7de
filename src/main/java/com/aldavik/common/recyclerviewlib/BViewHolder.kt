package com.aldavik.common.recyclerviewlib

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder基类
 */
abstract class BViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * V is chosen by the caller and the cast is unchecked, so a wrong V fails where the result is
     * used.
     */
    abstract fun <V : View> getView(@IdRes id: Int): V?

    abstract fun setVisibility(@IdRes id: Int, visible: Int): BViewHolder

    /**
     * The setters return this holder so calls can be chained, e.g. setText2(a, s).setVisibility(b,
     * View.GONE).
     */
    abstract fun setText2(@IdRes id: Int, text: String?): BViewHolder

    /**
     * 设置ImageView的资源
     *
     * @param id   控件ID
     * @param imageResId 图片资源
     */
    abstract fun setImageResource(@IdRes id: Int, @DrawableRes imageResId: Int): BViewHolder

    /**
     * 设置view的CheckStatus
     *
     * @param id   控件ID
     * @param checked 选中状态
     */
    abstract fun setChecked2(@IdRes id: Int, checked: Boolean): BViewHolder

    /**
     * 设置View背景
     * @param id   控件ID
     * @param res 背景图片资源
     */
    abstract fun setBackground(@IdRes id: Int, res: Int): BViewHolder

    /**
     * 设置TextView文本颜色
     * @param id   控件ID
     * @param color 颜色
     */
    abstract fun setTextColor(@IdRes id: Int, @ColorInt color: Int): BViewHolder
}
