/*
 * Base dialog fragment shown as a full-width sheet pinned to the bottom of the screen, with a
 * transparent background. Subclasses supply the layout id and initView. The lifecycle order
 * matters: onCreate sets the style, onCreateView inflates the layout and stores it in rootView,
 * onActivityCreated calls initView, and onStart sizes and places the window.
 */
package com.aldavik.common.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aldavik.common.R

abstract class BaseBottomDialog : DialogFragment() {

    /**
     * Set in onCreateView; it stays null before that, so initView can rely on it.
     */
    var rootView: View? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL; the bottom popup theme supplies the look.
        setStyle(0, R.style.dialog_bottom_popup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature is requested before the layout is inflated into the dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(getLayoutId(), container, false).also {
            rootView = it
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val attr = it.attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what makes the window apply the new gravity and
            // width.
            it.attributes = attr
            activity?.let { ctx ->
                it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(ctx, android.R.color.transparent)))
            }
        }
    }

    /**
     * An IllegalStateException from show, such as one after the state is saved, is swallowed, and
     * the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }

    abstract fun initView()
    abstract fun getLayoutId(): Int
}
