package com.aldavik.base.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.aldavik.base.R
import com.aldavik.base.databinding.ViewCommonToolbarBinding

class CommonToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation and attaching to this view happen on the first access to mBinding, which the
     * init block makes at construction.
     */
    private val mBinding: ViewCommonToolbarBinding by lazy {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        DataBindingUtil.inflate(inflater, R.layout.view_common_toolbar, this, true)
    }

    init {
        mBinding
    }
}
