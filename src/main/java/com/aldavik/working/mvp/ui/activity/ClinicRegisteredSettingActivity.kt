/*
 * Shows and edits a clinic's appointment-registration settings: three switches, a do-not-disturb
 * time range, a grid of appointment times and an advance-days value. initData asks the presenter
 * to load the settings, and onClinicConfigLoaded stores them in config and fills every view. Until
 * then config is null, and the handlers that need it do nothing. Each user edit is sent to the
 * presenter. Its matching callback either commits the new value into config or puts the view back
 * to the stored value. The appointment times are edited in a separate activity started for result,
 * and the returned list is written into config and the grid.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicConfigInfo
import com.aldavik.working.mvp.ui.adapter.DisturbTimeTableAdapter
import com.aldavik.working.mvp.ui.dialog.ClinicAppointmentTimeDialog
import com.aldavik.working.mvp.ui.dialog.NotDisturbDialog
import com.aldavik.working.mvp.ui.listener.RecyclerItemClickListener
import app.clinic.mvp.ClinicConfigContract
import kotlinx.android.synthetic.main.wt_activity_clinic_registered_setting.*
import org.jetbrains.anko.internals.AnkoInternals
import app.presenter3.ClinicSettingPresenter
import app.util.DebounceState
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 诊所预约挂号设置
 */
class ClinicRegisteredSettingActivity : CommonActivity<ClinicSettingPresenter>(), ClinicConfigContract.ClinicConfigView {
    /**
     * The base activity inflates this layout, so the synthetic view references used below resolve
     * against it.
     */
    override fun getLayoutId(): Int = R.layout.wt_activity_clinic_registered_setting

    /** 加载到的配置信息，或者用户手动修改 */
    private var config: ClinicConfigInfo? = null

    /**
     * Wires every listener and installs the grid adapter. The adapter must be set here because
     * onClinicConfigLoaded and onActivityResult both cast the recycler's adapter to
     * DisturbTimeTableAdapter.
     */
    override fun initViews() {
        wt_act_clinic_registered_setting_title.setTitle("预约挂号设置")
        wt_act_clinic_registered_setting_title.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        // 点击修改免打扰时间
        wt_act_clinic_setting_not_disturb_time_view.setOnClickListener {
            // The debounce check drops rapid repeat taps, so only one dialog opens per burst.
            if (DebounceState.isFastClick()) return@setOnClickListener
            config?.let {
                // The range can be edited only while the stored do-not-disturb flag is on.
                // Otherwise a toast asks the user to turn it on first.
                if (!it.registerDisturbSwitchStatus()) {
                    ToastUtils2.show("请开启免打扰时间")
                    return@setOnClickListener
                }
                // The dialog starts from the stored range. A picked range is written to the label
                // at once, before the request returns. onDisturbTimeLoaded then commits it to
                // config or puts the old text back.
                val dialog = NotDisturbDialog(config?.registerDisturbStartTime, config?.registerDisturbEndTime, object : NotDisturbDialog.OnTimeRangeListener {
                    override fun onTimeSelected(startTime: String, endTime: String) {
                        // 回调：获取开始时间和结束时间
                        wt_act_clinic_setting_not_disturb_time.text = "$startTime - $endTime"
                        // 更新免打扰时间
                        presenter?.updateDisturbTime(startTime, endTime)
                    }
                })
                dialog.show(supportFragmentManager, "disturb")
            }
        }

        // 点击修改预约时间
        wt_act_clinic_setting_table_view.setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // Passes the current registerTimeList under the key "list" with request code 191.
            // onActivityResult matches that same code.
            config?.let {
                // 进入设置预约时间页面
                AnkoInternals.internalStartActivityForResult(this, ClinicRegisteredTimeActivity::class.java, 191, arrayOf<Pair<String, Any?>>("list" to it.registerTimeList))
            }
        }

        // A tap on any grid cell is forwarded to the table view's click handler, so it goes
        // through the same debounce and null-config checks.
        wt_act_clinic_setting_table_recycler.addOnItemTouchListener(RecyclerItemClickListener(this, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onClick(view: View) {
                // 也如同触发点击
                wt_act_clinic_setting_table_view.performClick()
            }
        }))

        wt_act_clinic_setting_register_time_btn.setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // The tag is set only by showAdvanceDays. Before the settings have loaded it is null,
            // and the button does nothing.
            if (wt_act_clinic_setting_register_time.tag == null) return@setOnClickListener
            val day = (wt_act_clinic_setting_register_time.tag) as Int
            // The dialog starts from the current day count. A chosen value is shown right away and
            // then sent to the presenter. onAdvanceTimeChanged later keeps it or restores the
            // stored value.
            val dialog = ClinicAppointmentTimeDialog(day, object : ClinicAppointmentTimeDialog.DayListener {
                override fun onDaySelected(day: Int) {
                    showAdvanceDays(day)
                    presenter?.setAdvanceTime(day)
                }
            })
            dialog.show(supportFragmentManager, "appointment")
        }

        // The grid lays out the adapter's items seven per row.
        val manager = GridLayoutManager(this, 7)
        wt_act_clinic_setting_table_recycler.layoutManager = manager
        val adapter = DisturbTimeTableAdapter()
        wt_act_clinic_setting_table_recycler.adapter = adapter

        setupSwitchListeners()

        setupPointClicks()
    }

    /**
     * 设置小圆点的点击
     */
    private fun setupPointClicks() {

        // 第一个点
        val point1 = wt_act_clinic_setting_service_point
        point1.setOnClickListener {
            showTipDialog("服务开启", "服务开启后客户可通过云药房发起预约挂号,服务关闭后客户无法发起预约挂号")
        }

        // 第二个圆点
        val point2 = wt_act_clinic_setting_push_point
        point2.setOnClickListener {
            showTipDialog("预约推送", "关闭后将无法接受到预约客户消息提醒，建议开始推送服务")
        }

        // 第三个圆点
        val point3 = wt_act_clinic_setting_disturb_point
        point3.setOnClickListener {
            showTipDialog("免打扰时间", "设定免打扰时间后，在免打扰时间内，您不会收到预约挂号消息推送提醒")
        }

        // 第四个圆点
        val point4 = wt_act_clinic_setting_table_point
        point4.setOnClickListener {
            showTipDialog("接诊预约时间", "设置接诊预约时间后，客户只能在该时间段内进行预约")
        }

        // 第五个圆点
        val point5 = wt_act_clinic_setting_register_point
        point5.setOnClickListener {
            showTipDialog("预约时间", "客户可在最近7日内或14日内进行预约挂号")
        }
    }


    /**
     * 显示提示框
     */
    private fun showTipDialog(title: String, tip: String) {
        val dialog = NormalCentreDialog.newInstance(title, tip, null).setDoneText("我知道了", true)
        dialog.show(supportFragmentManager, "point_dialog")
    }

    /**
     * 初始化所有开关事件
     */
    private fun setupSwitchListeners() {

        // 第一个：服务开关
        wt_act_clinic_register_setting_switch_service.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // The isPressed guard above lets only user touches reach this point, so programmatic
            // isChecked changes made by the callbacks send no requests. Turning the service on is
            // sent at once through setDisturbSwitch. Turning it off first needs confirmation.
            if (isChecked) {
                presenter?.setDisturbSwitch(isChecked)
            } else {
                val dialog = NormalCentreDialog.newInstance(null, "关闭后客户将无法在云药房进行预约挂号，您确定要关闭此服务么？", object : NormalCentreDialog.DialogListener {
                    override fun onConfirm() {
                        presenter?.setDisturbSwitch(isChecked)
                    }

                    override fun onCancelClick() {
                        // Cancelling sets the switch back on. The listener ignores this because
                        // the change is not a press.
                        wt_act_clinic_register_setting_switch_service.isChecked = true
                    }

                }).setCancelText("我点错了").setDoneText("确定")
                dialog.show(supportFragmentManager, "service_dialog")
            }
        }


        // 第二个：服务推送
        wt_act_clinic_register_setting_switch_push.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // This follows the same rule as the service switch: switching on is sent directly,
            // switching off waits for confirmation, and cancelling re-checks the switch.
            if (isChecked) {
                presenter?.setPushSwitch(isChecked)
            } else {
                val dialog = NormalCentreDialog.newInstance(null, "关闭预约推送后，您将无法接受用户预约消息提醒，您确定要关闭此商品么？", object : NormalCentreDialog.DialogListener {
                    override fun onConfirm() {
                        presenter?.setPushSwitch(isChecked)
                    }

                    override fun onCancelClick() {
                        wt_act_clinic_register_setting_switch_push.isChecked = true
                    }

                }).setCancelText("我点错了").setDoneText("确定")
                dialog.show(supportFragmentManager, "push_dialog")
            }
        }


        // 第三个：免打扰时间
        wt_act_clinic_register_setting_switch_disturb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // 设置免打扰开关
            presenter?.setRegisterSwitch(isChecked)
        }

    }

    /**
     * 根据客户的三个开关，刷新服务状态
     */
    private fun refreshSwitchStatus() {
        // The service switch is shown off whenever registerSwitch is off. Otherwise it is shown on
        // if push or do-not-disturb is on. For example, service on, push off and do-not-disturb
        // off gives unchecked.
        config?.let {
            val registerSwitchStatus = it.registerSwitchStatus()
            if (!registerSwitchStatus) {
                wt_act_clinic_register_setting_switch_service.isChecked = false
            } else {
                wt_act_clinic_register_setting_switch_service.isChecked = it.registerPushSwitchStatus() || it.registerDisturbSwitchStatus()
            }
        }
    }

    override fun createPresenter(): ClinicSettingPresenter? {
        return ClinicSettingPresenter(this)
    }

    /**
     * Starts the load whose result arrives in onClinicConfigLoaded.
     */
    override fun initData() {
        presenter?.loadConfig()
    }

    /**
     * Returns rxlifecycle's bindToLifecycle transformer, which ends a stream at the lifecycle
     * event opposite to the one where it was bound.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onClinicConfigLoaded(success: Boolean, info: ClinicConfigInfo?) {
        // On failure or null info nothing changes. config stays null and the editing handlers stay
        // inert.
        if (success && info != null) {
            config = info
            // This call also sets the tag that the advance-days button reads.
            showAdvanceDays(info.registerAdvanceTime)
            wt_act_clinic_setting_not_disturb_time.text = "${info.registerDisturbStartTime} - ${info.registerDisturbEndTime}"
            // These programmatic changes fire the switch listeners, but the isPressed guard keeps
            // them from calling the presenter.
            wt_act_clinic_register_setting_switch_service.isChecked = info.registerSwitchStatus()
            wt_act_clinic_register_setting_switch_push.isChecked = info.registerPushSwitchStatus()
            wt_act_clinic_register_setting_switch_disturb.isChecked = info.registerDisturbSwitchStatus()
            val adapter = wt_act_clinic_setting_table_recycler.adapter as DisturbTimeTableAdapter
            adapter.setAppointmentTimes(info.registerTimeList)
        }
    }

    /**
     * Reports the result of updateDisturbTime. On success the range is stored in config. On
     * failure the label is rebuilt from config, which undoes the text set when the dialog
     * returned.
     */
    override fun onDisturbTimeLoaded(success: Boolean, startTime: String, endTime: String) {
        if (success) {
            wt_act_clinic_setting_not_disturb_time.text = "$startTime - $endTime"
            config?.registerDisturbStartTime = startTime
            config?.registerDisturbEndTime = endTime
        } else {
            // If config is null, the templates print "null - null".
            wt_act_clinic_setting_not_disturb_time.text = "${config?.registerDisturbStartTime} - ${config?.registerDisturbEndTime}"
        }
    }

    /**
     * Reports the result of setAdvanceTime. On failure the label and tag go back to the stored
     * days, or to 0 when config is null.
     */
    override fun onAdvanceTimeChanged(success: Boolean, advanceDays: Int) {
        if (success) {
            showAdvanceDays(advanceDays)
            config?.registerAdvanceTime = advanceDays
        } else {
            showAdvanceDays(config?.registerAdvanceTime ?: 0)
        }
    }

    /**
     * Reports the result of setDisturbSwitch, which the service switch sends. Success stores 1 or
     * 0 in registerSwitch. Failure sets the switch to the opposite of the requested state, which
     * was its state before the tap.
     */
    override fun onDisturbSwitchChanged(success: Boolean, isChecked: Boolean) {
        if (success) {
            wt_act_clinic_register_setting_switch_service.isChecked = isChecked
            config?.registerSwitch = if (isChecked) 1 else 0
        } else {
            wt_act_clinic_register_setting_switch_service.isChecked = !isChecked
        }
    }

    /**
     * Reports the result of setRegisterSwitch, which the do-not-disturb switch sends. The outcome
     * is mirrored into registerDisturbSwitch, which gates editing the time range.
     */
    override fun onRegisterSwitchChanged(success: Boolean, isChecked: Boolean) {
        if (success) {
            wt_act_clinic_register_setting_switch_disturb.isChecked = isChecked
            config?.registerDisturbSwitch = if (isChecked) 1 else 0
        } else {
            wt_act_clinic_register_setting_switch_disturb.isChecked = !isChecked
        }
    }

    /**
     * Reports the result of setPushSwitch. Success stores 1 or 0 in registerPushSwitch, and
     * failure reverts the push switch.
     */
    override fun onPushSwitchChanged(success: Boolean, isChecked: Boolean) {
        if (success) {
            wt_act_clinic_register_setting_switch_push.isChecked = isChecked
            config?.registerPushSwitch = if (isChecked) 1 else 0
        } else {
            wt_act_clinic_register_setting_switch_push.isChecked = !isChecked
        }
    }

    /**
     * 显示天数
     */
    private fun showAdvanceDays(day: Int) {
        // The tag keeps the raw Int so the advance-days button can read it back. For example, 14
        // sets the tag to 14 and the text to "14天内".
        wt_act_clinic_setting_register_time.tag = day
        wt_act_clinic_setting_register_time.text = "${day}天内"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { intent ->
            when (requestCode) {
                191 -> {
                    // A result with no "list" extra is ignored.
                    val list = intent.getSerializableExtra("list") ?: return
                    list as ArrayList<*>
                    // An empty list is ignored, so the table keeps its previous times.
                    if (list.isEmpty()) {
                        return
                    }
                    // The returned list is serialized to JSON into registerTimeScope. The grid is
                    // then refilled from config's registerTimeList.
                    config?.registerTimeScope = Gson().toJson(list)
                    val adapter = wt_act_clinic_setting_table_recycler.adapter as DisturbTimeTableAdapter
                    adapter.setAppointmentTimes(config?.registerTimeList)
                }
            }
        }
    }
}
