/*
 * A popup for choosing a date range, either with three preset buttons (today, the last seven days
 * counting today, or this month so far) or by picking the start and end dates in a time picker.
 * Both paths store the range in the startTime and endTime fields through refreshTime, which also
 * shows each value as yyyy-MM-dd. onViewCreated binds the views, wires the clicks, then applies
 * the current-month preset. Confirm passes the range to the registered callback and dismisses.
 */
package cn.welvivex.wallet.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.welvivex.wallet.R
import cn.welvivex.wallet.databinding.WalletDialogSelectTimeBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.aldavik.base.mvvm.widget.ShapeTextView
import com.aldavik.base.mvvm.widget.timepicker.TimePickerDialog
import app.ui.common.dpToPx
import app.ui.common.setOnSafeClick as singleClick
import razerdp.basepopup.BasePopupWindow
import app.ui.common.setOnSafeClick as click
import org.jetbrains.anko.textColor
import java.util.Calendar

class FilterTimeDialog(context: Context) : BasePopupWindow(context) {

    /**
     * Set by setConfirmAction; if it is never set, confirm only dismisses.
     */
    private var onConfirmAction: ((Long, Long) -> Unit)? = null
    /**
     * Both start as now, but the current-month preset applied in onViewCreated overwrites them.
     */
    private var startTime: Long = TimeUtils.getNowDate().time
    private var endTime: Long = TimeUtils.getNowDate().time
    /**
     * Assigned in onViewCreated, so refreshTime and resetBtnSelect fail if called before the view
     * exists.
     */
    private lateinit var binding: WalletDialogSelectTimeBinding

    init {

        setContentView(R.layout.wallet_dialog_select_time)

        setOffsetY(200.dpToPx())

    }

    /**
     * Selected buttons get white text on the gradient with no stroke; unselected ones get accent
     * text on white with a 1dp accent stroke.
     */
    private fun doSelect(view: ShapeTextView, isSelect: Boolean) {
        view.textColor =
            if (isSelect) Color.WHITE else ColorUtils.getColor(R.color.colorAccent)
        if (isSelect) {
            view.setGradientColors(context.resources.getIntArray(R.array.base_btn_gradient))
                .setStroke(0, Color.WHITE)
                .refreshDrawable()
        } else {
            view.setSolidColor(Color.WHITE)
                .setStroke(1.dpToPx(), ColorUtils.getColor(R.color.colorAccent))
                .refreshDrawable()
        }
    }

    fun refreshTime(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
        binding.tvStartTime.text = TimeUtils.millis2String(startTime, "yyyy-MM-dd")
        binding.tvEndTime.text = TimeUtils.millis2String(endTime, "yyyy-MM-dd")
    }

    private fun resetBtnSelect() {

        doSelect(binding.stvToday, false)
        doSelect(binding.stvRecentDay, false)
        doSelect(binding.stvCurrentMonth, false)
    }

    /**
     * @param isChoiceStartTime 是否选择开始时间
     */
    fun showTimePicker(isChoiceStartTime: Boolean) {

        val startDate = Calendar.getInstance()

        // The picker only allows dates from 1 Jan 2017 up to the current moment.
        startDate.set(2017, Calendar.JANUARY, 1)

        val endDate = Calendar.getInstance()

        val dialog = TimePickerDialog()
            .setRange(startDate, endDate)
            .setOnTimeSelectedListener { date ->

                resetBtnSelect()

                // If the picked start is later than the current end, the old end becomes the start
                // so the range stays ordered: end Mar 5, pick start Mar 9, giving Mar 5 to Mar 9.
                if (isChoiceStartTime) {
                    when {
                        date.time > endTime -> {
                            startTime = endTime
                            endTime = date.time
                        }

                        else -> startTime = date.time
                    }
                } else {

                    when {

                        // Mirror case: an end earlier than the current start moves the old start
                        // into the end.
                        date.time < startTime -> {
                            endTime = startTime
                            startTime = date.time
                        }

                        else -> endTime = date.time
                    }
                }
                refreshTime(startTime, endTime)
            }

        // The cast throws if the top activity is not an AppCompatActivity.
        dialog.show((ActivityUtils.getTopActivity() as AppCompatActivity).supportFragmentManager)
    }

    fun withSelectClick(view:View?) {
        resetBtnSelect()
        doSelect(view as ShapeTextView, isSelect = true)
    }

    override fun onViewCreated(contentView: View) {
        binding = WalletDialogSelectTimeBinding.bind(contentView)

        binding.stvToday.singleClick{
            withSelectClick(it)
            refreshTime(TimeUtils.getNowMills(), TimeUtils.getNowMills())
        }

        binding.stvRecentDay.singleClick{
            withSelectClick(it)
            // 86400000 ms is one day, so six days back plus today covers seven days.
            refreshTime(TimeUtils.getNowMills() - 86400000L * 6, TimeUtils.getNowMills())
        }
        binding.stvCurrentMonth.singleClick{
            withSelectClick(it)

            val c = Calendar.getInstance()
            // Only the day of the month changes, so the start keeps the current time of day.
            c.set(Calendar.DATE, 1) //设置为本月的第一天

            refreshTime(c.time.time, TimeUtils.getNowMills())
        }

        binding.tvStartTime.singleClick{
            showTimePicker(true)
        }

        binding.tvEndTime.singleClick{
            showTimePicker(false)
        }

        binding.stvReset.click{
            // Reset reapplies the current-month preset, including its highlight.
            binding.stvCurrentMonth.callOnClick()
        }

        binding.stvConfirm.click{
            onConfirmAction?.invoke(startTime, endTime)
            dismiss()
        }

        binding.stvCurrentMonth.callOnClick()

    }

    /**
     * Returns the popup so calls can be chained.
     */
    fun setConfirmAction(action: (Long, Long) -> Unit): BasePopupWindow {
        onConfirmAction = action
        return this
    }
}
