/*
 * Bottom-sheet dialog that picks a time range with four wheels: start hour and minute on the left,
 * end hour and minute on the right. It returns both times as "HH:mm" strings through
 * OnTimeRangeListener. initView parses the incoming times, fills the wheel lists, selects the
 * defaults and only then registers the listeners. Each wheel listener writes one of the four
 * fields, which onConfirmClick checks and joins. The listener is dropped on dismiss, so no
 * callback fires afterwards.
 */
package com.aldavik.working.mvp.ui.dialog

import android.content.DialogInterface
import android.view.View
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.view.WheelView
import kotlinx.android.synthetic.main.wt_dialog_not_disturb.*
import app.util.ToastUtils2

class NotDisturbDialog(
    private val startTime: String?,
    private val endTime: String?,
    private var listener: OnTimeRangeListener?
) : BaseBottomDialog() {

    /**
     * Selection state as two-digit wheel titles. A missing input time, or one that does not split
     * into two parts, leaves both of its parts at "00".
     */
    private var startHour = "00"
    private var startMinute = "00"
    private var endHour = "00"
    private var endMinute = "00"

    override fun getLayoutId(): Int {
        return R.layout.wt_dialog_not_disturb
    }

    override fun initView() {
        // 初始化传入的时间段
        if (startTime != null) {
            val parts = startTime.split(":")
            // Only a value with exactly one ':' is taken. For example, "22:30" gives "22" and
            // "30"; anything else keeps the defaults.
            if (parts.size == 2) {
                startHour = parts[0]
                startMinute = parts[1]
            }
        }
        if (endTime != null) {
            val parts = endTime.split(":")
            if (parts.size == 2) {
                endHour = parts[0]
                endMinute = parts[1]
            }
        }

        val hours: MutableList<String> = ArrayList()
        val minutes: MutableList<String> = ArrayList()
        // One loop fills both lists. Minutes get "00" to "59", hours stop at "23", and values
        // under 10 are zero-padded in both.
        for (i in 0 until 60) {
            if (i < 10) {
                hours.add("0$i")
                minutes.add("0$i")
            } else {
                if (i <= 23) {
                    hours.add("$i")
                }
                minutes.add("$i")
            }
        }
        // 初始化滚轮选项及默认选中项
        wt_dialog_not_disturb_left_hour.setItemTitles(hours)
        wt_dialog_not_disturb_left_hour.setDefIndex(hours.indexOf(startHour))
        wt_dialog_not_disturb_left_minute.setItemTitles(minutes)
        wt_dialog_not_disturb_left_minute.setDefIndex(minutes.indexOf(startMinute))
        wt_dialog_not_disturb_right_hour.setItemTitles(hours)
        wt_dialog_not_disturb_right_hour.setDefIndex(hours.indexOf(endHour))
        wt_dialog_not_disturb_right_minute.setItemTitles(minutes)
        wt_dialog_not_disturb_right_minute.setDefIndex(minutes.indexOf(endMinute))

        // 初始化监听事件
        setupListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the listener releases the caller once the dialog is gone. The ?. call in
        // onConfirmClick then skips the callback.
        listener = null
    }

    private fun setupListeners() {
        // 取消按钮
        wt_dialog_not_disturb_cancel.setOnClickListener { onCancelClick(it) }

        // 确定按钮
        wt_dialog_not_disturb_ok.setOnClickListener { onConfirmClick(it) }

        // 左侧小时选择监听
        wt_dialog_not_disturb_left_hour.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                startHour = title
            }
        })

        // 左侧分钟选择监听
        wt_dialog_not_disturb_left_minute.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                startMinute = title
            }
        })

        // 右侧小时选择监听
        wt_dialog_not_disturb_right_hour.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                endHour = title
            }
        })

        // 右侧分钟选择监听
        wt_dialog_not_disturb_right_minute.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                endMinute = title
            }
        })
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Only a same-hour range is checked. For example, 08:30 to 08:30 or 08:40 to 08:30 shows a
        // toast and keeps the dialog open. A start hour after the end hour, such as 22:00 to
        // 07:00, is accepted.
        if ((startHour.toInt() == endHour.toInt()) && (startMinute.toInt() >= endMinute.toInt())) {
            ToastUtils2.show("结束时间应大于开始时间")
        } else {
            listener?.onTimeSelected("$startHour:$startMinute", "$endHour:$endMinute")
            dismiss()
        }
    }

    // 定义接口用于返回选择的时间
    fun interface OnTimeRangeListener {
        fun onTimeSelected(startTime: String, endTime: String)
    }
}
