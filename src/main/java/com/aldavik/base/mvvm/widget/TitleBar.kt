/*
 * A title bar view that inflates a fixed layout with a title and the leftOne, leftTwo, rightOne
 * and rightTwo buttons, then lets callers show the title, swap the bar content for a custom view,
 * or set each button's icon, text and click listener. Every button helper ends in configureButton,
 * which does the view setup and returns the TextView for further changes. The default back action
 * depends on the Activity check made at construction, because navigateBack casts the context
 * without checking it again.
 */
package com.aldavik.base.mvvm.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClickUtils
import com.aldavik.base.R
import com.aldavik.base.databinding.BaseTitleBarBinding

class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 通过 ViewBinding 直接获取小标题和按钮的引用
     * 名称 rightTwo，leftOne，rightOne，leftTwo ，title得自己定义
     *  该控件，ViewBinding 绑定初始化
     */
    val binding = BaseTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Rejecting non-Activity contexts here is what lets navigateBack cast the context to
        // Activity without a check of its own.
        if (context !is Activity) {
            throw IllegalArgumentException("Context 建议使用 Activity类型的")
        }
        // White is applied only when XML attributes or a style set no background, so a declared
        // background is kept.
        if (background == null) { //默认都是白色
            setBackgroundColor(Color.WHITE)
        }
    }


    /**
     * 标题 仅仅显示普通标题，不带返回键
     * 标题 仅仅显示普通标题
     *
     * @param header
     */
    fun showTitleOnly(header: CharSequence?) {
        //清空自定义视图第一句
        setCustomView(null)
        // Order matters here: setCustomView hides the title, so setTitleText must run after it to
        // make the title visible again.
        setTitleText(header)
    }

    /**
     * 显示普通标题
     * 内部默认添加返回键
     *
     * @param header
     */
    fun showTitleWithBack(header: CharSequence?): TextView {
        val title = setTitleText(header)
        //默认添加返回按钮
        configureLeftOneBack()
        return title
    }

    /**
     * 设置标题文字
     *
     * @param title
     */
    fun setTitleText(title: CharSequence?):TextView {
        val textView = binding.title
        // Visibility is forced on because setCustomView may have hidden the title; a null title
        // clears the text.
        textView.visibility = View.VISIBLE
        textView.text = title
        return textView
    }

    /**
     * 设置自定义View，清空默认左-中标题-右，若需要，外部再添表
     *
     * @param customView
     */
    fun setCustomView(customView: View?) {
        val childCount = binding.barContent.childCount
        // Indexes are walked from last to first so that removing a child never shifts one still to
        // be visited; with 3 children, removing index 2 leaves indexes 0 and 1 where they were.
        for (j in childCount - 1 downTo 0) {
            val childAt = binding.barContent.getChildAt(j)
            // The title view is only hidden, never removed, so setTitleText can show it again
            // later; every other child of barContent, including an earlier custom view, is removed
            // for good.
            if (childAt.id == R.id.title) {
                childAt.visibility = View.GONE
            } else {
                binding.barContent.removeView(childAt)
            }
        }
        if (customView != null) {
            binding.barContent.addView(customView)
        }
    }

    /**
     * 配置按钮
     *
     * @param textView   用户提供的用来配置的按钮不可为空
     * @param leftTxt   默认为空
     * @param listener 可为空
     */
    fun configureButton(
        textView: TextView, resId: Int?,leftTxt: CharSequence? = null, listener: OnClickListener?
    ): TextView {
        textView.visibility = View.VISIBLE
        // A null resId leaves any existing left drawable in place instead of clearing it.
        if(resId!=null){
            //整个文字按钮左侧加了图片
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        }
        // The text is always replaced, so passing null clears earlier text even when only an icon
        // is wanted.
        textView.text = leftTxt
        // The touch area is enlarged by 15dp only when a listener is there to receive the taps.
        if (listener != null) {
            ClickUtils.expandClickArea(textView, SizeUtils.dp2px(15f))
        }
        // A null listener replaces any listener set earlier.
        textView.setOnClickListener(listener)
        return textView
    }


    /**
     * 配置左-1按钮
     * 默认设置的是返回键，背景焦点，带点击事件，如需要修改，外部直接使用 leftOne 即可
     *
     * @param leftTxt   为空
     * @param listener 左侧不可为空
     */
    fun configureLeftOne(
        resId: Int? = R.drawable.base_svg_back , leftTxt: CharSequence? = null, listener: OnClickListener =
            OnClickListener { _: View? -> navigateBack(null) }
    ): TextView {
        // With the defaults, leftOne becomes a back button with the back drawable and a listener
        // that calls navigateBack; callers who override only resId or the text still get the back
        // behaviour.
        return configureButton(binding.leftOne, resId = resId,leftTxt, listener)
    }

    /**
     * 配置左-二按钮
     *
     * @param leftTxt   为空
     * @param listener 可为空
     */
    fun configureLeftTwo(
        resId: Int? = null, leftTxt: CharSequence? = null, listener: OnClickListener?
    ): TextView {
        return configureButton(binding.leftTwo,resId = resId, leftTxt, listener)
    }

    /**
     * 配置右-1按钮
     *
     * @param rightTxt   为空
     * @param listener 可为空
     */
    fun configureRightOne(
        resId: Int? = null, rightTxt: CharSequence? = null, listener: OnClickListener?
    ): TextView {
        return configureButton(binding.rightOne,resId = resId, rightTxt, listener)
    }

    /**
     * 配置右-二按钮
     *
     * @param rightTxt 默认为空
     * @param listener 可为空
     */
    fun configureRightTwo(
        resId: Int? = null,rightTxt: CharSequence? = null,
        listener: OnClickListener?
    ): TextView {
        return configureButton(binding.rightTwo, resId,rightTxt, listener)
    }


    /**
     * The cast depends on the Activity check in init; while the Activity is already finishing, a
     * tap does nothing and onBackPressed is not called again.
     */
    private fun navigateBack(view: View?) {
        val context: Activity = context as Activity
        if (!context.isFinishing) {
            context.onBackPressed()
        }
    }


    fun configureLeftOneBack(): TextView {
        return configureLeftOne()
    }

    /**
     * Passing null keeps the current drawable, but the default back listener is still attached.
     */
    fun configureLeftOneIcon(resId: Int?): TextView {
        return configureLeftOne(resId)
    }

    fun configureLeftOneIconText(resId: Int?,leftTxt: CharSequence?): TextView {
        return configureLeftOne(resId,leftTxt)
    }

    /**
     * leftTwo keeps its drawable and has its text cleared, because resId and leftTxt fall back to
     * null.
     */
    fun configureLeftTwoClick(listener: OnClickListener?): TextView {
        return configureLeftTwo(listener = listener)
    }
    fun configureLeftTwoIcon(resId: Int?,listener: OnClickListener?): TextView {
        return configureLeftTwo(resId,listener = listener)
    }
    fun configureRightOneClick(listener: OnClickListener?): TextView {
        return configureRightOne(listener = listener)
    }
    fun configureRightOneIcon(resId: Int?, listener: OnClickListener?): TextView {
        return configureRightOne(resId,listener = listener)
    }

    fun configureRightTwoIcon(resId: Int?, listener: OnClickListener?): TextView {
        return configureRightTwo(resId,listener = listener)
    }

    fun configureRightTwoClick(listener: OnClickListener?): TextView {
        return configureRightTwo(listener = listener)
    }

}
