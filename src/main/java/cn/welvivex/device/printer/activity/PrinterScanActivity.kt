/*
 * Shows a radar animation while it asks for Bluetooth and location permissions, switches Bluetooth
 * on if needed and runs a Bluetooth discovery. Results arrive through the inner receiver, which is
 * registered before the permission request and unregistered in onDestroy. The first device whose
 * name matches the printer pattern is stored in currentAddress, discovery is cancelled, its detail
 * route opens and the page finishes. If discovery ends with no match, a popup reports it and
 * closes the page on confirm.
 */
package cn.welvivex.device.printer.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.router.DeviceRoutes.DeviceDetailRoutes
import app.ui.common.orFalse

import cn.welvivex.device.databinding.ActivityPrinterScanBinding

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.base.mvvm.pop.AlertPop

import permission.PermissionRequester

/**
 * 蓝牙打印机扫描页面
 */
class PrinterScanActivity : BaseActivity() {
    private val binding by lazy {
        ActivityPrinterScanBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * One instance, so the same object is passed to both registerReceiver and unregisterReceiver.
     */
    private val receiver: Receiver = Receiver()
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Null until a matching device is found; the receiver checks it so it does not restart
     * discovery or show the no-printer popup after a match.
     */
    private var currentAddress: String? = null

    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.showTitleWithBack("添加设备")
        binding.radarView.start()
        // Registered before permissions are requested so the STATE_ON broadcast caused by enable()
        // reaches the receiver.
        registerReceiver()
        requestPermission()
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_FOUND)//搜索发现设备
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)//扫描结束
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)//蓝牙状态改变
        registerReceiver(receiver, filter)//注册广播
    }

    /**
     * 动态申请蓝牙权限
     */
    private fun requestPermission() {
        PermissionRequester(ActivityUtils.getTopActivity() as FragmentActivity)
            .request(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe {
                // it is the grant result; if Bluetooth is already on, discovery starts here,
                // otherwise it starts later from the STATE_ON broadcast.
                if (it) {
                    bluetoothAdapter =
                        (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
                    if (bluetoothAdapter?.isEnabled.orFalse()) {
                        searchBt()
                    } else {
                        bluetoothAdapter?.enable()
                    }
                } else {
                    ToastUtils.showLong("未获取全部权限")
                }
            }
    }

    /**
     * 搜索蓝牙设备
     */
    private fun searchBt() {
        // A null adapter also gives false through orFalse, so it shows the same toast as a failed
        // start.
        if (bluetoothAdapter?.startDiscovery().orFalse().not()) {
            ToastUtils.showLong("启动扫描失败！")
        }
    }

    inner class Receiver : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            // Read for every broadcast; intents without EXTRA_STATE yield the default 0, which is
            // not STATE_ON, so they fall through to the action checks.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)//获取状态
            if (BluetoothAdapter.STATE_ON == state) {//开状态
                if (currentAddress.isNullOrEmpty()) {
                    searchBt()
                }
            } else if (BluetoothDevice.ACTION_FOUND == intent.action) {
                val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)//获取设备
                // Matches A4G- plus exactly six uppercase hex digits: A4G-1A2B3C matches, while
                // A4G-1a2b3c or A4G-1A2B3 do not.
                val regex = "^A4G-[0-9A-F]{6}$".toRegex()
                bluetoothDevice?.name?.let {
                    LogUtils.i("匹配到的蓝牙地址为： $it")
                    if (it.matches(regex)) {
                        // Set before cancelDiscovery so a following DISCOVERY_FINISHED broadcast
                        // finds it filled and shows no popup.
                        currentAddress = bluetoothDevice.address
                        bluetoothAdapter?.cancelDiscovery()
                        DeviceDetailRoutes.openDeviceDetail(
                            bluetoothDevice.name,
                            bluetoothDevice.address,
                            1,
                            true
                        )
                        finish()
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == intent.action) {
                if (currentAddress.isNullOrEmpty()) {
                    AlertPop(this@PrinterScanActivity).setContent("未扫描到打印机，请检查设备状态！")
                        .setOkButton { finish() }.showPopupWindow()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }
}
