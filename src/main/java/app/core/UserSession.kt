/*
 * Process-wide session state: host names, debug and log settings, the user id and two tokens, with
 * the single sessionHelper doing most reads and writes. The token, the IM token and the user id
 * are cached in this object's fields. When a field is empty they are loaded from PrefsCache secure
 * storage and written back into the field. The lateinit host fields throw when read before they
 * are set, so hosts must be configured before any URL getter is used.
 */
package app.core

import app.util.AppUtils
import app.util.PrefsCache
import java.util.UUID

/**
 * 员工成员信息
 */
object UserSession {
    /** 接口域名*/
    lateinit var APP_HOST: String

    /** H5域名*/
    lateinit var H5_HOST: String

    /** 商城接口域名*/
    lateinit var SHOP_HOST: String

    /** 是否打印log  */
    @get:JvmName("debugFlag")
    var debug = false

    /**  用户token */
    @get:JvmName("tokenValue")
    var token: String? = null

    /** 日志输出等级 */
    var logLevel = 3

    /** 服务环境 */
    var envType = 1

    @get:JvmName("sessionTagValue")
    var sessionTag = ""

    // 声明键的常量
    const val KEY_USER_ID = "user_id"

    @get:JvmName("userIdValue")
    var userId: String? = null

    @get:JvmName("imTokenValue")
    @set:JvmName("imTokenValue")
    var imToken: String? = null

    const val prefix = "zs_jyb"

    const val FLAG_ON = 1

    const val FLAG_OFF = 0

    /**
     * The one shared helper; AppManager's logger also reads the debug flag through it.
     */
    val sessionHelper = SessionHelper()

    // 登录后服务端以 Cookie sid 下发的会话 token：setImToken 存入，getToken/getSessionId/getSessionToken 读出，同一个值
    fun getToken(): String? = sessionHelper.getToken()

    fun saveToken(token: String) = sessionHelper.saveToken(token)

    fun setImToken(token: String) = sessionHelper.saveToken(token)

    fun getSessionId(): String? = sessionHelper.getToken()

    fun getSessionToken(): String? = sessionHelper.getToken()

    fun getImToken(): String? = sessionHelper.getImToken()

    fun logout() = sessionHelper.logout()

    fun getUserId(): String = sessionHelper.getUserId()

    fun getSessionUserId(): String = sessionHelper.getUserId()

    fun getDeviceId(): String = sessionHelper.getDeviceId()

    fun getDebug(): Boolean = sessionHelper.getDebug()

    fun getAppHost(): String = sessionHelper.getAppHost()

    fun getBaseUrl(): String = sessionHelper.getAppHost()

    fun getH5BaseUrl(): String = sessionHelper.getH5Host()

    /**
     * Reads the lateinit field directly, so it throws until setShopHost has been called once.
     */
    fun getShopHost(): String = SHOP_HOST

    fun setShopHost(shopHost: String) {
        SHOP_HOST = shopHost
    }

    fun getSessionTag(): String = sessionHelper.getSessionTag()

    /**
     * H5 页面目录：设置过（非空）时用设置值，否则用 H5 域名；设为空串即恢复默认
     */
    object DirectoryConfigProvider {
        private var directoryConfig: String = ""

        fun setDirectoryConfig(config: String) {
            directoryConfig = config
        }

        fun getToken(): String = directoryConfig.ifEmpty { H5_HOST }
    }

    /** 医助咨询旧版页面的路径（拼在平台地址之后），未配置时为空串 */
    @get:JvmName("linkPathValue")
    var linkPath: String = ""

    fun getLinkPath(): String = linkPath

    fun getAuthority(): String = sessionHelper.getAuthority()

    fun getFileProviderAuthority(): String = sessionHelper.getAuthority()

    class SessionHelper{
        // Prefers the IMEI with a "2-" prefix, so IMEI "123" gives "2-123". Otherwise it reuses
        // the UUID stored under IMEI_UUID, or creates one prefixed "2" with no dash and stores it,
        // so later calls return the same id.
        fun getDeviceId(): String {
            var imei = AppUtils.getImei()
            if (imei != null && imei.length > 0) {
                imei = "2-$imei"
            } else {
                imei = PrefsCache.getSecureString("IMEI_UUID", "")
                // The empty branch keeps the stored value as it is.
                if (!imei.isNullOrEmpty() && imei.length > 0) {
                } else {
                    imei = "2" + UUID.randomUUID()
                    PrefsCache.putSecureString("IMEI_UUID", imei)
                }
            }
            return imei
        }

        fun isLogEnabled(): Boolean {
            return debug
        }

        // FileProvider 的 authority：包名 + ".fileprovider"
        fun getAuthority(): String {
            // Depends on AppManager having been attached; otherwise context!! throws.
            return AppManager.instance.context!!.packageName + ".fileprovider"
        }

        fun getAccountId(): String? {
            return getUserId()
        }

        fun getAccount(): String {
            return getUserId()
        }

        fun getLogLevel(): Int {
            return logLevel
        }

        fun setLogLevel(level: Int) {
            logLevel = level
        }

        fun getDebug(): Boolean {
            return debug
        }

        // The parameter shadows the field, hence the qualified UserSession.debug; the same applies
        // to the envType and sessionTag setters.
        fun setDebug(debug: Boolean) {
            UserSession.debug = debug
        }

        fun getAppHost(): String {
            return APP_HOST
        }

        fun setAppHost(appHost: String) {
            APP_HOST = appHost
        }

        fun getEnvType(): Int {
            return envType
        }

        fun setEnvType(envType: Int) {
            UserSession.envType = envType
        }

        fun getH5Host(): String {
            return H5_HOST
        }

        fun setH5Host(h5Host: String) {
            H5_HOST = h5Host
        }

        fun getSessionTag(): String {
            return sessionTag
        }

        fun setSessionTag(sessionTag: String) {
            UserSession.sessionTag = sessionTag
        }

        // Clears the persisted user id and token and nulls their fields; the IM token, hosts and
        // flags are left unchanged.
        fun logout() {
            PrefsCache.removeKeys("user_id", "token")
            userId = null
            token = null

        }

        // An empty stored value counts as absent and yields null rather than an empty string.
        fun getImToken(): String? {
            return if (!imToken.isNullOrEmpty()) {
                imToken
            } else {
                val localImToken = PrefsCache.getSecureString(
                    "im_token", ""
                )
                if (!localImToken.isNullOrEmpty()) {
                    imToken = localImToken
                    localImToken
                } else {
                    null
                }
            }
        }

        fun saveImToken(token: String) {
            // 防御性编程
            if (!UserSession.imToken.isNullOrEmpty() && UserSession.imToken == token) {
                // 已存在且值未变化，无需重复保存
                return
            }

            UserSession.imToken = token
            PrefsCache.putSecureString("im_token", token)
        }

        // Read-through cache: the field wins when it is non-empty, otherwise storage is read once
        // and cached. When nothing is stored the field stays null, so the next call reads storage
        // again.
        fun getToken(): String? {
            return if (!token.isNullOrEmpty()) {
                token
            } else {
                val localToken = PrefsCache.getSecureString(
                    "token",
                    ""
                )
                if (!localToken.isNullOrEmpty()) {
                    token = localToken
                    localToken
                } else {
                    null
                }
            }
        }

        // Writes both the in-memory field and secure storage, so a later process can recover the
        // token through getToken.
        fun saveToken(token: String) {
            // 防御性编程
            if (!UserSession.token.isNullOrEmpty() && UserSession.token == token) {
                // 已存在且值未变化，无需重复保存
                return
            }

            UserSession.token = token

            PrefsCache.putSecureString("token", token)
        }

        // Reloads from storage whenever the field is null or blank, so a blank value is retried on
        // each call; returns "" rather than null when nothing is stored.
        fun getUserId(): String {
            if (UserSession.userId.isNullOrBlank()) {
                UserSession.userId = PrefsCache.getSecureString(KEY_USER_ID, "")
            }
            return UserSession.userId ?: ""
        }
    }
}
