/*
 * Creates a fragment's view binding on first read by reflectively calling the binding class's
 * static bind(View) on requireView(), then caches the result. The cache is cleared when the view
 * lifecycle reaches ON_DESTROY. A fragment whose view is recreated therefore gets a fresh binding
 * instead of one tied to the old view.
 */
package com.aldavik.base.extensions

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
        val clazz: Class<VB>
) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {

        if (binding != null) {
            return binding!!
        }

        val viewBinding = clazz
                .getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as VB
        this.binding = viewBinding
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyView() {
                binding = null
            }
        })

        return viewBinding
    }
}
