/*
 * Bottom dialog for choosing a 7-day or 14-day reception window. The choice starts from the
 * constructor's day, and tapping either option updates the pending choice and recolours both
 * options. OK passes the pending value to DayListener and then dismisses; cancel dismisses without
 * a callback.
 */
package com.aldavik.working.mvp.ui.dialog

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.working.R

/**
 * @Des : 接待窗口时间
 */
class ClinicAppointmentTimeDialog(private val day:Int, val listener:DayListener) : BaseBottomDialog() {
    /**
     * Holds the pending choice until OK is pressed. It starts as the given day unchanged, even
     * when that day is neither 7 nor 14.
     */
    private var selectedDay = day
    override fun getLayoutId(): Int = R.layout.wt_dialog_clinic_appointment_time

    override fun initView() {
        // Colours the options for the initial value before any click.
        highlightDay(day)
        requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_7).apply {
            setOnClickListener {
                selectedDay = 7
                highlightDay(selectedDay)
            }
        }

        requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_14).apply {
            setOnClickListener {
                selectedDay = 14
                highlightDay(selectedDay)
            }
        }
        requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_cancel).apply {
            setOnClickListener {
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_ok).apply {
            setOnClickListener {
                // The listener runs before dismiss. If neither option was tapped, it receives the
                // constructor's day.
                listener.onDaySelected(selectedDay)
                dismiss()
            }
        }

    }

    /**
     * 高亮显示选中的按钮
     */
    @SuppressLint("UseRequireInsteadOfGet", "ResourceAsColor")
    private fun highlightDay(day: Int) {
        // Any value other than 7 takes the else branch. For example, day 30 or 0 shows the 14
        // option in the accent colour.
        if (day == 7) {
            requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_7).setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorAccent
                )
            )
            requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_14).setTextColor(
                ContextCompat.getColor(context!!, R.color.c_040404)
            )
        } else {
            requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_14).setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorAccent
                )
            )
            requireView().findViewById<TextView>(R.id.wt_dialog_clinic_appointment_time_7).setTextColor(
                ContextCompat.getColor(context!!, R.color.c_040404)
            )
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 回调记录
     */
    interface DayListener{
        /**
         * Receives 7, 14, or the untouched initial day.
         */
        fun onDaySelected(day:Int)
    }
}
