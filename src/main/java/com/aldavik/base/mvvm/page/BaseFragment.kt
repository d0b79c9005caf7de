/*
 * Base fragment that lets Fragment inflate the constructor's layout, calls initView once the view
 * exists, and keeps isActive true only between onResume and onPause.
 */
package com.aldavik.base.mvvm.page

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * With the default layoutId of 0, Fragment inflates nothing, so subclasses must then supply their
 * own view.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    var isActive = false

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    abstract fun initView()
}
