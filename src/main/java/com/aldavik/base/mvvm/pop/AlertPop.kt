/*
 * Alert popup built through chained setters, each of which returns the popup. setTitle, setContent
 * and the two button setters hide their view when given null. Before each show,
 * updateButtonVisibility hides the whole button row when both buttons are gone, and hides the
 * divider when either one is. addContent appends extra views into contentLayout. The popup scales
 * in with an overshoot and scales out plainly.
 */
package com.aldavik.base.mvvm.pop

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.aldavik.base.R
import app.ui.common.dpToPx
import app.ui.common.setRoundCorner
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class AlertPop : BasePopupWindow {

    constructor(context: Context?) : super(context) {
        setContentView(R.layout.base_dialog_alter)
    }

    constructor(fragment: Fragment?) : super(fragment) {
        setContentView(R.layout.base_dialog_alter)
    }

    constructor(dialog: Dialog?) : super(dialog) {
        setContentView(R.layout.base_dialog_alter)
    }

    fun setTitle(titleDes: CharSequence?): AlertPop {
        findViewById<TextView>(R.id.dialogTitle).apply { if (setVisibleIfNotNull(this, titleDes)) text = titleDes }
        return this
    }

    @JvmOverloads
    fun setContent(des: CharSequence?, gravity: Int = Gravity.CENTER): AlertPop {
        findViewById<TextView>(R.id.contentTv)?.apply {
            if (setVisibleIfNotNull(this, des)) {
                text = des
                this.gravity = gravity
                // Only a Spannable gets LinkMovementMethod, so clickable spans in it respond to
                // taps, while plain text keeps the default behaviour.
                if (des is Spannable)
                    movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return this
    }

    /**
     * The default text comes from a string resource. Passing null hides the button but still sets
     * its listener. On click, the popup is dismissed first when dismissOnClick is true, and then
     * the callback runs.
     */
    @JvmOverloads
    fun setOkButton(text: String? = StringUtils.getString(R.string.base_ok), dismissOnClick: Boolean = true, callback: (() -> Unit)? = null): AlertPop {
        findViewById<TextView>(R.id.btnOk).apply {
            if (setVisibleIfNotNull(this, text))
                this.text = text
            setOnClickListener {
                if (dismissOnClick)
                    dismiss()
                callback?.invoke()
            }
        }
        return this
    }

    @JvmOverloads
    fun setCancelButton(text: String? = StringUtils.getString(R.string.base_cancel), dismissOnClick: Boolean = true, callback: (() -> Unit)? = null): AlertPop {
        findViewById<TextView>(R.id.btnCancel).apply {
            if (setVisibleIfNotNull(this, text))
                this.text = text
            setOnClickListener {
                if (dismissOnClick)
                    dismiss()
                callback?.invoke()
            }
        }
        return this
    }

    /**
     * Runs before every show, so the button row reflects setter calls made at any point before it
     * appears.
     */
    override fun onBeforeShow(): Boolean {
        updateButtonVisibility()
        return super.onBeforeShow()
    }

    /**
     * Example: ok visible and cancel GONE gives a visible row with the divider GONE; both visible
     * also shows the divider; both GONE hides the row and the divider.
     */
    private fun updateButtonVisibility() {
        val cancelInvisible = findViewById<View>(R.id.btnCancel).visibility == View.GONE
        val okInvisible = findViewById<View>(R.id.btnOk).visibility == View.GONE
        if (cancelInvisible && okInvisible) {
            findViewById<View>(R.id.btnLayout).visibility = View.GONE
            findViewById<View>(R.id.btnDivider).visibility = View.GONE
        } else {
            findViewById<View>(R.id.btnLayout).visibility = View.VISIBLE
            if (cancelInvisible || okInvisible)
                findViewById<View>(R.id.btnDivider).visibility = View.GONE
            else
                findViewById<View>(R.id.btnDivider).visibility = View.VISIBLE
        }
    }

    /**
     * Only null hides the view; an empty string still leaves it visible with no text.
     */
    private fun setVisibleIfNotNull(view: View, any: Any?): Boolean {
        return if (any == null) {
            view.visibility = View.GONE
            false
        } else {
            view.visibility = View.VISIBLE
            true
        }
    }

    fun addContent(view: View): AlertPop {
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)
        return this
    }

    override fun onCreateShowAnimation(): Animation {
        // The overshoot tension of 1.5 makes the scale pass full size briefly and then settle
        // back.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(1.5f))).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        contentView.setRoundCorner(12.dpToPx)
    }
}
