/*
 * A panel that only inflates its layout into itself; the JvmOverloads constructor lets it be
 * created from XML or from code, and it holds no state and handles no input.
 */
package com.aldavik.working.mvp.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.aldavik.working.R

/**
 * The chat's second input panel; it only shows its layout.
 */
class SupMostPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.wt_view_sub_panel_most, this, true)
    }
}
