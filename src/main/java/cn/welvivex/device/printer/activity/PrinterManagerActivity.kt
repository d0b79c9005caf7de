/*
 * Finds, connects to and prints on a Bluetooth printer through PrinterManager. If a printer is
 * already connected when the page opens, it shows that printer and takes its address. Otherwise it
 * asks for Bluetooth and location permissions, turns the adapter on, and scans with one Receiver
 * that listens for found-device, discovery-finished and state-change broadcasts. A scanned device
 * whose name fits the printer pattern gives the address that the connect button passes to
 * PrinterManager.doConnect with the adapter. The print button scales a bundled asset image and
 * sends it to PrinterManager.doPrinter, and the disconnect button calls closeBt.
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
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.welvivex.device.databinding.ActivityPrinterManagerBinding
import cn.welvivex.device.printer.utils.PrinterManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.aldavik.base.mvvm.page.BaseActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import permission.PermissionRequester

class PrinterManagerActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the screen gets its
     * content when afterCreate first touches binding.
     */
    private val binding by lazy {
        ActivityPrinterManagerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Stays null until the page opens on a connected printer or permissions are granted; while it
     * is null, connecting and scanning do nothing.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mReceiver: Receiver = Receiver()
    /**
     * Only the permission-granted path registers mReceiver, and unregistering a receiver that was
     * never registered throws IllegalArgumentException, so onDestroy checks this flag first.
     */
    private var mReceiverRegistered = false

    /**
     * Holds a MAC address, taken from the current connection or from the latest matching scan
     * result, so a later match replaces an earlier one.
     */
    private var mCurrentAddress: String? = null


    override fun afterCreate(savedInstanceState: Bundle?) {

        // When a printer is already connected, the page skips the permission request and scanning,
        // so no receiver is registered.
        if (PrinterManager.isConnected()) {
            binding.tvPrinterName.text = "当前打印机: ${PrinterManager.getPrinterName()} \n 已连接"
            mCurrentAddress = PrinterManager.getPrinterAddress()
            mBluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
            binding.tvPrinterName.visibility = View.VISIBLE
        }else{
            requestPermission()
        }

        //点击 连接打印机
        binding.stvConnectPrinter.setOnClickListener {
            // Connecting needs an adapter and an address. The adapter is set when the page opens
            // on a connected printer or after permissions are granted. The address comes from the
            // current connection or a matched scan result. Without both, the click does nothing.
            mBluetoothAdapter?.let { adapter ->
                if (!mCurrentAddress.isNullOrEmpty()) {
                    ToastUtils.showShort("蓝牙连接中。。。。")
                    //连接上的打印机
                    PrinterManager.doConnect(
                        mCurrentAddress!!, adapter
                    ) { isSuccess ->
                        val str = if (isSuccess) {
                            "蓝牙连接成功。。。。"
                        } else {
                            "蓝牙连接失败，请尝试重新连接"
                        }
                        ToastUtils.showShort(str)
                        // Only a successful connect refreshes the label; runOnUiThread moves the
                        // view change onto the main thread, whatever thread runs the callback.
                        if (isSuccess){
                            runOnUiThread {
                                binding.tvPrinterName.text = "当前打印机: ${PrinterManager.getPrinterName()} \n 已连接"
                            }
                        }
                    }
                }
            }
        }

        // The image is decoded once at creation, and the same bitmap serves both the image viewer
        // and the print button.
        val inputStream = Utils.getApp().assets.open("img1.jpg")
        val bitmap = BitmapFactory.decodeStream(inputStream)
        //雷达扫图效果
        binding.radarView.start()

        // 点击ImageView显示原图
        binding.ivTest.onClick {
            XPopup.Builder(this@PrinterManagerActivity)
                .asImageViewer(binding.ivTest, bitmap, SmartGlideImageLoader())
                .show()
        }

        //点击 打印测试图片
        binding.stvTestPrinter.setOnClickListener {
            LogUtils.i("获取图片宽高, width = ${bitmap.width}, height = ${bitmap.height}")
            // Fits the image inside 1680 by 1180 and keeps its aspect ratio, using integer
            // division. For 2000x1000, the height becomes 1000*1680/2000 = 840, giving 1680x840.
            // For 1000x800, the height 1344 is over the limit, so the width becomes 1000*1180/800
            // = 1475, giving 1475x1180.
            var newWidth = 1680
            var newHeight = bitmap.height * newWidth / bitmap.width
            // 高度超出上限时改按高度等比缩放
            if (newHeight > 1180) {
                newWidth = bitmap.width * 1180 / bitmap.height
                newHeight = 1180
            }
            LogUtils.i("转换后的图片宽高, width = ${newWidth}, height = ${newHeight}")
            PrinterManager.doPrinter(
                ImageUtils.scale(bitmap, newWidth, newHeight)
            ) {

            }
        }

        //点击断开连接打印机
        binding.stvBreakOffPrinter.setOnClickListener{
            // The label changes before closeBt runs, and the printer name is read while the
            // connection is still open.
            binding.tvPrinterName.text = "当前打印机: ${PrinterManager.getPrinterName()} \n 已断开"
            PrinterManager.closeBt()
        }

    }

    //请求蓝牙定位权限
    private fun requestPermission() {
        // Assumes the top activity is a FragmentActivity; any other type throws
        // ClassCastException.
        val activity = ActivityUtils.getTopActivity() as FragmentActivity
        val requester = PermissionRequester(activity)
        requester.request(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
            .subscribe {
                // A false result only shows a toast and leaves the adapter null, so the connect
                // button and scanning stay inert.
                if (it) {
                    //搜索配对的蓝牙打印机
                    val manager: BluetoothManager? =
                        getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                    mBluetoothAdapter = manager?.adapter
                    // The receivers are registered before the isEnabled check below. That way, if
                    // enable() switches the adapter on later, the STATE_ON broadcast starts the
                    // scan, and an adapter that is already on scans at once.
                    mBluetoothAdapter?.enable()

                    //搜到的蓝牙设备
                    registerReceiver(
                        mReceiver,
                        IntentFilter(BluetoothDevice.ACTION_FOUND)
                    )
                    //搜索完成
                    registerReceiver(
                        mReceiver,
                        IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                    )
                    //蓝牙状态改变：打开后再搜索
                    registerReceiver(
                        mReceiver,
                        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                    )
                    // One receiver is registered under three filters; a single unregisterReceiver
                    // call removes all of them.
                    mReceiverRegistered = true

                    if (mBluetoothAdapter?.isEnabled == true) searchBt()
                } else {
                    ToastUtils.showShort("未获取全部权限")
                }
            }
    }

    //搜索打印机设备
    private fun searchBt() {
        mBluetoothAdapter?.let {
            // Stops any discovery already running so that startDiscovery begins a fresh scan.
            if (it.isDiscovering) {
                it.cancelDiscovery();
            }
            if (it.startDiscovery()) {
                //开始搜索
                ToastUtils.showLong("打印机扫描中......")
            } else {
                ToastUtils.showLong("扫描失败......")
            }
        }
    }

    //注册打印机蓝牙广播
    inner class Receiver : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                //搜索到的蓝牙设备
                val device = intent.getParcelableExtra<BluetoothDevice?>(
                    BluetoothDevice.EXTRA_DEVICE
                )
                device?.let { bt ->
                    val address = bt.name
                    address?.apply {
                        //搜索到的蓝牙设备的信息
                        LogUtils.d("匹配到的蓝牙地址为： $this")
                        if ("^A4B-[0-9A-F]{6}$".toRegex().matches(this)) {
                            binding.tvPrinterName.text = "匹配到打印机: $this"
                            binding.tvPrinterName.visibility = View.VISIBLE
                            // Stores the device's MAC address, not the matched name, because
                            // doConnect takes an address.
                            mCurrentAddress = bt.address
                        }
                    }

                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                //搜索完成
                if (mCurrentAddress.isNullOrEmpty()) {
                    // Warns only when no scanned name has matched since the page opened.
                    ToastUtils.showLong("未匹配到打印机，请检查设备状态！")
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED == action
                && BluetoothAdapter.STATE_ON == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                //蓝牙已打开
                searchBt()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without the flag, a page opened on a connected printer would try to unregister a
        // receiver it never registered.
        if (mReceiverRegistered) unregisterReceiver(mReceiver)
    }

}
