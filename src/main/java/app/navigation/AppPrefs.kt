/*
 * Keeps the app's session state in memory and its user, clinic, wallet and platform-config values
 * in PrefsCache, all in one companion object. In-memory fields such as currentUser, the tokens and
 * chattingId last only as long as the process, while persisted values are stored under the key
 * constants declared here. Many status checks use currentUser when it is set and otherwise fall
 * back to the persisted copies, so saveUserInfo is what keeps those fallbacks in line with the
 * last loaded user. Values are written by applyConfigParams, saveUserInfo and saveWalletInfo, read
 * by getters that supply defaults, and removed by clearUserCache, which also resets UserSession.
 * The object also builds H5 and mini-program paths and creates media and cache folders when they
 * are asked for.
 */
package app.navigation

import android.content.Context
import android.os.Environment
import app.ui.common.intOrZero
import app.util.LogUtils2
import app.util.PrefsCache
import com.aldavik.common.entity.ConfigBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.WxMiniOpenStatus
import com.aldavik.common.event.RefreshClinicStatusEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import app.core.UserSession
import app.core.AppManager as AppContextHolder

class AppPrefs {
    /**
     * Gives a nested entry point to the companion's clinicToken, so
     * AppPrefs.UserManager.getClinicToken() returns the same value that saveUserInfo sets.
     */
    object UserManager {
        fun getClinicToken(): String? = clinicToken
    }

    companion object {
        const val pediatricItemIdKey = "pediatric_item_id"
        const val clinicClickCountKey = "clinic_click_count"
        const val walletStatusKey = "wallet_status"
        const val bankCardKey = "bank_card"
        const val bankNameKey = "bank_name"
        const val balanceKey = "balance"
        const val realBalanceKey = "real_balance"

        /**
         * Held in memory only and never persisted; getSessionTokenValue returns it.
         */
        var sessionToken: String? = null

        // IM account whose chat screen is open now (null when none)
        private var chattingId: String? = null

        fun setChattingId(id: String?) {
            chattingId = id
        }

        fun getChattingId(): String? = chattingId

        var platformBaseUrl: String? = null

        var bankCardCache: String? = null

        var bankNameCache: String? = null

        var currentUser: UserBean? = null

        var accessToken: String? = null

        var refreshToken: String? = null

        const val userNameKey = "user_name"
        const val userHeadKey = "user_head"
        const val clinicIdKey = "clinic_id"
        const val clinicNameKey = "clinic_name"
        const val clinicStatusKey = "clinic_status"
        const val clinicPerfectKey = "clinic_perfect"
        const val vipStatusKey = "vip_status"
        const val regSourceKey = "regSource"
        const val wxMiniStatusKey = "wx_mini_status"
        const val checkRoomStatusKey = "check_room_status"
        const val patientHistoryKey = "patient_history"
        const val platformTelKey = "platform_tel"
        const val platformWechatKey = "platform_wechat"
        const val platformQrKey = "platform_qr"
        const val platformAddPatientKey = "platform_add_patient"
        const val wxMiniKey = "wx_mini"
        const val wxMiniIdKey = "wx_mini_id"
        /**
         * The JVM getter is renamed because the generated getClinicToken() would otherwise clash
         * with the explicit getClinicToken() function below. saveUserInfo fills it from the user's
         * clinicId.
         */
        @get:JvmName("clinicTokenValue")
        var clinicToken: String? = null

        fun getClinicToken(): String? = clinicToken

        fun getAccessTokenValue(): String? = accessToken

        fun getRefreshTokenValue(): String? = refreshToken

        fun getBankCardValue(): String? = bankCardCache

        fun getBankNameValue(): String? = bankNameCache

        fun getSessionTokenValue(): String? = sessionToken

        /**
         * Both accessors are renamed to avoid clashing with the explicit
         * getCurrentUserValue/setCurrentUserValue functions. This property and those two functions
         * all read and write the same currentUser field.
         */
        @get:JvmName("currentUserValueProperty")
        @set:JvmName("currentUserValueProperty")
        var currentUserValue: UserBean?
            get() = currentUser
            set(value) {
                currentUser = value
            }

        fun getCurrentUserValue(): UserBean? = currentUser

        fun setCurrentUserValue(user: UserBean?) {
            currentUser = user
        }

        fun clearUserInfo() = clearUserCache()

        /** 购药商城 H5 页面地址 */
        fun getMallUrl(): String = "${H5Router.baseUrl}index.html#/mall"
        /**
         * Holds the WECHAT_APPLET_ORIGINAL_ID config value stored by applyConfigParams, or an
         * empty string if that value never arrived.
         */
        val wxMiniId: String
            get() {
                return PrefsCache.getSecureString(wxMiniIdKey, "")
            }
        /**
         * Uses the live user's miniProgramStatus when there is one. Otherwise it uses the copy
         * persisted by saveUserInfo, which defaults to 1 when nothing has been saved.
         */
        val wxMiniOpenStatus: WxMiniOpenStatus
            get() {
                return if (currentUser != null) {
                    WxMiniOpenStatus(currentUser!!.miniProgramStatus)
                } else {
                    WxMiniOpenStatus(PrefsCache.getInt(wxMiniStatusKey, 1))
                }
            }

        val shareUrl: String
            get() {
                // platformBaseUrl is inserted as it is, with no separator added, and the token is
                // read from UserSession each time this is accessed.
                return "${platformBaseUrl}yyf-app/wechat/jump.do?sid=cmt_${UserSession.getToken()}"
            }
        val wxTipUrl: String
            get() {
                return "${H5Router.baseUrl}index.html#/wxTip"
            }
        val userName: String
            get() {
                return PrefsCache.getSecureString(userNameKey, "")
            }
        val userHead: String
            get() {
                return PrefsCache.getSecureString(userHeadKey, "")
            }
        val clinicId: String
            get() {
                return PrefsCache.getSecureString(clinicIdKey, "")
            }
        val regSource: String
            get() {
                return PrefsCache.getSecureString(regSourceKey, "")
            }
        val clinicName: String
            get() {
                return PrefsCache.getSecureString(clinicNameKey, "")
            }
        /**
         * Holds the user's certificateStatus as persisted by saveUserInfo, or 0 when unset. The
         * fallbacks below treat 1 as authenticated (isClinicAuth) and 2 as approved
         * (isCertificateApproved).
         */
        val clinicStatus: Int
            get() = PrefsCache.getInt(clinicStatusKey, 0)
        val bankCard: String
            get() {
                return PrefsCache.getSecureString(bankCardKey, "")
            }
        val bankName: String
            get() {
                return PrefsCache.getSecureString(bankNameKey, "")
            }
        /**
         * Written by saveWalletInfo, where a null balance is stored as 0.
         */
        val balance: Int
            get() {
                return PrefsCache.getInt(balanceKey, 0)
            }
        val realBalance: Int
            get() {
                return PrefsCache.getInt(realBalanceKey, 0)
            }


        val shareCoverUrl: String
            get() {
                return "https://cdn.example/res/app/cloud_pharmacy_mini_program_share_cover.png"
            }

        /**
         * Uses the live user's hasInspect if there is a user, otherwise the persisted flag.
         * setCheckRoomOpened updates both, so the two sources agree afterwards.
         */
        val checkRoomStatus: Int
            get() {
                return if (currentUser != null) currentUser!!.hasInspect else PrefsCache.getInt(checkRoomStatusKey, 0)
            }
        val platformTel: String
            get() {
                return PrefsCache.getSecureString(platformTelKey, "")
            }
        val platformWechat: String
            get() {
                return PrefsCache.getSecureString(platformWechatKey, "")
            }
        val platformQr: String
            get() {
                return PrefsCache.getSecureString(platformQrKey, "")
            }
        val platformAddPatient: String
            get() {
                return PrefsCache.getSecureString(platformAddPatientKey, "")
            }
        /**
         * Reads the value stored from the APPLET_STATUS config key as a string, with "0" as the
         * default.
         */
        val wxMiniAppletId: String
            get() {
                return PrefsCache.getSecureString(wxMiniKey, "0")
            }

        /**
         * Looks only at the live user. With no currentUser it returns false, even if bankCard
         * prefs still hold a value.
         */
        fun hasBankCard(): Boolean {
            return currentUser != null && currentUser!!.hasBankCard == 1
        }

        /**
         * With no live user, the clinic counts as authenticated only when the persisted
         * clinicStatus is exactly 1.
         */
        val isClinicAuth: Boolean
            get() {
                return if (currentUser != null) {
                    currentUser!!.isClinicAuth
                } else {
                    clinicStatus == 1
                }
            }

        /**
         * clinicId comes from prefs, not from currentUser, and productShelveId is inserted without
         * encoding. For example, clinicId "c1" and id "42" give
         * pages/productDetail/productDetail?clinicId=c1&from=1&productShelveId=42.
         */
        fun buildProductDetailPath(productShelveId: String): String {
            return "pages/productDetail/productDetail?clinicId=$clinicId&from=1&productShelveId=$productShelveId"
        }

        fun buildHomePath(): String {
            return "pages/home/home?clinicId=$clinicId&from=1"
        }

        /**
         * Adds an OSS image-processing query that asks for a 500×400 fill resize. For example,
         * "a.png" becomes "a.png?x-oss-process=image/resize,limit_0,m_fill,w_500,h_400".
         */
        fun buildCoverThumbUrl(coverUrl: String): String {
            return "$coverUrl?x-oss-process=image/resize,limit_0,m_fill,w_500,h_400"
        }

        /**
         * Depends only on the live user and returns false when currentUser is null.
         */
        fun isAppletOpen(): Boolean {
            return currentUser != null && currentUser!!.appletStatus == 1
        }

        /**
         * The fallback reads the perfectStatus that saveUserInfo stored under clinicPerfectKey,
         * where 1 means improved.
         */
        fun isClinicInfoImproved(): Boolean {
            return if (currentUser != null) {
                currentUser!!.isClinicInfoImproved
            } else {
                PrefsCache.getInt(clinicPerfectKey, 0) == 1
            }
        }

        /**
         * Both branches test for status 2. The fallback agrees with the live branch because
         * saveUserInfo stores certificateStatus under clinicStatusKey.
         */
        fun isCertificateApproved(): Boolean {
            return if (currentUser != null) {
                currentUser!!.certificateStatus == 2
            } else {
                clinicStatus == 2
            }
        }

        /**
         * The live branch treats a null or empty clinicId as absent, and the fallback treats the
         * empty default of the clinicId getter as absent.
         */
        fun hasClinicId(): Boolean {
            return if (currentUser != null) {
                !currentUser!!.clinicId.isNullOrEmpty()
            } else {
                !clinicId.isEmpty()
            }
        }

        /**
         * Without a live user, the clinic is open only if a clinicId is stored and isClinicAuth
         * holds, which in that case means clinicStatus == 1.
         */
        fun isClinicOpen(): Boolean {
            return if (currentUser != null) {
                currentUser!!.isOpenClinic
            } else {
                if (clinicId.isEmpty()) false else isClinicAuth
            }
        }

        /**
         * Status 1 means activated and 2 means settled. Any other value, including the default 0,
         * makes both checks return false.
         */
        fun isWalletActivated(): Boolean {
            return PrefsCache.getInt(walletStatusKey, 0) == 1
        }

        fun isWalletSettled(): Boolean {
            return PrefsCache.getInt(walletStatusKey, 0) == 2
        }

        /**
         * Copies the known server parameters into prefs and ignores unknown keys. A null
         * paramValue skips the write and leaves the old value in place, and when a key appears
         * twice the later entry wins because the list is read in order.
         */
        fun applyConfigParams(configList: List<ConfigBean>) {
            configList.forEach { config ->
                when (config.paramKey) {
                    "ADD_PATIENT_URL" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(platformAddPatientKey, it) }
                    }

                    "PLATFORM_CUSTOMER_TEL" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(platformTelKey, it) }
                    }

                    "PLATFORM_CUSTOMER_WECHAT_NUMBER" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(platformWechatKey, it) }
                    }

                    "APPLET_STATUS" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(wxMiniKey, it) }
                    }

                    "PLATFORM_CUSTOMER_WECHAT_QR_CODE" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(platformQrKey, it) }
                    }

                    "WECHAT_APPLET_ORIGINAL_ID" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(wxMiniIdKey, it) }
                    }
                    "PEDIATRIC_CENTER_ITEM_ID" -> {
                        config.paramValue?.let { PrefsCache.putSecureString(pediatricItemIdKey, it) }
                    }
                }
            }
        }

        /**
         * 清除用户相关缓存
         */
        fun clearUserCache() {
            // 1. 清除用户相关信息
            PrefsCache.removeKeys(
                userNameKey,              // 用户昵称
                userHeadKey,              // 用户头像
                clinicStatusKey,
                vipStatusKey,               // VIP状态
                clinicClickCountKey,        // 诊所点击次数
                clinicNameKey,              // 诊所名称
                clinicStatusKey,            // 诊所状态
                clinicPerfectKey,           // 诊所信息完善状态
                wxMiniStatusKey,            // 小程序开通状态
                checkRoomStatusKey,         // 验证房间状态
                walletStatusKey,            // 钱包状态
                bankCardKey,                // 银行卡号
                bankNameKey,                // 银行名称
                balanceKey,                 // 余额
                realBalanceKey,               // 实际余额
            )
            // After the keys are removed, the stored token is overwritten with an empty string,
            // and only then is logout called.
            val ts = UserSession
            ts.saveToken("")
            ts.logout()
        }

        /**
         * 保存用户信息
         */

        fun saveUserInfo(user: UserBean?) {
            // A null user is a no-op, so nothing is written and no event is posted.
            if (user == null) return

            // 用户基础信息
            user.uid?.let { PrefsCache.putSecureString("user_id", it) }
            // Written every time, unlike the nullable string fields on either side of it, which
            // are skipped when null.
            PrefsCache.putSecureString(regSourceKey, user.regSource.toString())
            user.userName?.let { PrefsCache.putSecureString(userNameKey, it) }
            user.avatarUrl?.let { PrefsCache.putSecureString(userHeadKey, it) }

            // 诊所ID与名称
            user.clinicId?.let {
                PrefsCache.putSecureString(clinicIdKey, it)
                // The in-memory clinicToken follows clinicId only when clinicId is non-null;
                // otherwise the earlier token stays.
                clinicToken = it
            }
            user.clinicName?.let { PrefsCache.putSecureString(clinicNameKey, it) }

            PrefsCache.putInt(clinicStatusKey, user.certificateStatus)
            PrefsCache.putInt(clinicPerfectKey, user.perfectStatus)
            PrefsCache.putInt(wxMiniStatusKey, user.miniProgramStatus)

            // Posted after the status values have been written, so a subscriber that reads
            // clinicStatus, clinicPerfect or the mini-program status sees the new values.
            EventBus.getDefault().post(RefreshClinicStatusEvent())

            // 会员状态
            setVipStatus(user.memberStatus)
        }

        fun getAppIconResId(context: Context): Int {
            // Looks up this app's own package. The !! throws if applicationInfo is null.
            return context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.icon
        }

        fun setVipStatus(status: Int) {
            PrefsCache.putInt(vipStatusKey, status)
        }

        fun getVipStatus(): Int {
            return PrefsCache.getInt(vipStatusKey, 0)
        }

        /**
         * 保存钱包信息
         */
        fun saveWalletInfo(
            walletStatus: Int,
            bankCard: String?,
            bankName: String?,
            balance: Int?,
            realBalance: Int?
        ) {
            // Null card or bank name is stored as an empty string and a null amount as 0, so the
            // getters never see a missing key after this call.
            PrefsCache.putInt(walletStatusKey, walletStatus)
            PrefsCache.putSecureString(bankCardKey, bankCard ?: "")
            PrefsCache.putSecureString(bankNameKey, bankName ?: "")
            PrefsCache.putInt(balanceKey, balance.intOrZero())
            PrefsCache.putInt(realBalanceKey, realBalance.intOrZero())
        }

        /**
         * 标记当前用户已开通验证房间
         */
        fun setCheckRoomOpened() {
            // Requires currentUser to be set, otherwise the !! throws before the pref is written.
            currentUser!!.hasInspect = 1
            PrefsCache.putInt(checkRoomStatusKey, 1)
        }

        fun getImageDir(): String {
            // Builds <public Pictures>/ddt/img/ and creates the folders if they are missing, so
            // the returned path ends with a slash and normally exists.
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/" + appFolderName + "/img/"
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }
            return dir
        }

        val appFolderName: String
            get() = "ddt"

        /**
         * Recomputed on every read, and the folder is created if it is missing.
         */
        val videoDir: String
            get() {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    .toString() + "/" + appFolderName + "/video/"
                val file = File(dir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                return dir
            }

        /**
         * Same as videoDir but one level deeper, under video/temp/.
         */
        val tempVideoDir: String
            get() {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    .toString() + "/" + appFolderName + "/video/temp/"
                val file = File(dir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                return dir
            }

        fun getPediatricItemId(): String {
            // Falls back to "0" when the PEDIATRIC_CENTER_ITEM_ID config has never been stored.
            return PrefsCache.getSecureString(pediatricItemIdKey, "0")
        }

        val webCacheDir: String?
            get() {
                // The web subfolder sits under the app's cache directory, and the path is logged
                // and the folder created on every read. The property is declared nullable but
                // always returns a string.
                val cacheDir = AppContextHolder.instance.context?.cacheDir?.path
                val webAppCachePath = "$cacheDir/web/"
                LogUtils2.logger.log("web app cache path：$webAppCachePath")
                if (!File(webAppCachePath).exists()) {
                    File(webAppCachePath).mkdirs()
                }
                return webAppCachePath
            }

        fun setClinicClickCount(count: Int) {
            PrefsCache.putInt(clinicClickCountKey, count)
        }

        /**
         * 返回保存的诊所点击计数；日期变化后的第一次调用记录新日期并返回1。
         */
        fun getClinicClickCount(): Int {
            val sp = PrefsCache
            // Defaults to 1 when no count has been saved.
            val currentClickCount = sp.getInt(clinicClickCountKey, 1)
            // Formats the day as yyyyMMdd, so comparing the values as integers orders days
            // correctly, with a later day giving a larger number.
            val currentDate = SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis())
            // The default "0" makes the very first call count as a new day.
            val savedDate = sp.getSecureString("clinic_click_count_date", "0")
            // On a new day, only the date is stored and 1 is returned; the saved count is not
            // rewritten. Callers keep the count up to date with setClinicClickCount.
            val newCount = if (currentDate.toInt() > savedDate.toInt()) {
                // 第二天（或之后）的第一次点击，重置计数
                sp.putSecureString("clinic_click_count_date", currentDate)
                1
            } else {
                // 当天沿用保存的计数
                currentClickCount
            }
            return newCount
        }

    }
}
