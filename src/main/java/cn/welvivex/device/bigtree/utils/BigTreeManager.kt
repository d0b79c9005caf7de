/*
 * Finds, connects to and reads results from a Bluetooth LE analyzer, keeping all state in one
 * process-wide singleton. startScanDevice checks the adapter and permissions and starts scanning;
 * the callback from setDeviceScanListener reports the first new device whose name contains
 * "DS100A" and stops the scan. The caller then stores the device with saveBigTreeToLocal and
 * connects with startConnectDevice. After setDeviceReturnDataListener installs the GATT callback,
 * startSyncData subscribes to the notify characteristic of the saved address. Incoming packets are
 * joined into frames in mReceiveByteArray, and parseCheckData turns each frame into a blood-fat or
 * liver-function model.
 */
package cn.welvivex.device.bigtree.utils

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.welvivex.device.check.model.BloodFatModel
import cn.welvivex.device.check.model.LiverFunctionModel
import cn.welvivex.device.currency.model.ReportModel

import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanResultCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

import com.blakequ.bluetooth_manager_lib.BleManager
import com.blakequ.bluetooth_manager_lib.BleParamsOptions

import com.blakequ.bluetooth_manager_lib.connect.BluetoothSubScribeData
import com.blakequ.bluetooth_manager_lib.connect.ConnectState
import com.blakequ.bluetooth_manager_lib.connect.ConnectStateListener

import com.blakequ.bluetooth_manager_lib.connect.multiple.MultiConnectManager

import java.math.BigDecimal
import java.util.UUID

import app.ui.common.orFalse

import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanCallbackCompat

import com.blakequ.bluetooth_manager_lib.util.HexUtils

import permission.PermissionRequester

object BigTreeManager {

    /**
     * SharedPreferences keys; startSyncData reads the address back from KEY_BIG_TREE_ADDRESS,
     * while the name is only written.
     */
    private const val KEY_BIG_TREE_NAME = "key_big_tree_name"
    private const val KEY_BIG_TREE_ADDRESS = "key_big_tree_address"

    /**
     * Service and notify characteristic that startSyncData sets up before subscribing.
     */
    private val SERVICE_UUID = "0003cdd0-0000-1000-8000-00805f9b0131"
    private val CHARACTERISTIC_NOTIFY_UUID = "0003cdd1-0000-1000-8000-00805f9b0131"
    private val CHARACTERISTIC_WRITE_UUID = "0003cdd2-0000-1000-8000-00805f9b0131"
    /**
     * Local connection flag. The connect listener sets it, and startSyncData clears it when no
     * GATT exists for the saved address.
     */
    private var isConnected = false
    /**
     * Kept so the next startConnectDevice call can remove it before registering a new one.
     */
    private var connectStateListener: ConnectStateListener? = null

    /**
     * Created on first use from the application context, so the object can be touched before any
     * activity exists.
     */
    private val mScanManager by lazy { BleManager.getScanManager(Utils.getApp()) }

    internal val mMultiConnectManager by lazy { MultiConnectManager.getInstance(Utils.getApp()) }

    /**
     * Devices already seen in the current scan, used to report each address at most once;
     * startScan and stopScan empty it.
     */
    internal val mScanDeviceList = mutableListOf<ScanResultCompat>()

    /**
     * Hex strings of the frame being assembled. A header packet resets it and every other packet
     * is appended.
     */
    internal val mReceiveByteArray = mutableListOf<String>()

    private var nowReportModel: ReportModel? = null


    /**
     * Applied through BleManager.setScanSettings only when startScanDevice runs; startScan on its
     * own uses whatever settings were last applied.
     */
    private val options = BleParamsOptions.Builder()
        .setScanTimeout(300000)
        .setScanInterval(10000)
        .setScanPeriod(5000)
        .setConnectTimeout(15000)
        .setFilterEnabled(false)
        .setMaxConnectCount(5)
        .setReconnectTime(8000)
        .setReconnectMaxTimes(4)
        .setReconnectStrategy(4)
        .setReconnectStepTimes(5)

    /**
     * 判断是否连接上
     */
    fun isConnected(): Boolean {
        // Both must agree. If the library still reports a link but startSyncData found no GATT,
        // this returns false.
        return mMultiConnectManager.isConnected() && isConnected
    }

    /**
     * 将设备名称和地址保存
     */
    fun saveBigTreeToLocal(name: String, address: String) {
        // Written to the default SPUtils store, which is where startSyncData looks up the address.
        SPUtils.getInstance().run {
            put(KEY_BIG_TREE_NAME, name)
            put(KEY_BIG_TREE_ADDRESS, address)
        }
    }

    /**
     * Replaces the shared manager's GATT callback. onResult receives a BloodFatModel or a
     * LiverFunctionModel, and only for frames that parse completely.
     */
    fun setDeviceReturnDataListener(onResult: (Any) -> Unit) {
        mMultiConnectManager.setBluetoothGattCallback(
            object : BluetoothGattCallback() {
                override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                    super.onConnectionStateChange(gatt, status, newState)
                    // Nothing is set while the GATT lists no services.
                    gatt.services.firstOrNull()?.let { mMultiConnectManager.setServiceUuid(it.uuid.toString()) }
                }

                override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
                    super.onCharacteristicChanged(gatt, characteristic)
                    // Each byte of the notification payload becomes one hex string, and these are
                    // compared as text below.
                    val characteristicHexStringArray = HexUtils.toHexStrings(characteristic.value)
                    // 以 AA 5A A5 开头的包是新一帧的开始
                    if (characteristicHexStringArray.size >= 3 && characteristicHexStringArray[0] == "AA" && characteristicHexStringArray[1] == "5A" && characteristicHexStringArray[2] == "A5") {
                        // A header discards any partial frame left over, so a lost trailer does
                        // not corrupt the next frame.
                        mReceiveByteArray.clear()
                        mReceiveByteArray.addAll(characteristicHexStringArray.toList())
                    } else {
                        // A continuation packet is appended to whatever is buffered, including the
                        // last complete frame if no new header has arrived yet.
                        mReceiveByteArray.addAll(characteristicHexStringArray.toList())
                    }
                    // 以 DD EE 结尾表示一帧接收完毕
                    if (characteristicHexStringArray.size >= 2 && characteristicHexStringArray.last() == "EE" && characteristicHexStringArray[characteristicHexStringArray.size - 2] == "DD") {
                        // Only this packet's last two bytes are tested, so the trailer must arrive
                        // within one packet. The buffer is not emptied after parsing; the next
                        // header packet does that.
                        val checkData = parseCheckData(mReceiveByteArray)
                        // Frames with an unknown type, a missing tag or too few bytes produce null
                        // and are dropped without notice.
                        if (checkData != null) {
                            onResult(checkData)
                        }
                    }
                }

                override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                    super.onCharacteristicRead(gatt, characteristic, status)
                }
            }
        )
    }

    /**
     * 开始扫描（正在扫描时则停止）
     */
    fun startScan() {
        // Cleared on every call, so calling twice stops a running scan and leaves an empty list.
        mScanDeviceList.clear()
        if (mScanManager.isScanning()) {
            mScanManager.stopScan()
        } else {
            mScanManager.startScan()
        }
    }

    /**
     * 监听设备扫描
     */
    fun setDeviceScanListener(mListener: DeviceScanListener) {
        // Replaces any earlier scan callback, so only the latest listener is notified.
        mScanManager.setScanCallback(object : ScanCallbackCompat() {
            override fun onBatchScanResults(results: List<ScanResultCompat>) {
                super.onBatchScanResults(results)
            }

            override fun onScanResult(callbackType: Int, result: ScanResultCompat) {
                super.onScanResult(callbackType, result)
                // Devices without a name are ignored and never enter the seen list.
                if (!result.device.name.isNullOrBlank()) {
                    val list = mutableListOf<ScanResultCompat>()
                    // Compares addresses against every device already seen; a non-empty result
                    // means this device is a duplicate.
                    for (scanned in mScanDeviceList) {
                        if (scanned.device.address == result.device.address) {
                            list.add(scanned)
                        }
                    }
                    if (list.isEmpty()) {
                        mScanDeviceList.add(result)
                        // Non-matching named devices are only recorded. The first matching one is
                        // reported, and stopScan then ends the scan and clears the list.
                        if (result.device.name.contains("DS100A")) {
                            mListener.onScanResult(result.device.name, result.device.address)
                            stopScan()
                        }
                    }
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                // The error code is not passed on; the listener only learns that the scan failed.
                mListener.onScanError()
            }
        })
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        // Nothing happens when no scan is running, so the seen list survives until the next
        // startScan.
        if (mScanManager.isScanning()) {
            mScanDeviceList.clear()
            mScanManager.stopScan()
        }
    }

    /**
     * 连接设备
     */
    fun startConnectDevice(deviceAddress: String, onConnectState: (Boolean) -> Unit) {
        // Only the latest caller's listener stays on the shared manager.
        connectStateListener?.let { mMultiConnectManager.removeConnectStateListener(it) }
        // Events for other addresses are ignored. NORMAL reports a disconnect and CONNECTED a
        // connect; every other state leaves the flag and the callback untouched.
        connectStateListener = ConnectStateListener { address, state ->
            if (address == deviceAddress) {
                when (state) {
                    ConnectState.NORMAL -> {
                        isConnected = false
                        onConnectState.invoke(false)
                    }

                    ConnectState.CONNECTED -> {
                        isConnected = true
                        onConnectState.invoke(true)
                    }

                    else -> {}
                }
            }
        }
        // The listener is registered before the connect begins, so the first state change reaches
        // it.
        mMultiConnectManager.addConnectStateListener(connectStateListener)
        mMultiConnectManager.addDevice(deviceAddress)
        mMultiConnectManager.startConnect(deviceAddress)
    }

    fun startSyncData() {
        val deviceAddress = SPUtils.getInstance().getString(KEY_BIG_TREE_ADDRESS)
        // A null GATT means the manager holds no connection for the saved address.
        val device = mMultiConnectManager.getBluetoothGatt(deviceAddress)
        if (device != null) {
            // Overrides the UUID that onConnectionStateChange may have taken from the first listed
            // service.
            mMultiConnectManager.setServiceUuid(SERVICE_UUID)
            // Earlier subscriptions are dropped, so only the notify characteristic is subscribed.
            mMultiConnectManager.clearSubscribeData()
            mMultiConnectManager.addSubscribeData(
                BluetoothSubScribeData.Builder()
                    .setCharacteristicUuid(UUID.fromString(CHARACTERISTIC_NOTIFY_UUID))
                    .build()
            )
            mMultiConnectManager.startSubscribe(device)
        } else {
            ToastUtils.showLong("请检查设备是否已连接")
            // Makes isConnected() return false until the connect listener sees CONNECTED again.
            isConnected = false
        }
    }

    fun stopSyncData() {
        // Only empties the manager's subscription list; no GATT call is made here.
        mMultiConnectManager.clearSubscribeData()
    }

    /**
     * 设备扫描结果
     */
    interface DeviceScanListener {
        /**
         * Called with the name and MAC of the first new device whose name contains "DS100A".
         */
        fun onScanResult(deviceName: String, deviceMac: String)
        fun onScanError()
    }

    fun startScanDevice() {
        // If the service or adapter is missing, isEnable is null, orFalse turns that into false,
        // and the user is told to turn Bluetooth on.
        val bluetoothManager = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val isEnable = bluetoothManager?.adapter?.isEnabled
        if (!isEnable.orFalse()) {
            ToastUtils.showShort("请打开蓝牙")
            return
        }

        BleManager.setScanSettings(options.build())

        // True only when all four permissions are already granted; otherwise they are requested
        // together.
        val requestPermissionResult = PermissionUtils.isGranted(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (requestPermissionResult) {
            mScanManager.startScan()
        } else {
            // Needs the top activity to be a FragmentActivity; the subscriber starts the scan only
            // if every permission is granted.
            PermissionRequester(ActivityUtils.getTopActivity() as FragmentActivity)
                .request(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe {
                    if (it) {
                        mScanManager.startScan()
                    } else {
                        ToastUtils.showLong("未获取全部权限")
                    }
                }
        }
    }

    /**
     * 检测数据存入
     */
    internal fun parseCheckData(
        dateList: MutableList<String>,
    ): Any? {
        // Index 7 holds the frame type, so frames of eight bytes or fewer cannot be classified.
        if (dateList.isEmpty()) return null
        if (dateList.size < 8) return null
        // In type 01 frames, tags sit at indices 15, 18, 21, 24, 27 and 30, each followed by two
        // value bytes. Each size check requires the byte after the field to exist.
        if (dateList[7] == "01") {//血脂
            val bloodFatModel = BloodFatModel()
            if (dateList.size > 18) {
                if (dateList[15].lowercase() == "0f") {
                    // Each field is a tag byte followed by a two-byte big-endian value, divided by
                    // 100 to two places (the exact decimal); bytes "01","F4" give 0x01F4 =
                    // 500, so 5.00.
                    bloodFatModel.HDL_C = BigDecimal.valueOf((dateList[16] + dateList[17]).toInt(16).toDouble() / 100.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()

                    // Any field whose tag is missing or wrong discards the whole frame, including
                    // the values already parsed.
                    if (dateList.size > 21 && dateList[18].lowercase() == "06") {
                        // GLU is divided by 10, not 100, but still kept to two places: bytes
                        // "00","3C" give 60, so 6.00.
                        bloodFatModel.GLU = BigDecimal.valueOf((dateList[19] + dateList[20]).toInt(16).toDouble() / 10.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                    } else {
                        return null
                    }
                    if (dateList.size > 24 && dateList[21].lowercase() == "0e") {
                        bloodFatModel.TC = BigDecimal.valueOf((dateList[22] + dateList[23]).toInt(16).toDouble() / 100.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                    } else {
                        return null
                    }
                    if (dateList.size > 27 && dateList[24].lowercase() == "0b") {
                        bloodFatModel.TG = BigDecimal.valueOf((dateList[25] + dateList[26]).toInt(16).toDouble() / 100.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                    } else {
                        return null
                    }
                    if (dateList.size > 30 && dateList[27].lowercase() == "11") {
                        bloodFatModel.VLDL_C = BigDecimal.valueOf((dateList[28] + dateList[29]).toInt(16).toDouble() / 100.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                    } else {
                        return null
                    }
                    if (dateList.size > 30 && dateList[27].lowercase() == "11") {
                        bloodFatModel.VLDL_C = BigDecimal.valueOf((dateList[28] + dateList[29]).toInt(16).toDouble() / 100.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                    } else {
                        return null
                    }
                    // LDL_C is the last field. The two derived ratios are computed only once it
                    // has been read.
                    if (dateList.size > 33 && dateList[30].lowercase() == "12") {
                        bloodFatModel.LDL_C = BigDecimal.valueOf((dateList[31] + dateList[32]).toInt(16).toDouble() / 100.toDouble()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                        // TC over HDL_C, rounded away from zero to two places: TC 5.00 and HDL_C
                        // 1.25 give 4.00. A zero HDL_C yields 0 instead of a division.
                        bloodFatModel.R_CHD = if (bloodFatModel.HDL_C == 0.toDouble()) 0.toDouble() else {
                            BigDecimal((bloodFatModel.TC!! / bloodFatModel.HDL_C!!).toString()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                        }
                        // (TC - HDL_C) / HDL_C, floored at 0: 5.00 and 1.25 give 3.00, while TC
                        // 1.00 and HDL_C 2.00 give -0.5, so 0.
                        bloodFatModel.AI = if (bloodFatModel.HDL_C == 0.toDouble()) 0.toDouble() else {
                            if ((bloodFatModel.TC!! - bloodFatModel.HDL_C!!) / bloodFatModel.HDL_C!! <= 0.toDouble()) 0.toDouble() else {
                                BigDecimal(((bloodFatModel.TC!! - bloodFatModel.HDL_C!!) / bloodFatModel.HDL_C!!).toString()).setScale(2, BigDecimal.ROUND_UP).toDouble()
                            }
                        }
                    } else {
                        return null
                    }
                } else {
                    return null
                }
            } else {
                return null
            }
            // Reached only when all six tags matched in order.
            return bloodFatModel
        } else if (dateList[7] == "03") {//肝功
            val liver = LiverFunctionModel()
            if (dateList.size > 18 && dateList[15].lowercase() == "09") {
                // ALT is divided by 10 to one place; bytes "00","7B" give 123, so
                // 12.3.
                liver.ALT = BigDecimal.valueOf((dateList[16] + dateList[17]).toInt(16).toDouble() / 10.toDouble()).setScale(1, BigDecimal.ROUND_UP).toDouble()
            } else {
                return null
            }
            return liver
        }
        // Type bytes other than "01" and "03" are not handled and produce null.
        return null
    }

}
