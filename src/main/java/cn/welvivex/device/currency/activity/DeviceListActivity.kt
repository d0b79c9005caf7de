/*
 * Builds a device list screen with a back-enabled title, two buttons that open a Bluetooth printer
 * scan page or a QR scanner, and a list fragment hosted in fl_container. The first binding access
 * in afterCreate inflates and sets the layout, so it must come before any other view work.
 */
package cn.welvivex.device.currency.activity

import android.os.Bundle
import app.ui.common.setOnSafeClick as singleClick
import cn.welvivex.device.R
import cn.welvivex.device.currency.fragment.DeviceListFragment
import cn.welvivex.device.databinding.ActivityDeviceListBinding
import cn.welvivex.device.printer.activity.PrinterScanActivity
import com.aldavik.base.mvvm.page.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.mvp.ui.activity.ScanQrActivity
import org.jetbrains.anko.startActivity as launch

@Route(path = "/device/DeviceListActivity")
class DeviceListActivity : BaseActivity() {
    // Inflating the binding also installs it as the content view
    private val binding: ActivityDeviceListBinding by lazy {
        ActivityDeviceListBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.showTitleWithBack("我的设备")
        binding.stvAddByBluetooth.singleClick {
            launch<PrinterScanActivity>()
        }
        binding.stvAddByScan.singleClick {
            launch<ScanQrActivity>()
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, DeviceListFragment()).commitAllowingStateLoss()
        }

    }
}
