/*
 * Shows a bottom-anchored, full-window text entry dialog that edits a string between a minimum and
 * a maximum length and hands the confirmed text to a listener. newInstance packs the starting text
 * and the bounds into arguments and attaches the listener. onActivityCreated reads them back,
 * fills the field and the counter, and wires the dismiss, confirm and keyboard behavior.
 * setupTextWatcher then holds the field to two lines and keeps the counter in step, while onStart
 * sizes the window each time the dialog starts.
 */
package com.aldavik.working.mvp.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.aldavik.working.R

class PosterEditTextDialog : DialogFragment() {

    // ============================================================================
    // Listener Interface
    // ============================================================================

    interface PosterEditTextListener {
        /**
         * Called only from the confirm button, with text that passed the minimum-length check,
         * before the keyboard is hidden and the dialog is dismissed.
         */
        fun onTextConfirmed(text: String)
    }

    // ============================================================================
    // Fields
    // ============================================================================

    private var onPosterEditTextDialogListener: PosterEditTextListener? = null
    /**
     * Bounds in characters, overwritten from arguments in onActivityCreated: minNum gates confirm,
     * and maxNum sets both the input filter and the counter's denominator.
     */
    private var minNum: Int = 6
    private var maxNum: Int = 12

    // ============================================================================
    // Listener Setter
    // ============================================================================

    private fun setOnPosterEditTextDialogListener(listener: PosterEditTextListener) {
        // Private, so newInstance is the only way to attach a listener; it lives in this field
        // rather than in arguments.
        onPosterEditTextDialogListener = listener
    }

    // ============================================================================
    // Lifecycle Methods
    // ============================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature has to run before the dialog's content is set, which is why both
        // window tweaks happen here, ahead of inflation.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.wt_dialog_custom_poster_input, container, false)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val lastTag = arguments?.getString("str") ?: ""
        // The fallbacks to 6 and 12 apply only when arguments is null, because Bundle.getInt
        // returns 0 for a missing key; a missing "str" starts the field empty.
        minNum = arguments?.getInt("minNum") ?: minNum
        maxNum = arguments?.getInt("maxNum") ?: maxNum

        // Setup EditText filters
        requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).filters = arrayOf(
                InputFilter.LengthFilter(maxNum))

        // Setup text counter
        requireView().findViewById<TextView>(R.id.wt_dialog_custom_poster_num).text = "${lastTag.length}/$maxNum"
        requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).setText(lastTag)
        // Puts the cursor after the prefilled text, so "hello" places it at index 5.
        requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).setSelection(lastTag.length)

        // Setup touch listener to dismiss
        requireView().findViewById<NestedScrollView>(R.id.wt_dialog_custom_poster_scroll).setOnTouchListener { _, _ ->
            DebounceState.isDebounced()
            // A touch that reaches the scroll view closes the dialog without notifying the
            // listener; returning true consumes the event.
            ScreenUtils.hideKeyboard(requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit))
            dismiss()
            true
        }

        // Setup confirm button
        requireView().findViewById<ImageView>(R.id.wt_dialog_custom_poster_ok).setOnClickListener {
            // A debounced tap is ignored entirely.
            if (DebounceState.isDebounced()) return@setOnClickListener

            val data = requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).text.toString()
            // Blank text, or text shorter than minNum, shows a toast and leaves the dialog open.
            // With minNum 6, both "abc" and six spaces are rejected, while "abcdef" passes.
            if (data.isBlank() || data.length < minNum) {
                ToastUtils2.showMessage("最少输入${minNum}字")
                return@setOnClickListener
            }

            // The listener is notified first, then the keyboard is hidden and the dialog
            // dismissed; with no listener the text is dropped, but the dialog still closes.
            onPosterEditTextDialogListener?.onTextConfirmed(data)
            ScreenUtils.hideKeyboard(requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit))
            dismiss()
        }

        // Show keyboard with delay
        requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit)?.postDelayed({
            // Runs after 100 ms and looks the field up again via view?, which is null once the
            // view is destroyed, so the callback then does nothing.
            view?.findViewById<EditText>(R.id.wt_dialog_custom_poster_edit)?.let { editText ->
                editText.requestFocus()
                ScreenUtils.showKeyboard(editText)
            }
        }, 100)

        // Setup text watcher
        setupTextWatcher()
    }

    override fun onStart() {
        super.onStart()
        // Reassigning attributes pushes the edited params back to the window; it is anchored at
        // the bottom and stretched to fill both dimensions.
        dialog?.window?.apply {
            attributes.apply {
                this.gravity = Gravity.BOTTOM
                this.width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = WindowManager.LayoutParams.MATCH_PARENT
            }.also {
                this.attributes = it
            }
        }
    }

    // ============================================================================
    // Private Helper Methods
    // ============================================================================

    private fun setupTextWatcher() {
        requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).addTextChangedListener(object : TextWatcher {
            // Holds the last text that fit within two lines, and is the fallback when an edit
            // spills onto a third line.
            private var beforeTextChanged = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // lineCount depends on the current layout width, so a third line, whether from
                // wrapping or from a newline, reverts the field to the last accepted text. setText
                // re-enters this method, and that nested pass sees two lines or fewer and stores
                // the same text again.
                if (requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).lineCount > 2) {
                    requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).setText(beforeTextChanged)
                    requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).setSelection(beforeTextChanged.length)
                } else {
                    beforeTextChanged = s?.toString() ?: ""
                }

                // The counter shows the accepted text's length, so after a revert it matches the
                // field.
                requireView().findViewById<TextView>(R.id.wt_dialog_custom_poster_num).text = "${beforeTextChanged.length}/${maxNum}"
            }
        })

        // Consumes only key events whose code is ENTER. IME actions that arrive with a null event
        // fall through to false.
        requireView().findViewById<EditText>(R.id.wt_dialog_custom_poster_edit).setOnEditorActionListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                true
            } else {
                false
            }
        }
    }

    // ============================================================================
    // Factory Method
    // ============================================================================

    companion object {
        /**
         * The text and bounds go into the arguments Bundle, while the listener is set only on this
         * instance.
         */
        fun newInstance(
                str: String,
                minNum: Int,
                maxNum: Int,
                listener: PosterEditTextListener
        ): PosterEditTextDialog = PosterEditTextDialog().apply {
            arguments = Bundle().apply {
                putString("str", str)
                putInt("minNum", minNum)
                putInt("maxNum", maxNum)
            }
            setOnPosterEditTextDialogListener(listener)
        }
    }
}
