/*
 * Centred confirm/cancel dialog. newInstance puts title and content into the arguments bundle and
 * keeps the listener in a field. setCancelText and setDoneText can be chained afterwards to set
 * the button labels and one-button mode. onActivityCreated then reads all of these into the view.
 * Only title and content travel in the arguments; the listener and the texts are plain fields.
 */
package com.aldavik.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavik.common.R
import app.util.ScreenUtils

class NormalCentreDialog : BaseCentreDialog() {

    /**
     * Only onConfirm must be implemented; the cancel and dismiss callbacks default to doing
     * nothing.
     */
    interface DialogListener {
        fun onConfirm()
        fun onCancelClick() {}
        fun onDismiss() {}
    }

    private var cancelText: String? = null
    private var doneText: String? = null
    private var onlyOneButton = false
    private var listener: DialogListener? = null

    // Four fifths of the screen width
    val dialogWidth by lazy { ScreenUtils.screenWidth1 / 5 * 4 }

    private fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.common_dialog_normal_centre

    override fun isCancelableOnTouchOutside(): Boolean = true

    /**
     * Integer division runs first: a screenWidth1 of 1082 gives 1082/5 = 216, then 216*4 = 864.
     */
    override fun getWidth(): Int = dialogWidth

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = arguments?.getString("title")
        val content = arguments?.getString("content")
        // A missing or empty title hides the title view entirely.
        if (title.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_title).apply {
                visibility = View.VISIBLE
                text = title
            }
        }
        // Labels are replaced only if set; otherwise the layout's own text stays.
        cancelText?.let {
            requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_cancel).text = it
        }
        doneText?.let {
            requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_done).text = it
        }
        // onlyOneButton hides cancel, leaving only the done button.
        requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_cancel).visibility = if (onlyOneButton) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_content).text = content
        // The listener is called before dismiss, so the onDismiss callback follows onCancelClick
        // or onConfirm.
        requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_cancel).setOnClickListener {
            listener?.onCancelClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_done).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    /**
     * Runs on every dismissal, including button clicks and outside taps.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        /**
         * content is required and title may be null. The listener is kept in a field, not in the
         * bundle.
         */
        fun newInstance(title: String? = null, content: String, listener: DialogListener? = null): NormalCentreDialog {
            val dialog = NormalCentreDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            dialog.arguments = bundle
            dialog.setListener(listener)
            return dialog
        }
    }

    /**
     * Takes effect only if called before onActivityCreated, which is the only place the text is
     * read.
     */
    fun setCancelText(text: String): NormalCentreDialog {
        cancelText = text
        return this
    }

    /**
     * onlyOneButton defaults to false, so calling this without it undoes an earlier true.
     */
    fun setDoneText(text: String, onlyOneButton: Boolean = false): NormalCentreDialog {
        doneText = text
        this.onlyOneButton = onlyOneButton
        return this
    }
}
