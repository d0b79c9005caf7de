/*
 * Caches the item's child views by id and applies common settings to them. Each setter looks the
 * view up, checks its type and returns this so calls can be chained. An id that is missing, or
 * that names a view of another type, is ignored.
 */
package com.aldavik.common.recyclerviewlib

import android.util.SparseArray
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

class ViewHolderImp(view: View) : BViewHolder(view) {

    private val sparseViews by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        SparseArray<View>()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> getView(id: Int):V? {
        // A missing id caches null, which reads back as absent, so it is searched again on the
        // next call.
        var view: View? = getViewCache().get(id)
        if (view == null) {
            view = itemView.findViewById<View>(id)
            getViewCache().put(id, view)
        }
        // The cast is unchecked, so asking for the wrong V throws ClassCastException where the
        // result is used.
        return view as V?
    }

    override fun setBackground(id: Int, res: Int): BViewHolder {
        val view = getView<View>(id)
        if (view != null) {
            view.setBackgroundResource(res)
        }
        return this
    }

    override fun setChecked2(id: Int, checked: Boolean): BViewHolder {
        val view = getView<View>(id)
        // Only Checkable views, such as CheckBox or Switch, are changed.
        if (view != null && view is Checkable) {
            view.isChecked = checked
        }
        return this
    }

    override fun setImageResource(id: Int, imageResId: Int): BViewHolder {
        val view = getView<View>(id)
        if (view != null && view is ImageView) {
            view.setImageResource(imageResId)
        }
        return this
    }

    override fun setText2(id: Int, text: String?): BViewHolder {
        val view = getView<View>(id)
        if (view != null && view is TextView) {
            view.text =text
        }
        return this
    }

    override fun setTextColor(id: Int, color: Int): BViewHolder {
        val view = getView<View>(id)
        if (view != null && view is TextView) {
            view.setTextColor(color)
        }
        return this
    }

    override fun setVisibility(id: Int, visible: Int): BViewHolder {
        val view = getView<View>(id)
        if (view != null){
            view.visibility = visible
        }
        return this
    }

    private fun getViewCache():SparseArray<View> {
        return sparseViews
    }
}
