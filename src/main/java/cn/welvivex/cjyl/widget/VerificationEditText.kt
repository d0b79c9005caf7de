/*
 * Shows a six-slot numeric code entry built from six TextViews and feeds it from the soft keyboard
 * through its own InputConnection, with no EditText involved. Text and key-up events from the
 * input method go through the inner connection into setContent, which writes one digit into the
 * first empty slot, or into clearLastDigit, which empties the last filled one. After each change
 * setContentBg marks the filled slots plus the next one as selected. When the sixth slot is
 * filled, the registered listener receives the whole code. Slot views are looked up through an
 * id-keyed cache.
 */
package cn.welvivex.cjyl.widget

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import cn.welvivex.cjyl.R

import java.util.regex.Pattern

/**
 * 自定义验证码输入框
 */
class VerificationEditText : FrameLayout {
    /**
     * Set only through setOnVerificationEditTextListener; while it is null, a completed code is
     * not reported anywhere.
     */
    private var listener: VerificationListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_verification_edit_text, this)
        // 设置焦点属性
        isFocusableInTouchMode = true
        isFocusable = true
        requestFocus()
        // Index 0 means no digits yet, so only slot 1 starts selected as the next one to fill.
        setContentBg(0)
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_verification_edit_text, this)
        // 设置焦点属性
        isFocusableInTouchMode = true
        isFocusable = true
        requestFocus()
        setContentBg(0)
    }

    /**
     * Same setup again, for callers that pass a default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_verification_edit_text, this)
        // 设置焦点属性
        isFocusableInTouchMode = true
        isFocusable = true
        requestFocus()
        setContentBg(0)
    }

    /**
     * 文字改变
     */
    private fun setContent(str: String){
        // Empty or whitespace-only input, and any string with a non-digit character, is dropped
        // without touching a slot.
        if(str.isNullOrBlank()){
            return
        }
        if(!isDigits(str)){
            return
        }

        // Slots are scanned from 1 to 6, and the digit goes into the first one whose trimmed text
        // is empty; each branch returns, so one call fills at most one slot. Example: with "12" in
        // slots 1–2, a "7" lands in slot 3 and setContentBg(3) selects slots 1 to 4.
        var digit1: String = findCachedView<TextView>(R.id.view_my_edit_text_1).text.toString().trim()
        if(digit1.isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_1).text = str
            setContentBg(1)
            return
        }

        var digit2: String = findCachedView<TextView>(R.id.view_my_edit_text_2).text.toString().trim()
        if(digit2.isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_2).text = str
            setContentBg(2)
            return
        }

        var digit3: String = findCachedView<TextView>(R.id.view_my_edit_text_3).text.toString().trim()
        if(digit3.isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_3).text = str
            setContentBg(3)
            return
        }

        var digit4: String = findCachedView<TextView>(R.id.view_my_edit_text_4).text.toString().trim()
        if(digit4.isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_4).text = str
            setContentBg(4)
            return
        }

        var digit5: String = findCachedView<TextView>(R.id.view_my_edit_text_5).text.toString().trim()
        if(digit5.isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_5).text = str
            setContentBg(5)
            return
        }

        // If all six slots already hold text, no branch matches and the digit is discarded.
        var digit6: String = findCachedView<TextView>(R.id.view_my_edit_text_6).text.toString().trim()
        if(digit6.isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_6).text = str
            setContentBg(6)

            if (listener != null){
                // The code is the five values read during the scan plus the new digit, e.g.
                // "12345" + "6" gives "123456". It is reported only when slot 6 goes from empty to
                // filled.
                listener!!.onCodeEntered(digit1 + digit2 + digit3 + digit4 + digit5 + str)
            }
        }
    }

    /**
     * 改变背景
     */
    private fun setContentBg(index: Int){
        // All flags are reset, then the first index + 1 slots are selected, capped at six, so
        // index works as the count of filled slots. Example: index 2 selects slots 1–3, and both 5
        // and 6 select all six.
        findCachedView<TextView>(R.id.view_my_edit_text_1).isSelected = false
        findCachedView<TextView>(R.id.view_my_edit_text_2).isSelected = false
        findCachedView<TextView>(R.id.view_my_edit_text_3).isSelected = false
        findCachedView<TextView>(R.id.view_my_edit_text_4).isSelected = false
        findCachedView<TextView>(R.id.view_my_edit_text_5).isSelected = false
        findCachedView<TextView>(R.id.view_my_edit_text_6).isSelected = false
        if (index >= 0){
            findCachedView<TextView>(R.id.view_my_edit_text_1).isSelected = true
        }
        if (index >= 1){
            findCachedView<TextView>(R.id.view_my_edit_text_2).isSelected = true
        }
        if (index >= 2){
            findCachedView<TextView>(R.id.view_my_edit_text_3).isSelected = true
        }
        if (index >= 3){
            findCachedView<TextView>(R.id.view_my_edit_text_4).isSelected = true
        }
        if (index >= 4){
            findCachedView<TextView>(R.id.view_my_edit_text_5).isSelected = true
        }
        if (index >= 5){
            findCachedView<TextView>(R.id.view_my_edit_text_6).isSelected = true
        }
    }


    /**
     * 删除最后的数字
     */
    fun clearLastDigit(){
        // The checks run from slot 6 down to slot 1, and only the first non-empty slot is cleared,
        // so one call removes exactly one digit. The index passed on equals the digits left, and
        // with every slot empty the call does nothing.
        if(!findCachedView<TextView>(R.id.view_my_edit_text_6).text.toString().trim().isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_6).text = ""
            setContentBg(5)
        }else if(!findCachedView<TextView>(R.id.view_my_edit_text_5).text.toString().trim().isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_5).text = ""
            setContentBg(4)
        }else if(!findCachedView<TextView>(R.id.view_my_edit_text_4).text.toString().trim().isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_4).text = ""
            setContentBg(3)
        }else if(!findCachedView<TextView>(R.id.view_my_edit_text_3).text.toString().trim().isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_3).text = ""
            setContentBg(2)
        }else if(!findCachedView<TextView>(R.id.view_my_edit_text_2).text.toString().trim().isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_2).text = ""
            setContentBg(1)
        }else if(!findCachedView<TextView>(R.id.view_my_edit_text_1).text.toString().trim().isNullOrBlank()) {
            findCachedView<TextView>(R.id.view_my_edit_text_1).text = ""
            setContentBg(0)
        }
    }
    /**
     * 判断是否是数字
     */
    fun isDigits(str: String): Boolean {
        // The pattern allows zero or more ASCII digits, so an empty string also matches;
        // setContent rejects blank input before reaching this check.
        val pattern: Pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * The input method framework calls this when it binds to the view; onCheckIsTextEditor
     * returning true is what lets it treat this layout as an editor.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // 设置正确的输入类型，告诉输入法期望的输入内容
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER; // 只允许数字

        // 创建一个自定义的输入连接
        val connection = VerificationInputConnection(this, true);
        // Text sent to this connection is routed to the slots by the overrides below and is not
        // inserted by the base class.
        return connection;
    }

    /**
     * Declared as an inner class so its overrides can call setContent and clearLastDigit on the
     * enclosing view.
     */
    inner class VerificationInputConnection(targetView: View, fullEditor: Boolean) : BaseInputConnection(targetView, fullEditor) {

        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            Log.d("输入内容", text.toString())
            // A six-character commit first empties every slot with six clearLastDigit calls, then
            // writes each character in order. Non-digits are skipped by setContent, so "12a456"
            // fills slots 1–5 with 1, 2, 4, 5, 6.
            if (text.toString().trim().length == 6) {
                // 一次提交了完整的验证码：先清空，再逐位填入
                clearLastDigit()
                clearLastDigit()
                clearLastDigit()
                clearLastDigit()
                clearLastDigit()
                clearLastDigit()
                text.toString().trim().forEach{
                    setContent(it.toString())
                }

            } else {
                // Text of any other length is passed one character at a time, so each digit fills one slot.
                text.toString().forEach { setContent(it.toString()) }
            }
            // Success is reported to the input method even when every character was rejected.
            return true;
        }

        /**
         * A one-character backspace becomes a DEL press and release, and only the release clears a
         * digit. sendKeyEvent always returns true, so both events are sent. Other delete sizes go
         * to the base implementation and never call clearLastDigit.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // when DEL key pressed, this method will be called.
            // only delete 1 char comes from IME when press DEL key
            return if (beforeLength == 1 && afterLength == 0) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else {
                super.deleteSurroundingText(beforeLength, afterLength)
            }
        }

        /**
         * Nothing is passed to the base class, and true is returned for every event, including
         * unlisted keys, so none of them reach other handlers.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // 按键抬起时处理数字、删除和回车键
            if (event.action == KeyEvent.ACTION_UP) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        // Enter only shows a short toast; it neither submits nor reports the code.
                        Toast.makeText(context, "回车", Toast.LENGTH_SHORT).show()
                    }
                    KeyEvent.KEYCODE_0 -> {
                        setContent("0")
                    }
                    KeyEvent.KEYCODE_1 -> {
                        setContent("1")
                    }
                    KeyEvent.KEYCODE_2 -> {
                        setContent("2")
                    }
                    KeyEvent.KEYCODE_3 -> {
                        setContent("3")
                    }
                    KeyEvent.KEYCODE_4 -> {
                        setContent("4")
                    }
                    KeyEvent.KEYCODE_5 -> {
                        setContent("5")
                    }
                    KeyEvent.KEYCODE_6 -> {
                        setContent("6")
                    }
                    KeyEvent.KEYCODE_7 -> {
                        setContent("7")
                    }
                    KeyEvent.KEYCODE_8 -> {
                        setContent("8")
                    }
                    KeyEvent.KEYCODE_9 -> {
                        setContent("9")
                    }
                    KeyEvent.KEYCODE_DEL -> {
                        clearLastDigit()
                    }
                }
            }

            return true
        }
    }

    // Override onFocusChanged to handle focus events
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // The constructors request focus, so this also runs when that focus takes effect; the
        // keyboard request is posted 100 ms later rather than made inline.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // Show keyboard when the view gains focus
            postDelayed({ showKeyboard(this) }, 100)
        }
    }

    // Override onTouchEvent to handle touch events
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch event is consumed by returning true. The keyboard is requested on release or
        // cancel, so a tap anywhere on the slots reopens it.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Show keyboard when the view is touched
            showKeyboard(this)
        }
        return true
    }

    private fun showKeyboard(view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED asks for the keyboard to stay shown until the user explicitly hides it.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    /**
     * 设置验证码输入监听器
     */
    fun setOnVerificationEditTextListener(listener: VerificationListener) {
        // A later call replaces the earlier listener; only one is kept.
        this.listener = listener
    }

    /**
     * 输入完成
     */
    interface VerificationListener {
        /**
         * Receives the six slot values joined in slot order.
         */
        fun onCodeEntered(code: String)
    }

    /**
     * 视图缓存
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 获取缓存的视图，避免重复查找
     */
    private inline fun <reified T : View> findCachedView(id: Int): T {
        // Each id is found with findViewById once and then kept. An id that is not found is not
        // cached, so it is searched again on the next call.
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        // After clearing, the next findCachedView call for each id repeats the findViewById
        // lookup.
        viewCache.clear()
    }

}
