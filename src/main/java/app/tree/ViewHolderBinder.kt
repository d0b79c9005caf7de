package app.tree

import com.drake.brv.BindingAdapter

/**
 * Single-method contract for filling a given BindingViewHolder's views.
 */
interface ViewHolderBinder {

    /**
     * 绑定 ViewHolder
     *
     * @param holder 当前 ViewHolder
     */
    fun bind(holder: BindingAdapter.BindingViewHolder)
}
