/*
 * Declares onAttach and onDetach hooks, each taking a BindingAdapter view holder.
 */
package app.tree

import com.drake.brv.BindingAdapter

interface ViewHolderLifecycle {
    fun onAttach(holder: BindingAdapter.BindingViewHolder)

    fun onDetach(holder: BindingAdapter.BindingViewHolder)
}
