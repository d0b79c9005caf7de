/*
 * Wraps an inflated layout holding an EditText and a clear icon into a white search box. Init
 * reads the hint and submit_hide_input attributes, then wires text, focus, clear-click and key
 * listeners. The clear icon is shown only while the edit has focus and holds text. Text changes
 * and Enter submits go to the SearchTextListener, and focus changes go to the
 * OnFocusChangeListener. Both listeners may be set at any time after construction, because each
 * callback reads its field only when the event fires.
 */
package com.aldavik.base.mvvm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ClickUtils
import com.aldavik.base.R
import com.aldavik.base.databinding.BaseSearchViewBinding
import app.ui.shape.SearchTextListener
import app.ui.shape.SimpleTextWatcher

/*******
 * 公用搜索框
 */

@SuppressLint("CustomViewStyleable")
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned first thing in init; searchEdit reads it lazily, so nothing may touch searchEdit
     * before the inflate call.
     */
    private lateinit var binding: BaseSearchViewBinding
    private val searchEdit by lazy { binding.searchEdit }
    val edit: EditText
        get() = searchEdit
    /**
     * Returns the raw text without trimming, unlike the value sent on submit.
     */
    val searchText: String
        get() = searchEdit.text.toString()
    private var focusChangeListener: OnFocusChangeListener? = null
    private var searchChangeListener: SearchTextListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        val inflateService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent attaches the inflated layout to this FrameLayout, which is what
        // lets the findViewById calls below find the clear icon.
        binding = BaseSearchViewBinding.inflate(inflateService, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        val hintStr = ta.getString(R.styleable.SearchView_search_hint)
        hintStr?.let { this.setSearchHint(hintStr) }
        // Defaults to true, so the keyboard hides after an Enter submit unless the attribute is
        // set to false; the key listener keeps this value.
        val autoHide = ta.getBoolean(R.styleable.SearchView_submit_hide_input,true)
        ta.recycle()
        searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A programmatic setText while the edit is unfocused leaves the icon hidden even
                // when the text is non-empty.
                if (searchEdit.hasFocus() && !s.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.searchClear)!!.visibility = VISIBLE
                } else {
                    findViewById<ImageView>(R.id.searchClear)!!.visibility = GONE
                }
                // Fires on every change, including clearing through the icon or clearSearchInput,
                // so the listener then receives an empty string.
                searchChangeListener?.searchTextChange(s.toString())
            }
        })
        searchEdit.setOnFocusChangeListener { v, hasFocus ->
            focusChangeListener?.onFocusChange(v, hasFocus)
            if (hasFocus && !searchEdit.text.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.searchClear)!!.visibility = VISIBLE
            } else {
                findViewById<ImageView>(R.id.searchClear)!!.visibility = GONE
            }
        }
        // Emptying the text triggers afterTextChanged, which hides the icon; the edit is then
        // refocused and the keyboard reopened.
        findViewById<ImageView>(R.id.searchClear)!!.setOnClickListener {
            searchEdit.setText("")
            searchEdit.requestFocus()
            KeyboardUtils.showSoftInput(searchEdit)
        }
        searchEdit.setOnKeyListener(OnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                searchChangeListener?.searchTextSubmit(searchEdit.text.toString().trim())
                // Clearing focus runs the focus listener above, which hides the clear icon.
                searchEdit.clearFocus()
                if (autoHide) KeyboardUtils.hideSoftInput(searchEdit)
                return@OnKeyListener true
            }
            false
        })
    }

    fun setFilter(filters: Array<InputFilter?>){
        searchEdit.filters = filters as Array<InputFilter>
    }

    fun setSearchHint(hint: String?) {
        searchEdit.setHint(hint)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        searchEdit.addTextChangedListener(textWatcher)
    }

    /*** 设置显示的EditText键盘类型* @param type  **/
    fun setInputType(type: Int) {
        // Codes 1 to 6 select number, decimal, password, URI, phone and visible password; any
        // other code, for example 0 or 7, keeps plain text.
        var inputType = InputType.TYPE_CLASS_TEXT
        when (type) {
            1 -> inputType = InputType.TYPE_CLASS_NUMBER
            2 -> inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            3 -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            4 -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            5 -> inputType = InputType.TYPE_CLASS_PHONE
            6 -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        searchEdit.inputType = inputType
    }


    fun setOnFocusListener(onFocusListener: OnFocusChangeListener?) {
        this.focusChangeListener = onFocusListener
    }

    fun setSearchChangeListener(listener: SearchTextListener?) {
        this.searchChangeListener = listener
    }

    fun setOnSearchClickListener(onClickListener: OnClickListener) {
        // With touch-mode focus off, a tap doesn't open the keyboard, and the box acts as a
        // debounced button instead.
        searchEdit.isFocusableInTouchMode = false
        ClickUtils.applySingleDebouncing(searchEdit, onClickListener)
    }

    fun clearSearchInput() {
        // The emptiness check avoids firing the text-change callbacks when there is nothing to
        // clear.
        if (!searchEdit.text.isNullOrEmpty()) {
            searchEdit.setText("")
        }
        if (searchEdit.hasFocus()) {
            searchEdit.clearFocus()
        }
    }


    fun setSearchText(text: String) {
        searchEdit.setText(text)
        // Moves the caret to the end; for "abc" it lands at index 3.
        searchEdit.setSelection(searchEdit.length())
    }

}
