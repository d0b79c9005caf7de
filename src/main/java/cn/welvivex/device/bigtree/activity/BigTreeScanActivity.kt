/*
 * Shows a radar animation while looking for a nearby BigTree instrument over Bluetooth. On the
 * first scan hit it opens that device's detail page and closes itself. On creation it registers a
 * receiver for adapter state changes and then asks for Bluetooth and location permissions. If they
 * are granted and the adapter is already on, scanning starts at once; otherwise enabling the
 * adapter lets the receiver start the scan later. Scan callbacks from BigTreeManager drive the
 * rest, and onDestroy stops the scan and unregisters the receiver.
 */
package cn.welvivex.device.bigtree.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.router.DeviceRoutes
import com.aldavik.base.extensions.activityViewBinding as bindings
import app.ui.common.orFalse

import cn.welvivex.device.bigtree.utils.BigTreeManager
import cn.welvivex.device.databinding.ActivityBigTreeScanBinding

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.aldavik.base.mvvm.page.BaseActivity

import permission.PermissionRequester

class BigTreeScanActivity : BaseActivity() {

    private val mBinding: ActivityBigTreeScanBinding by bindings()

    /**
     * Registered in afterCreate and unregistered in onDestroy, so the same instance has to stay in
     * this field between those two calls.
     */
    private var mReceiver = Receiver()

    private var mBluetoothAdapter: BluetoothAdapter? = null


    /**
     * 初始化蓝牙
     */
    private fun initBluetooth() {
        //设置扫描结果回调监听
        BigTreeManager.setDeviceScanListener(object : BigTreeManager.DeviceScanListener {
            // Stops scanning right after navigating so a later result cannot open a second detail
            // page, then closes the scan page.
            override fun onScanResult(deviceName: String, deviceAddress: String) {
                //跳转到设备详情
                DeviceRoutes.DeviceDetailRoutes.openDeviceDetail(deviceName, deviceAddress, 3, false)
                BigTreeManager.stopScan()
                finish()
            }

            // The scan stops but the page stays open, so the user is left on the radar screen
            // after the toast.
            override fun onScanError() {
                ToastUtils.showLong("手机蓝牙未打开或者没有蓝牙权限")
                BigTreeManager.stopScan()
            }
        })
        //开始搜索仪器
        BigTreeManager.startScan()
    }

    /**
     * 注册蓝牙状态改变监听, 用于蓝牙接口初始化
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        // Registered before permissions are requested so that an adapter switched on by enable()
        // below is still caught and starts the scan.
        registerReceiver(mReceiver, filter)
    }

    /**
     * 申请蓝牙权限
     */
    private fun requestPermission() {
        PermissionRequester(ActivityUtils.getTopActivity() as FragmentActivity)
            .request(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe { isAllGranted ->
                if (isAllGranted) {
                    val bluetoothManager =
                        getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                    mBluetoothAdapter = bluetoothManager?.adapter
                    // When no adapter is available, the else branch's safe call does nothing, so
                    // no scan starts and the page just waits.
                    if (mBluetoothAdapter?.isEnabled.orFalse())
                        initBluetooth()
                    else
                        mBluetoothAdapter?.enable()
                } else {
                    // Any denied permission closes the page without scanning.
                    finish()
                    ToastUtils.showLong("未获取全部权限")
                }
            }
    }

    public inner class Receiver() : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)
            // Only a state of 12 starts scanning. A missing extra reads as 0 and is ignored, as is
            // every other state, and initBluetooth can run again if the adapter is turned off and
            // on while the page is open.
            if (12 == state) {
                initBluetooth()
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        mBinding.titleBar.showTitleWithBack("添加设备")

        // The animation starts before the permission prompt, so the page shows activity while it
        // waits.
        mBinding.radarView.start()

        //注册蓝牙状态改变监听
        registerReceiver()

        //申请蓝牙权限
        requestPermission()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Also covers leaving the page before any device was found, when the scan would otherwise
        // keep running.
        BigTreeManager.stopScan()
        unregisterReceiver(mReceiver)
    }
}
