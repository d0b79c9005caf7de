/*
 * Provides ViewBinding helpers for fragments, activities and dialogs, plus a hook that runs when a
 * fragment's view is destroyed. Activity and dialog bindings are lazy: the first read inflates the
 * binding reflectively through inflateBinding and passes its root to setContentView, so the
 * content view is set only when the property is first accessed. Fragments instead use
 * FragmentBindingDelegate, which binds an existing view rather than inflating one.
 */
package com.aldavik.base.extensions

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> Fragment.fragmentViewBinding() =
    FragmentBindingDelegate(VB::class.java)

inline fun <reified VB : ViewBinding> Activity.activityViewBinding() = lazy {
    val layoutInflater = (this@activityViewBinding).layoutInflater
    val viewBinding = inflateBinding<VB>(layoutInflater)
    this@activityViewBinding.setContentView(viewBinding.root)
    viewBinding
}

inline fun <reified VB : ViewBinding> Dialog.dialogViewBinding() = lazy {
    val layoutInflater = (this@dialogViewBinding).layoutInflater
    val viewBinding = inflateBinding<VB>(layoutInflater)
    this@dialogViewBinding.setContentView(viewBinding.root)
    viewBinding
}

/**
 * Runs block when the current view lifecycle reaches ON_DESTROY. viewLifecycleOwner throws if the
 * fragment has no view yet.
 */
fun Fragment.doOnDestroyView(block: () -> Unit) {
    val lifecycle = viewLifecycleOwner.lifecycle
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyView() {
            block.invoke()
        }
    })
}

/**
 * Inflates VB reflectively through its static inflate(LayoutInflater) method.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater) =
        VB::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as VB
