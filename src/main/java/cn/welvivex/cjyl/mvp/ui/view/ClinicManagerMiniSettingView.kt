/*
 * Inflates the clinic manager's setup panel, which has rows for clinic authentication, mini
 * program settings, clinic data and registration settings. init wires each row to a handler that
 * first drops too-fast taps through DebounceState. The data and registration handlers also stop
 * when StoreGuard.checkMiniOpen returns true; the other two go straight to H5Router. setData shows
 * or hides rows from UserBean flags and sets the weight of a separate view to the number of rows
 * it hid. Child views are cached by id as findCachedView finds them.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.navigation.H5Router
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.UserBean
import com.aldavik.working.mvp.ui.activity.ClinicRegisteredSettingActivity
import app.util.DebounceState
import ui.dialog.StoreGuard
import java.util.LinkedHashMap

class ClinicManagerMiniSettingView : FrameLayout {
    private val views: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The layout is inflated before the listeners are wired, because findCachedView can only find
     * children once they exist.
     */
    private fun init() {
        LayoutInflater.from(context)
                .inflate(R.layout.view_clinic_manager_mini_setting, this)

        (findCachedView(R.id.clinic_manager_auto_view) as RelativeLayout).setOnClickListener {
            onAutoClick(it)
        }

        (findCachedView(R.id.clinic_manager_mini_setting_view) as RelativeLayout).setOnClickListener {
            onMiniSettingClick(it)
        }

        (findCachedView(R.id.clinic_manager_data_view) as RelativeLayout).setOnClickListener {
            onDataClick(it)
        }

        (findCachedView(R.id.clinic_manager_register_view) as RelativeLayout).setOnClickListener {
            onRegisterClick(it)
        }

    }

    /** 诊所认证点击 */
    private fun onAutoClick(view: View) {
        // A tap the debouncer flags as too fast is ignored.
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.openShopOpening()
    }

    /** 小程序设置点击 */
    private fun onMiniSettingClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.launchMiniProgram()
    }

    /** 数据完善点击 */
    private fun onDataClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // Assumes the view sits in an AppCompatActivity. If checkMiniOpen returns true, the shop
        // profile page is not opened.
        val isMiniOpen = StoreGuard.checkMiniOpen(context as AppCompatActivity)
        if (isMiniOpen) {
            return
        }
        H5Router.openShopProfile();
    }

    /** 诊所登记设置点击 */
    private fun onRegisterClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // Same guard as onDataClick: if checkMiniOpen returns true,
        // ClinicRegisteredSettingActivity is not started.
        val isMiniOpen = StoreGuard.checkMiniOpen(context as AppCompatActivity)
        if (isMiniOpen) {
            return
        }

        AnkoInternals.internalStartActivity(context, ClinicRegisteredSettingActivity::class.java, arrayOf())
    }

    fun setData(userBean: UserBean?) {
        // A null user leaves every row and the weight as they were.
        if (userBean != null) {
            // Counts the finished steps that hide their row, so it ends up between 0 and 2.
            var rate = 0

            if (userBean.isClinicAuth) {
                (findCachedView(R.id.clinic_manager_auto_view) as RelativeLayout).visibility = GONE
                rate++
            } else {
                (findCachedView(R.id.clinic_manager_auto_view) as RelativeLayout).visibility = VISIBLE
            }

            // Status 1 shows the mini program row with its tag text set. Any other status hides
            // the row and counts it as done.
            if (userBean.miniProgramStatus == 1) {
                (findCachedView(R.id.clinic_manager_mini_setting_tag) as TextView).text = "未开通"
                (findCachedView(R.id.clinic_manager_mini_setting_view) as RelativeLayout).visibility = VISIBLE
            } else {
                (findCachedView(R.id.clinic_manager_mini_setting_view) as RelativeLayout).visibility = GONE
                rate++
            }

            // The data tag only toggles visibility and does not change rate. Example: an
            // authenticated clinic with miniProgramStatus 2 gives rate 2, so the weight view gets
            // weight 2f.
            if (userBean.isClinicInfoImproved) {
                (findCachedView(R.id.clinic_manager_data_tag) as TextView).visibility = GONE
            } else {
                (findCachedView(R.id.clinic_manager_data_tag) as TextView).visibility = VISIBLE
            }
            (findCachedView(R.id.clinic_manager_weight_view)?.layoutParams as LinearLayout.LayoutParams).weight = rate * 1f
        }
    }

    /**
     * Empties the cache only; the views are looked up again on their next use.
     */
    open fun clearViews() {
        views.clear()
    }

    /**
     * Returns the cached view, or else the findViewById result, caching it only when non-null. The
     * callers' casts need each id to exist in the inflated layout.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = views[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                views[id] = view
            }
        }
        return view
    }
}
