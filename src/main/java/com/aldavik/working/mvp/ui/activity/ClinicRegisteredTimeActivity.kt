/*
 * Lets the user pick up to three numbered time slots for each of the seven weekdays and save the
 * result. initData takes the list passed under the "list" extra. RegisteredTimeAdapter draws one
 * row per weekday from it, and each row's check boxes edit the beans of that same list in place
 * through updateTime. The save button hands the edited list to the presenter, and on success
 * onTimeSlotsUpdated returns that same list to the caller and closes the screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.AppointmentTimeContract
import app.presenter3.AppointmentTimePresenter
import app.util.DebounceState
import app.util.ToastUtils2
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.AppointmentTimeBean
import kotlinx.android.synthetic.main.wt_activity_clinic_registered_time.*
import kotlinx.android.synthetic.main.wt_holder_clinic_registered_time_item.view.*
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 预约时间
 */

class ClinicRegisteredTimeActivity : CommonActivity<AppointmentTimePresenter>()
, AppointmentTimeContract.AppointmentTimeView {

    /**
     * Indexed by weekday, 0 for Monday to 6 for Sunday. Each bean's time holds the chosen slot
     * numbers as a comma-separated string such as "1,3". While it is null or empty, isTimeSelected
     * reports every slot as unselected.
     */
    private var appointmentTimes: ArrayList<AppointmentTimeBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_clinic_registered_time
    }

    override fun initViews() {
        wt_act_clinic_registered_time_title.setTitle("预约时间")
        wt_act_clinic_registered_time_title
                .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                    override fun onBackClick() {
                        finish()
                    }
                })

        wt_act_clinic_registered_time_save.setOnClickListener {
            // A debounced second tap cannot start another save, and a missing or empty list sends
            // nothing.
            if(DebounceState.isDebounced()) return@setOnClickListener
            if(appointmentTimes.isNullOrEmpty()) return@setOnClickListener
            // onTimeSlotsUpdated is where the loading indicator is hidden again.
            showLoading(true)
            presenter?.showAppointmentTimes(appointmentTimes!!)
        }

        wt_act_clinic_registered_time_recycler.layoutManager = LinearLayoutManager(this)
        wt_act_clinic_registered_time_recycler.adapter = RegisteredTimeAdapter()
    }

    override fun createPresenter(): AppointmentTimePresenter {
        return AppointmentTimePresenter(this)
    }

    override fun initData() {
        // Without the extra the screen has nothing to edit, so it shows an error toast and closes.
        // The cast is unchecked, and the list needs an entry for each of the seven rows because
        // the holders index it by position.
        val appointmentSerializable = intent.getSerializableExtra("list")
        if(appointmentSerializable == null) {
            ToastUtils2.show("预约时间表错误")
            finish()
            return
        }
        appointmentTimes = appointmentSerializable  as ArrayList<AppointmentTimeBean>
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * Loading ends on both success and failure. Only on success is the list sent back under the
     * same "list" key with result code 191, carrying the beans that updateTime changed in place.
     */
    override fun onTimeSlotsUpdated(success: Boolean) {
        showLoading(false)
        if(!success) return
        ToastUtils2.show("预约时间设置成功")
        val intent = Intent()
        intent.putExtra("list", appointmentTimes)
        setResult(191, intent)
        finish()
    }

    private inner class RegisteredTimeAdapter: RecyclerView.Adapter<RegisteredTimeItem>() {

        override fun getItemCount(): Int {
            // Fixed at seven rows, one per weekday, whatever the size of the list.
            return 7
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegisteredTimeItem {
            return RegisteredTimeItem(LayoutInflater.from(parent.context)
                    .inflate(R.layout.wt_holder_clinic_registered_time_item, parent, false))
        }

        override fun onBindViewHolder(holder: RegisteredTimeItem, position: Int) {
            holder.bind(position)
        }
    }

    private inner class RegisteredTimeItem constructor(view: View)
        : RecyclerView.ViewHolder(view){

        private val weekText: TextView by lazy { view.wt_holder_clinic_registered_time_week }
        private val check1: CheckBox by lazy { view.wt_holder_clinic_registered_time_check_1 }
        private val check2: CheckBox by lazy { view.wt_holder_clinic_registered_time_check_2 }
        private val check3: CheckBox by lazy { view.wt_holder_clinic_registered_time_check_3 }

        fun bind(position: Int) {
            // Positions 0 to 6 map to Monday through Sunday.
            when (position) {
                0 -> weekText.text = "星期一"
                1 -> weekText.text = "星期二"
                2 -> weekText.text = "星期三"
                3 -> weekText.text = "星期四"
                4 -> weekText.text = "星期五"
                5 -> weekText.text = "星期六"
                6 -> weekText.text = "星期日"
            }
            // Slot numbers run from 1 to 3 and match the tokens stored in time.
            check1.isChecked = isTimeSelected(position, 1)
            check2.isChecked = isTimeSelected(position, 2)
            check3.isChecked = isTimeSelected(position, 3)

            // only user presses change the data, not programmatic setChecked calls
            check1.setOnCheckedChangeListener { button, isChecked ->
                if(!button.isPressed) return@setOnCheckedChangeListener
                updateTime(position, 1, isChecked)
            }
            check2.setOnCheckedChangeListener { button, isChecked ->
                if(!button.isPressed) return@setOnCheckedChangeListener
                updateTime(position, 2, isChecked)
            }
            check3.setOnCheckedChangeListener { button, isChecked ->
                if(!button.isPressed) return@setOnCheckedChangeListener
                updateTime(position, 3, isChecked)
            }
        }

        /**
         * Checks by substring on the stored string, which works because slot tokens are single
         * digits. For "1,3", slot 3 matches and slot 2 does not.
         */
        private fun isTimeSelected(week: Int, time: Int): Boolean {
            if(appointmentTimes.isNullOrEmpty()) return false
            val timesBean = appointmentTimes!![week]
            if(timesBean.time.isNullOrEmpty()) return false
            return timesBean.time!!.contains(time.toString())
        }

        private fun hasTimes(week: Int): Boolean {
            if(appointmentTimes.isNullOrEmpty()) return false
            val timesBean = appointmentTimes!![week]
            return !timesBean.time.isNullOrEmpty()
        }

        /**
         * Rebuilds the weekday's slot string from a three-entry flag array, so the result stays
         * ordered and free of repeats, and tokens other than 1, 2 or 3 are dropped. Example: time
         * "3,1" with slot 2 checked gives flags true, true, true and the string "1,2,3".
         * Unchecking every slot leaves an empty string.
         */
        private fun updateTime(position: Int, time: Int, isSelect: Boolean) {
            val states = mutableListOf(false, false, false)

            // A null list leaves the data unchanged.
            appointmentTimes?.get(position)?.let { item ->
                if(!item.time.isNullOrEmpty()) {
                    item.time?.split(",")?.forEach { timeStr ->
                        when(timeStr) {
                            "1" -> states[0] = true
                            "2" -> states[1] = true
                            "3" -> states[2] = true
                        }
                    }
                }
                // The slot number is 1-based, while the flag array is 0-based.
                states[time - 1] = isSelect
                // The fold joins the positions of the set flags, each plus one, with commas and no
                // leading comma.
                item.time = states.foldIndexed("") { index, acc, s ->
                    return@foldIndexed if(s) {
                        if(acc.isEmpty()) {
                            "${index + 1}"
                        } else {
                            "$acc,${index + 1}"
                        }
                    } else {
                        acc
                    }
                }
            }
        }
    }
}
