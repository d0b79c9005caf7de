/*
 * Base centred dialog. Subclasses supply the layout, the width, the height, and whether an outside
 * touch cancels. The transparent window background and title removal are set in onCreateView. The
 * size is applied in onStart, once the dialog window exists.
 */
package com.aldavik.common.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aldavik.common.R

abstract class BaseCentreDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_centre_popup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        // ColorDrawable(0) is fully transparent ARGB, so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        // Values may be pixels or LayoutParams constants such as WRAP_CONTENT.
        dialog?.window?.setLayout(getWidth(), getHeight())
    }

    /**
     * Commits with state loss allowed, so showing after the state is saved does not throw; such a
     * dialog may be missing after the activity is recreated.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    abstract fun getLayoutId(): Int
    abstract fun getWidth(): Int
    abstract fun getHeight(): Int
    abstract fun isCancelableOnTouchOutside(): Boolean
}
