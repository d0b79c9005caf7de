/*
 * Recolours the text it covers with one fixed colour and removes the underline; it is clickable in
 * form only, since onClick does nothing.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColoredLinkSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#E94544")
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
    }
}
