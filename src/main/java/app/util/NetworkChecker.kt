/*
 * getNetworkType is the core check: it reads the transport capabilities of the active network.
 * isNetworkAvailable and isConnected both just test that the type is not NETWORK_NONE. The
 * operator lookups go through TelephonyManager. The IP and MAC lookups scan the device's network
 * interfaces and return an empty string when nothing matches or an error occurs.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 网络状态：是否联网、网络类型、运营商、本机 IP / MAC
 */
object NetworkChecker {

    const val NETWORK_NONE = 0
    const val NETWORK_WIFI = 1
    const val NETWORK_MOBILE = 2
    const val NETWORK_OTHER = 3

    fun isNetworkAvailable(context: Context?): Boolean {
        return getNetworkType(context) != NETWORK_NONE
    }

    fun isConnected(context: Context?): Boolean {
        return isNetworkAvailable(context)
    }

    // 0 无网络，1 WiFi，2 移动网络，3 其它（以太网等）
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context?): Int {
        // A null context, or a missing connectivity service, reads as no network.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
        return try {
            // No active network, or no capabilities for it, also counts as NETWORK_NONE.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NETWORK_NONE
            when {
                // WiFi is tested first, so a network that reports both WiFi and cellular
                // transports counts as WiFi.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
                else -> NETWORK_OTHER
            }
        } catch (e: SecurityException) {
            NETWORK_NONE
        }
    }

    fun getNetworkOperator(context: Context?): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        // A null result is mapped to an empty string, just as a missing service is.
        return tm.networkOperator ?: ""
    }

    fun getNetworkOperatorName(context: Context?): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return tm.networkOperatorName ?: ""
    }

    // 第一个非回环的 IPv4 地址，没有时为空串
    fun getIpAddress(context: Context?): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            // The first non-loopback IPv4 address in enumeration order wins, and it may belong to
            // either a WiFi or a mobile interface.
            for (ni in interfaces) {
                for (address in ni.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils2.logError("getIpAddress: " + e.message)
        }
        return ""
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getMacAddress(context: Context?): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                for (ni in interfaces) {
                    val mac = ni.hardwareAddress
                    // Only an interface named wlan0 with a non-empty hardware address counts. Its
                    // bytes print in uppercase and joined by colons, so 0x02 and 0xAB give 02:AB.
                    if (ni.name.equals("wlan0", ignoreCase = true) && mac != null && mac.isNotEmpty()) {
                        return mac.joinToString(":") { String.format("%02X", it) }
                    }
                }
            }
            // Fallback when no wlan0 address was found: the WifiManager connection info, reached
            // through the application context.
            val wm = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            return wm?.connectionInfo?.macAddress ?: ""
        } catch (e: Exception) {
            LogUtils2.logError("getMacAddress: " + e.message)
        }
        return ""
    }
}
