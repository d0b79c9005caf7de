/*
 * Shows a full-frame overlay for entering a short text whose length must fall within a range.
 * show() sets the bounds, prefills and focuses the edit field, opens the keyboard and makes the
 * view visible. Each constructor inflates the same layout and wires three handlers: a touch on the
 * scroll view hides the overlay and reports onDismiss, the OK button reports onConfirm only when
 * the text is long enough, and a text watcher keeps the "count/max" label current. All of these
 * find their child views through findCachedView and its shared map, and both callbacks are skipped
 * while no listener is set.
 */
package com.aldavik.working.mvp.ui.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.aldavik.working.R

import com.blankj.utilcode.util.StringUtils

import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2

@SuppressLint("ClickableViewAccessibility")
class CustomPosterInputView : FrameLayout {
    /**
     * These defaults hold until show() replaces them; the OK check reads minLength and the counter
     * label reads maxLength.
     */
    private var minLength = 6
    private var maxLength = 12

    private var listener: PosterInputListener? = null

    /**
     * Callbacks for the two ways the overlay closes; the view sets itself to GONE in both cases.
     */
    interface PosterInputListener {
        fun onConfirm(content: String)

        fun onDismiss()
    }

    @SuppressLint("SetTextI18n")
    fun show(prefill: String, minLength: Int, maxLength: Int) {
        this.minLength = minLength
        this.maxLength = maxLength

        val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
        // The length filter is installed before setText, so a prefill longer than maxLength is cut
        // by the filter when it is set.
        etEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(this.maxLength))
        val tvNum = findCachedView(R.id.wt_view_custom_poster_num) as TextView
        // This uses the untrimmed prefill length, but setText below fires the text watcher, which
        // rewrites the label with the real length: with maxLength 12 and a 15-character prefill it
        // reads "15/12" and then "12/12".
        tvNum.text = prefill.length.toString() + "/" + this.maxLength
        etEdit.setText(prefill)

        // Puts the cursor after the last character so typing appends to the prefill.
        etEdit.setSelection(etEdit.text.length)
        etEdit.requestFocus()
        ScreenUtils.showKeyboard(etEdit)

        visibility = VISIBLE
    }

    fun setOnCustomPosterInputViewListener(listener: PosterInputListener) {
        this.listener = listener
    }

    /**
     * Empties the lookup map, so the next findCachedView for each id goes back to findViewById.
     */
    fun clearCache() {
        this.viewCache.clear()
    }

    /**
     * Maps view ids to children found under this view; only non-null results are stored.
     */
    private var viewCache: MutableMap<Int, View?> = LinkedHashMap<Int, View?>()

    // Looks up a child view by id, remembering it for later calls.
    fun findCachedView(viewId: Int): View? {
        // On a miss the view is fetched with findViewById; a null result is returned but not
        // cached, so later calls for that id try again.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache.set(viewId, view)
            }
        }
        return view
    }

    constructor(context: Context) : super(context) {
        // Inflating with this as the root attaches the layout's views as children here, which must
        // happen before any findCachedView call below.
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_custom_poster_input, this)

        val scrollView = findCachedView(R.id.wt_view_custom_poster_input_scroll) as ScrollView
        // Only touches that reach the scroll view itself land here. Returning true consumes the
        // whole gesture, so it never scrolls, and onDismiss runs once, on the down event of that
        // gesture.
        scrollView.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener true
            visibility = GONE
            val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
            ScreenUtils.hideKeyboard(etEdit)
            listener?.onDismiss()
            true
        }

        val btnOk = findCachedView(R.id.wt_view_custom_poster_ok) as ImageView
        // With minLength 6, "abcde" shows a toast and keeps the overlay open, while "abcdef" is
        // passed to onConfirm; a debounced click does nothing.
        btnOk.setOnClickListener { v: View? ->
            if (DebounceState.isDebounced()) return@setOnClickListener

            val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
            val content = etEdit.getText().toString()
            if (!StringUtils.isEmpty(content) && content.length >= this.minLength) {
                // onConfirm runs before the view is hidden and the keyboard closed, so the
                // listener sees the overlay still visible.
                listener?.onConfirm(content)
                visibility = GONE
                ScreenUtils.hideKeyboard(etEdit)
            } else {
                // The toast text includes the current minLength.
                ToastUtils2.show("最少输入" + this.minLength + "字")
            }
        }

        val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
        etEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Reads the field rather than the Editable argument and writes "length/max" using
            // maxLength as last set by show(), for example "7/12".
            override fun afterTextChanged(s: Editable?) {
                val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
                val content = etEdit.getText().toString()

                val tvNum = findCachedView(R.id.wt_view_custom_poster_num) as TextView
                tvNum.text = content.length.toString() + "/" + maxLength
            }
        })
    }

    /**
     * This is the constructor used when the view is inflated from XML; it wires the same layout
     * and handlers as the single-argument one.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_custom_poster_input, this)

        val scrollView = findCachedView(R.id.wt_view_custom_poster_input_scroll) as ScrollView
        // Only the down event hides the overlay, closes the keyboard and reports onDismiss; every
        // other event is consumed with no effect.
        scrollView.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener true
            visibility = GONE
            val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
            ScreenUtils.hideKeyboard(etEdit)
            listener?.onDismiss()
            true
        }

        val btnOk = findCachedView(R.id.wt_view_custom_poster_ok) as ImageView
        btnOk.setOnClickListener { v: View? ->
            if (DebounceState.isDebounced()) return@setOnClickListener

            val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
            val content = etEdit.getText().toString()
            // Non-empty text of at least minLength characters goes to onConfirm and closes the
            // overlay; shorter text gets the toast instead.
            if (!StringUtils.isEmpty(content) && content.length >= this.minLength) {
                listener?.onConfirm(content)
                visibility = GONE
                ScreenUtils.hideKeyboard(etEdit)
            } else {
                ToastUtils2.show("最少输入" + this.minLength + "字")
            }
        }

        val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
        etEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Keeps the counter label in step with the field's length on every edit.
            override fun afterTextChanged(s: Editable?) {
                val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
                val content = etEdit.getText().toString()

                val tvNum = findCachedView(R.id.wt_view_custom_poster_num) as TextView
                tvNum.text = content.length.toString() + "/" + maxLength
            }
        })
    }

    /**
     * This form also passes a default style attribute to FrameLayout; the inflated layout and
     * handlers match the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_custom_poster_input, this)

        val scrollView = findCachedView(R.id.wt_view_custom_poster_input_scroll) as ScrollView
        // A down event dismisses the overlay and reports onDismiss; other events are consumed, so
        // the scroll view never scrolls from these touches.
        scrollView.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener true
            visibility = GONE
            val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
            ScreenUtils.hideKeyboard(etEdit)
            listener?.onDismiss()
            true
        }

        val btnOk = findCachedView(R.id.wt_view_custom_poster_ok) as ImageView
        btnOk.setOnClickListener { v: View? ->
            if (DebounceState.isDebounced()) return@setOnClickListener

            val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
            val content = etEdit.getText().toString()
            // The same length check as the other OK handlers, measured against minLength as last
            // set by show().
            if (!StringUtils.isEmpty(content) && content.length >= this.minLength) {
                listener?.onConfirm(content)
                visibility = GONE
                ScreenUtils.hideKeyboard(etEdit)
            } else {
                ToastUtils2.show("最少输入" + this.minLength + "字")
            }
        }

        val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
        etEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Rewrites the "length/max" label after each change, including the one caused by
            // setText in show().
            override fun afterTextChanged(s: Editable?) {
                val etEdit = findCachedView(R.id.wt_view_custom_poster_edit) as EditText
                val content = etEdit.getText().toString()

                val tvNum = findCachedView(R.id.wt_view_custom_poster_num) as TextView
                tvNum.text = content.length.toString() + "/" + maxLength
            }
        })
    }
}
