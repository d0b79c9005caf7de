package app.home.guide

import android.content.Context
import android.view.View
import cn.welvivex.cjyl.mvp.ui.popup.DataReviewTimePopup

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
    // A null context shows no popup, and onEvent is then never called.
    context?.let {
        i7.b.b_2(it)
            .S(true)
            .q0(l7.d_2.Bottom)
            .F(view)
            .r(DataReviewTimePopup(it, onEvent))
            .N()
    }
}
