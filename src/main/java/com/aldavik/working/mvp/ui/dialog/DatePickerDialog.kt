/*
 * Bottom-sheet dialog with year, month and day wheels that picks a date and passes it to
 * OnDateSelectListener as one "year-month-day" string. initView seeds the wheels from initialDate,
 * split on '-', or else from the current calendar date. The year and month wheels store the chosen
 * title and rebuild the day wheel through updateSelectedDay, which sizes the day list with
 * getDaysInMonth. The day wheel only records its title. The year, month and day fields hold the
 * shared current selection that every listener writes and that confirm reads.
 */
package com.aldavik.working.mvp.ui.dialog

import android.view.View
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.view.WheelView
import kotlinx.android.synthetic.main.wt_dialog_date_picker.*
import app.util.DebounceState
import java.util.Calendar
import java.util.TimeZone

/**
 * 日期选择对话框
 */
class DatePickerDialog(
    val initialDate: String? = null,
    val listener: OnDateSelectListener
) : BaseBottomDialog() {


    /**
     * Backing lists for the wheels. Years and months are filled once from initView, while days is
     * cleared and refilled each time the day wheel is rebuilt.
     */
    private val years: MutableList<String> = mutableListOf()
    private val months: MutableList<String> = mutableListOf()
    private val days: MutableList<String> = mutableListOf()

    /**
     * Current selection as wheel titles. The wheel listeners update these, and confirm joins them
     * into the result.
     */
    private var year: String? = null
    private var month: String? = null
    private var day: String? = null

    override fun getLayoutId(): Int = R.layout.wt_dialog_date_picker

    override fun initView() {
        // 取消按钮
        wt_dialog_date_picker_cancel.setOnClickListener { view ->
            onCancelClick(view)
        }

        // 确定按钮
        wt_dialog_date_picker_ok.setOnClickListener { view ->
            onConfirmClick(view)
        }
        // 初始日期为空，则获取当前年月

        if (initialDate == null) {
            val currentCalendar: Calendar = Calendar.getInstance()
            currentCalendar.timeZone = TimeZone.getTimeZone("GMT+800")
            val y: Int = currentCalendar.get(Calendar.YEAR)
            val m: Int = currentCalendar.get(Calendar.MONTH) + 1
            val d: Int = currentCalendar.get(Calendar.DAY_OF_MONTH)
            initYearWheel(y.toString())
            initMonthWheel(m.toString())
            initDayWheel(y.toString(), m.toString(), d.toString())
        } else {
            // Precondition: initialDate has three '-' separated parts with the year first. For
            // example, "2024-02-15" gives year "2024", month "02" and day "15". With fewer parts
            // the indexing below throws.
            val parts = initialDate.split("-")
            initYearWheel(parts[0])
            initMonthWheel(parts[1])
            initDayWheel(parts[0], parts[1], parts[2])
        }
    }

    private fun initYearWheel(defaultYear: String?) {
        year = defaultYear
        // Fixed range of 201 years, 1920 to 2120 inclusive. A default year outside it gives index
        // -1 from indexOf.
        for (i in 1920..2120) {
            years.add(i.toString())
        }
        wt_dialog_date_picker_year.setItemTitles(years)
        wt_dialog_date_picker_year.setDefIndex(
            years.indexOf(
                defaultYear
            )
        )
        wt_dialog_date_picker_year.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                year = title
                // 当年份改变时，更新日数
                updateSelectedDay()
            }
        })
    }

    private fun initMonthWheel(defaultMonth: String?) {
        month = defaultMonth
        // Months are zero-padded to two digits, "01" to "12".
        for (i in 1..12) {
            if (i < 10) {
                months.add("0$i")
            } else {
                months.add("$i")
            }
        }
        wt_dialog_date_picker_month.setItemTitles(months)
        wt_dialog_date_picker_month.setDefIndex(
            months.indexOf(
                defaultMonth
            )
        )
        wt_dialog_date_picker_month.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                month = title
                // 当月份改变时，更新日数
                updateSelectedDay()
            }
        })
    }

    private fun initDayWheel(defaultYear: String, defaultMonth: String, defaultDay: String?) {
        day = defaultDay
        days.clear()
        // The day count depends on both year and month. For example, February 2024 gives 29
        // entries and February 2023 gives 28.
        val daysInMonth = getDaysInMonth(defaultYear, defaultMonth)
        for (i in 1..daysInMonth) {
            if (i < 10) {
                days.add("0$i")
            } else {
                days.add("$i")
            }
        }
        wt_dialog_date_picker_day.setItemTitles(days)
        wt_dialog_date_picker_day.setDefIndex(
            days.indexOf(
                defaultDay
            )
        )
        // The listener is set again on every rebuild. It only records the day and does not trigger
        // another rebuild.
        wt_dialog_date_picker_day.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onSelect(title: String, titleList: List<String>, index: Int) {
                day = title
            }
        })
    }

    /**
     * Needs year and month to be non-null, which initView ensures before any selection. Example:
     * day is "31" and the month switches to "04", which has 30 days. days still holds 31 entries,
     * so day becomes days[29], "30". The wheel is then rebuilt with 30 entries and that selection.
     */
    private fun updateSelectedDay() {
        val daysInMonth = getDaysInMonth(year!!, month!!)
        // 如果当前选中的日数大于新的月份的天数，调整选中的日数到最后一天
        if (days.size > daysInMonth && (day?.toIntOrNull() ?: 0) > daysInMonth) {
            day = days[daysInMonth - 1]
        }
        // 重新初始化日数选择器
        initDayWheel(year!!, month!!, day!!)
    }

    /**
     * Day of month is set to 1 before year and month so the calendar cannot roll into the next
     * month. Otherwise a current date of the 31st combined with month 2 would normalize into
     * March.
     */
    private fun getDaysInMonth(year: String, month: String): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year.toInt())
        calendar.set(Calendar.MONTH, month.toInt() - 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * The stored titles are passed unchanged, so the string is built from whatever year, month and
     * day hold, for example "2024-04-30".
     */
    private fun onConfirmClick(view: View?) {
        // 判断是否连点
        if (DebounceState.isDebounced()) {
            return
        }
        listener.onDateSelected("$year-$month-$day")
        dismiss()
    }

    // 监听接口
    fun interface OnDateSelectListener {
        fun onDateSelected(date: String)
    }
}
