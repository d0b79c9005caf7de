/*
 * Shows DataReviewTimePopup below a given anchor view, over a shadowed background, and hands the
 * caller's onEvent callback straight to the popup.
 */
package app.home.guide

import android.content.Context
import android.view.View
import cn.welvivex.cjyl.mvp.ui.popup.DataReviewTimePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

/**
 * 显示数据复查时间选择弹窗
 *
 * @param context 上下文，为空时不显示
 * @param view 锚点View，弹窗会显示在这个View下方
 * @param onEvent 时间选择回调
 */
fun showDataReviewPopup(
    context: Context?,
    view: View,
    onEvent: (identifier: String, startTime: Long, endTime: Long) -> Unit
) {
    // A null context skips the popup entirely, so onEvent is never called.
    context?.let {
        XPopup.Builder(it)
            .hasShadowBg(true)
            .popupPosition(PopupPosition.Bottom)
            .atView(view)
            .asCustom(DataReviewTimePopup(it, onEvent))
            .show()
    }
}
