/*
 * Shows one device described by intent extras and gives it an action button whose behavior depends
 * on the device type: connect a type-3 device through BigTreeManager, bind a type-2 device through
 * the view model when opened from a scan, or connect or unbind a type-1 printer through
 * PrinterManager. afterCreate fills the header and image from the extras, then wires the button
 * and the observers. Each successful action closes the page, and a printer connection also reports
 * RESULT_OK to the caller.
 */
package cn.welvivex.device.currency.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.graphics.Color
import android.os.Bundle

import androidx.activity.viewModels

import app.ui.common.dpToPx
import app.ui.common.gone
import app.ui.common.orFalse
import app.ui.common.setOnSafeClick as singleClick
import app.ui.shape.buildShape

import cn.welvivex.device.R
import cn.welvivex.device.bigtree.utils.BigTreeManager
import cn.welvivex.device.currency.viewmodel.DeviceDetailViewModel
import cn.welvivex.device.databinding.ActivityDeviceDetailBinding
import cn.welvivex.device.printer.utils.PrinterManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.base.mvvm.pop.AlertPop

import loading.LoadingConfig

@Route(path = "/device/DeviceDetailActivity")
class DeviceDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DEVICE_NAME = "extra_device_name"
        private const val EXTRA_DEVICE_SERIAL_NO = "extra_device_serial_no"

        private const val EXTRA_DEVICE_TYPE = "extra_device_type"
        private const val EXTRA_DEVICE_FROM_SCAN = "extra_device_from_scan"
    }

    /**
     * Accessing binding the first time inflates the layout and calls setContentView, so the first
     * touch in afterCreate is what puts the view on screen.
     */
    private val binding: ActivityDeviceDetailBinding by lazy {
        ActivityDeviceDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel by viewModels<DeviceDetailViewModel>()

    /**
     * A missing extra becomes an empty string, so later text and calls never see null.
     */
    private val deviceName by lazy {
        intent.getStringExtra(EXTRA_DEVICE_NAME).orEmpty()
    }

    private val deviceSerialNo by lazy {
        intent.getStringExtra(EXTRA_DEVICE_SERIAL_NO).orEmpty()
    }

    // 1: printer, 2: blood device, 3: big tree device
    private val deviceType by lazy {
        // Defaults to 0 when absent, which picks the fallback image and leaves the button without
        // any handler in initConnectBtn.
        intent.getIntExtra(EXTRA_DEVICE_TYPE, 0)
    }

    private val fromScan by lazy {
        intent.getBooleanExtra(EXTRA_DEVICE_FROM_SCAN, false)
    }

    /**
     * Null when the system returns no BluetoothManager or the manager has no adapter.
     */
    private val bluetoothAdapter by lazy {
        (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }


    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.showTitleWithBack(if (fromScan) "添加设备" else "设备详情")
        // For a printer the top line is a fixed label and deviceName moves to the second line;
        // other types show the name over the serial number.
        binding.tvDeviceName.text = if (deviceType == 1) "A5打印机" else deviceName
        binding.tvDeviceDesc.text = if (deviceType == 1) deviceName else deviceSerialNo
        binding.ivDevice.setImageResource(
            when (deviceType) {
                2 -> R.mipmap.device_image_blood_device
                3 -> R.mipmap.device_big_tree
                1 -> R.mipmap.device_image_printer_device
                else -> R.mipmap.device_big_tree
            }
        )

        initConnectBtn()
        initObserver()
    }

    @SuppressLint("CheckResult", "MissingPermission")
    private fun initConnectBtn() {
        // Any type other than 1, 2 or 3 leaves the button as the layout defines it, with no click
        // action.
        when (deviceType) {
            3 -> {
                binding.stvConnect.run {
                    text = "立即连接"
                    setTextColor(ColorUtils.getColor(R.color.colorAccent))
                    buildShape {
                        setStroke(0.5.dpToPx(), ColorUtils.getColor(R.color.colorAccent))
                        setSolidColor(Color.TRANSPARENT)
                    }
                    singleClick {
                        loadingWrapper.updateLoading(LoadingConfig(true, loadingContent = "连接中..."))
                        // The callback's boolean is the connection outcome; loading is hidden
                        // first so it clears on both success and failure.
                        BigTreeManager.startConnectDevice(deviceSerialNo) {
                            loadingWrapper.updateLoading(LoadingConfig(false))
                            if (it) {
                                // Only a successful connection is saved locally before closing.
                                BigTreeManager.saveBigTreeToLocal(deviceName, deviceSerialNo)
                                finish()
                            } else {
                                ToastUtils.showShort("设备连接，请检查设备状态")
                            }
                        }
                    }
                }
            }

            2 -> {
                // Binding is offered only when arriving from a scan; an already known blood device
                // gets no button.
                if (fromScan) {
                    binding.stvConnect.singleClick {
                        viewModel.bindDevice(deviceSerialNo)
                    }
                } else {
                    binding.stvConnect.gone()
                }
            }

            1 -> {
                // orFalse turns a null adapter into false, and the safe call then makes enable a
                // no-op, so a missing adapter skips this step.
                if (!bluetoothAdapter?.isEnabled.orFalse()) {
                    bluetoothAdapter?.enable()
                }
                // The connection state is read once here and captured by the click handler, so the
                // button keeps this mode for the life of the page.
                val isConnectedPrinter = PrinterManager.isConnected()
                if (isConnectedPrinter) {
                    binding.stvConnect.run {
                        text = "解除绑定"
                        setTextColor(ColorUtils.getColor(R.color.colorAccent))
                        buildShape {
                            setStroke(0.5.dpToPx(), ColorUtils.getColor(R.color.colorAccent))
                            setSolidColor(Color.TRANSPARENT)
                        }
                    }
                }
                binding.stvConnect.singleClick {
                    if (!isConnectedPrinter) {
                        loadingWrapper.updateLoading(LoadingConfig(true, loadingContent = "连接中..."))
                        PrinterManager.doConnect(deviceSerialNo, bluetoothAdapter!!) {
                            loadingWrapper.updateLoading(LoadingConfig(false))
                            if (it) {
                                PrinterManager.savePrinterToLocal(deviceName, deviceSerialNo)
                                // RESULT_OK tells the launching screen that a printer was
                                // connected and saved.
                                setResult(Activity.RESULT_OK)
                                finish()
                            } else {
                                ToastUtils.showShort("设备绑定失败，请检查设备状态")
                            }
                        }
                    } else {
                        // Unbinding needs confirmation; cancel does nothing, while OK disconnects
                        // the printer and closes the page.
                        AlertPop(this@DeviceDetailActivity)
                            .setContent("解绑后需要重新添加，确认解绑？")
                            .setCancelButton {
                            }
                            .setOkButton {
                                ToastUtils.showShort("解绑成功")
                                PrinterManager.disConnect()
                                finish()
                            }
                            .showPopupWindow()
                    }
                }
            }
        }
    }

    private fun initObserver() {
        // Forwards the view model's loading state so binding progress shows in the same loading UI
        // as the direct connections.
        viewModel.loadingModel.observe(this) {
            loadingWrapper.updateLoading(it)
        }
        viewModel.bindResultLiveData.observe(this) {
            // A false result is ignored here, so the page stays open without a message.
            if (it) {
                ToastUtils.showShort("设备绑定成功")
                finish()
            }
        }
    }

}
