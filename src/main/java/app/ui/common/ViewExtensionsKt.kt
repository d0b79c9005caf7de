/*
 * Extension helpers for unit conversion, margins, visibility, debounced clicks, colored text
 * spans, null defaults, inflation and rounded corners. setOnSafeClick wraps actions in
 * DebounceClickListener, so debounce state is shared across all views through ClickGuard.
 */
package app.ui.common

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ConvertUtils

/**
 * 将 dp 值转换为像素（px）
 * @return 实际像素值
 */
fun Number.dpToPx(): Int {
    return ConvertUtils.dp2px(toFloat())
}
/**
 * 将像素（px）值转换为 dp 值
 * @return dp值
 * */
fun Number.pxToDp(): Int {
    return ConvertUtils.px2dp(toFloat())
}

/** 设置 View 的 margin（需为 ViewGroup.MarginLayoutParams） */
fun View.setMargins2(left: Int, top: Int, right: Int, bottom: Int) {
    // Throws if the layoutParams are null or not MarginLayoutParams.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    // Without requestLayout the new margins would not be laid out.
    requestLayout()
}


/** View 显示 */
fun View.visible() {
    visibility = View.VISIBLE
}

/** View 显示或不可见（INVISIBLE） */
fun View.setVisibleOrInvisible(show: Boolean) {
    if (show) {
        visibility = View.VISIBLE
    } else {
        visibility = View.INVISIBLE
    }
}
/** View 显示或隐藏（GONE） */
fun View.setVisible(show: Boolean) {
    if (show) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE
fun View.isGone() = visibility == View.GONE
fun View.isInvisible() = visibility == View.INVISIBLE

/** 防重复点击扩展 */
fun View.setOnSafeClick(delay: Long = 1000L, clickAction: (view: View) -> Unit) {
    // Replaces any existing click listener on this view.
    setOnClickListener(DebounceClickListener(this, clickAction, delay))
}

/**
 * 部分文本，设置部分颜色
 * @param range 范围区间，可指定需要处理的部分
 * @param str 对文本的赋值，为空时使用当前文本
 * @param color 文本的颜色，请传入颜色值
 * @return 自实现，可构建，也可直接用于数据赋值
 * */
fun TextView.setSpannableText(
    str: String = "",
    range: IntRange,
    color: Int = Color.parseColor("#040404")
): TextView {
    // 这里处理两种情况

    val srcTxt = str.toString()
    // An empty str (the default) recolors the view's current text, keeping spans it already
    // carries.
    if (srcTxt.isNullOrEmpty()) {
        text = text.colorSpan(range, color)
    } else {
        text = srcTxt.colorSpan(range, color)
    }
    return this
}
/**
 * 为 CharSequence（String、SpannableString等）提供颜色扩展处理的方法
 * @param range [IntRange]范围区间对象
 * @param color 文本的颜色，请传入颜色值
 * @return Spannable对象
 * */
fun CharSequence.colorSpan(range: IntRange, color: Int = Color.parseColor("#040404")): CharSequence {
    // Wraps the text in a SpannableString. The inclusive range becomes an exclusive end, so 2..4
    // on "abcdef" colors "cde"; a range outside the text makes setSpan throw.
    return SpannableString(this).apply {
        setSpan(
            ForegroundColorSpan(color),
            range.first,
            range.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/** 对象空检查扩展*/
fun Int?.intOrZero(): Int = this ?: 0
/** 对象空检查扩展*/
fun Long?.longOrZero(): Long = this ?: 0L
/** 对象空检查扩展*/
fun Boolean?.orFalse(): Boolean = this ?: false

/** ViewGroup 中 inflate 布局 */
fun ViewGroup.inflateLayout(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot false it returns the inflated view with this parent's layout params; with
    // true it returns this ViewGroup.
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}
/**
 * 设置圆角
 * @param radius 圆角半径
 * */
fun View.setRoundCorner(radius: Int) {
    outlineProvider = RoundCornerOutlineProvider(radius)
    // Drawing is clipped to whatever outline RoundCornerOutlineProvider supplies.
    clipToOutline = true
}

/** 属性写法：12.dpToPx */
val Number.dpToPx: Int
    get() = dpToPx()
