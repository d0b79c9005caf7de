package app.config

import app.core.UserSession
import app.navigation.H5Router
import app.util.PrefsCache
import com.aldavik.common.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 应用全局配置。
 *
 * 集中管理证书展示锁、测试环境 IP 及版本更新接口地址等配置项。
 * 所有磁盘存储通过 [PrefsCache] 统一管理。
 */
object AppConfig {

    const val CERTIFICATE_KEY = "show_certificate"

    /** 移除证书展示锁 & 重置测试 IP */
    fun clearCertificateFlag() {
        PrefsCache.removeKeys(CERTIFICATE_KEY)
        resetTestIp()
    }

    /** 重置测试 IP，恢复为当前用户会话的服务器地址 */
    fun resetTestIp() {
        PrefsCache.removeKeys("test_ip")
        // Once the stored test host is gone, H5 routing falls back to the session's base URL.
        H5Router.baseUrl = UserSession.sessionHelper.getH5Host()
    }

    /** 图片选择器（Matisse）使用的主题 */
    fun getPickerTheme(): Int = R.style.My_Matisse_Style

    /** 获取测试 IP 地址 */
    fun getTestIp(): String = PrefsCache.getSecureString("test_ip", "")

    /** 获取版本更新检查接口地址 */
    fun getRecentVersionUrl(): String =
        UserSession.sessionHelper.getAppHost() + "version/getRecentVersionInfo.do"

    /**
     * 判断是否应该展示证书页面。
     *
     * certificate 为 1 或 2 时不展示；否则按"月-日"每天最多展示一次，
     * 展示时记录当天日期。
     *
     * @param certificate 证书状态
     * @return true 表示需要展示证书页面，false 表示不展示
     */
    fun shouldShowCertificate(certificate: Int): Boolean {
        if (certificate == 1 || certificate == 2) {
            return false
        }
        // Only month and day are kept, so the same month-day in a later year counts as already
        // shown; a new formatter is built on each call.
        val format = SimpleDateFormat("MM-dd")
        val currentDateStr = format.format(Date(System.currentTimeMillis()))
        val lastDateStr = PrefsCache.getSecureString(CERTIFICATE_KEY, "")
        if (currentDateStr == lastDateStr) {
            return false
        }
        // The date is saved before returning true, so any second call that day returns false, even
        // if the page was never actually displayed.
        PrefsCache.putSecureString(CERTIFICATE_KEY, currentDateStr)
        return true
    }

    /** 设置测试 IP 地址 */
    fun setTestIp(testHost: String) {
        PrefsCache.putSecureString("test_ip", testHost)
    }
}
