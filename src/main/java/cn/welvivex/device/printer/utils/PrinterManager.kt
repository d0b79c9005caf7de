/*
 * Keeps one RFCOMM socket and its streams as shared singleton state and uses them to print a
 * bitmap. doConnect opens the socket on a background thread and reports the result on the UI
 * thread; doPrinter checks isConnected, builds bytes with getTemplateData and writes them to the
 * held output stream. The printer name and address are stored in SPUtils preferences under two
 * keys, and disConnect closes the connection and overwrites both with empty strings.
 */
package cn.welvivex.device.printer.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import printer.PrintCommandBuilder

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import app.ui.common.orFalse

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

import okhttp3.internal.closeQuietly

object PrinterManager {
    private const val KEY_PRINTER_NAME = "key_printer_name"
    private const val KEY_PRINTER_ADDRESS = "key_printer_address"
    private val UUID_OTHER_DEVICE: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * Replaced on each doConnect; closeBt closes these fields without setting them to null, so the
     * name and address getters still read the last socket.
     */
    private var bluetoothSocket: BluetoothSocket? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    /**
     * 关闭蓝牙相关资源
     */
    fun closeBt() {
        // closeQuietly suppresses close errors, so a failing stream does not stop the later ones
        // from being closed.
        inputStream?.let { it.closeQuietly() }
        outputStream?.let { it.closeQuietly() }
        bluetoothSocket?.let { it.closeQuietly() }
    }

    /**
     * 连接蓝牙打印机
     *
     * @param address 设备蓝牙MAC地址
     */
    fun doConnect(
        address: String,
        bluetoothAdapter: BluetoothAdapter,
        connectResult: (Boolean) -> Unit
    ) {
        doAsync {
            try {
                // Any earlier connection is closed before a new socket is created.
                closeBt()
                bluetoothSocket = bluetoothAdapter.getRemoteDevice(address)
                    .createRfcommSocketToServiceRecord(UUID_OTHER_DEVICE)
                // connect blocks until the link is made or throws IOException, which is why this
                // runs inside doAsync.
                bluetoothSocket?.connect()
                bluetoothSocket?.remoteDevice?.address
                inputStream = bluetoothSocket?.inputStream
                outputStream = bluetoothSocket?.outputStream
                uiThread {
                    connectResult.invoke(true)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Only the socket is closed here; the streams keep whatever values the previous
                // connection left.
                bluetoothSocket?.closeQuietly()
                uiThread {
                    connectResult.invoke(false)
                }
            }
        }
    }

    /**
     * 保存本地蓝牙信息到SharePreference
     */
    fun savePrinterToLocal(name: String, address: String) {
        SPUtils.getInstance().run {
            put(KEY_PRINTER_NAME, name)
            put(KEY_PRINTER_ADDRESS, address)
        }
    }

    /**
     * 获取本地保存的打印机名称和地址
     */
    fun getLocalPrinter(): Pair<String, String> {
        // SPUtils getString returns an empty string for a missing key, so both values are empty
        // before the first save and after disConnect.
        val name = SPUtils.getInstance().getString(KEY_PRINTER_NAME)
        val address = SPUtils.getInstance().getString(KEY_PRINTER_ADDRESS)
        return Pair(name, address)
    }

    fun isConnected(): Boolean {
        val bluetoothAdapter =
            (Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        val isBluetoothEnable = bluetoothAdapter?.isEnabled.orFalse()
        if (isBluetoothEnable.not()) {
            closeBt()
        }
        // A null adapter or socket counts as false through orFalse.
        return isBluetoothEnable && (bluetoothSocket?.isConnected.orFalse())
    }

    /**
     * 执行打印
     */
    fun doPrinter(bitmap: Bitmap? = null, printerResult: (Boolean) -> Unit) {
        // When not connected, printerResult is never invoked.
        if (isConnected().not()) {
            return
        }
        doAsync {
            try {
                val data = getTemplateData(bitmap)
                outputStream?.write(data)
                outputStream?.flush()
                uiThread {
                    // The callback is posted before the log line, so the log may appear after the
                    // UI reacts.
                    printerResult.invoke(true)
                }
                Log.d(Thread.currentThread().name, "write data: ${data.size} bytes.")
            } catch (e: IOException) {
                e.printStackTrace()
                uiThread {
                    printerResult.invoke(false)
                }
            }
        }
    }

    /**
     * 获取排版数据
     *
     * @return 排版数据
     */
    fun getTemplateData(bitmap: Bitmap?): ByteArray {
        val printWidth = 1680
        // Centres the bitmap across 1680: a width of 1000 leaves 680, so offsetX is 340; a null
        // bitmap counts as width 0 and gives 840.
        val bitmapWidth = bitmap?.width ?: 0
        val imageWidth = printWidth - bitmapWidth
        var offsetX = imageWidth / 2
        LogUtils.d("offsetX的值为 $offsetX")
        // A bitmap wider than 1680, such as 2000, gives -160, which is clamped to 0 so it starts
        // at the left edge.
        if (offsetX <= 0) {
            offsetX = 0
        }
        return PrintCommandBuilder.createAreaSize(
            0,
            1680,
            1000,
            1
        ).addBitmap(offsetX, 0, bitmap, 250).print()
            .build()
    }

    fun disConnect() {
        closeBt()
        savePrinterToLocal("", "")
    }

    fun getPrinterName(): String? {
        return bluetoothSocket?.remoteDevice?.name
    }

    fun getPrinterAddress(): String? {
        return bluetoothSocket?.remoteDevice?.address
    }
}
