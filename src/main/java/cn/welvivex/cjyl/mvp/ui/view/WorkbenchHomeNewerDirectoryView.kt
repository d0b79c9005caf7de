/*
 * Shows a newcomer guide card with an animated background and two buttons, with visibility and
 * labels read from AppPrefs. The card stays hidden once clinic info is improved. Otherwise, the
 * open button is enabled only while wxMiniOpenStatus is not open, and the directory label is
 * rewritten once the status is opened. The open button goes straight to the shop authorization
 * page, while the directory button opens the shop profile only when StoreGuard.checkWxMiniOpen
 * returns false. Both clicks pass the shared debouncer first.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import app.image.loadResourceAnimated
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.util.DebounceState
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.UserBean
import kotlinx.android.synthetic.main.wt_home_newer_directory.view.*
import ui.dialog.StoreGuard

class WorkbenchHomeNewerDirectoryView : FrameLayout {
    /**
     * Starts hidden, so a host that never calls setData shows nothing; listeners are set once
     * here, not in setData.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_newer_directory, this)

        wt_home_newer_directory_bg.loadResourceAnimated(R.mipmap.wt_home_mini_guide_bg, true)
        wt_home_newer_directory_open_btn.setOnClickListener(this::onOpenClick)
        wt_home_newer_directory_dir_btn.setOnClickListener(this::onDirClick)
        this.isVisible = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_newer_directory, this)

        wt_home_newer_directory_bg.loadResourceAnimated(R.mipmap.wt_home_mini_guide_bg, true)
        wt_home_newer_directory_open_btn.setOnClickListener(this::onOpenClick)
        wt_home_newer_directory_dir_btn.setOnClickListener(this::onDirClick)
        this.isVisible = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_newer_directory, this)

        wt_home_newer_directory_bg.loadResourceAnimated(R.mipmap.wt_home_mini_guide_bg, true)
        wt_home_newer_directory_open_btn.setOnClickListener(this::onOpenClick)
        wt_home_newer_directory_dir_btn.setOnClickListener(this::onDirClick)
        this.isVisible = false
    }

    private fun onOpenClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }

        H5Router.openShopAuth()
    }

    private fun onDirClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }

        // The view must be hosted in a FragmentActivity, or this cast throws.
        val activity = context as FragmentActivity
        if (StoreGuard.checkWxMiniOpen(activity)) {
            return
        }
        H5Router.openShopProfile()
    }

    /**
     * Reads the preferences on every call, so calling it again after a status change refreshes
     * visibility, button state and labels.
     */
    fun setData(bean: UserBean?) {
        val prefs = AppPrefs
        if (prefs.isClinicInfoImproved()) {
            isVisible = false
        } else {
            isVisible = true

            // A disabled button ignores taps, so once the status leaves not-open, onOpenClick
            // cannot fire.
            if (prefs.wxMiniOpenStatus.isNotOpen) {
                wt_home_newer_directory_open_tv.text = "去开通"
                wt_home_newer_directory_open_btn.isEnabled = true
            } else {
                wt_home_newer_directory_open_tv.text = "已开通"
                wt_home_newer_directory_open_btn.isEnabled = false
            }

            // The directory label is rewritten only when the status is opened; otherwise it keeps
            // the layout text or its earlier value.
            if (prefs.wxMiniOpenStatus.isOpened) {
                if (prefs.isClinicInfoImproved()) {
                    wt_home_newer_directory_dir_tv.text = "已装修"
                } else {
                    wt_home_newer_directory_dir_tv.text = "去装修"
                }
            }
        }
    }
}
