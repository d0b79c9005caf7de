/*
 * Helpers that read facts about the running app from the package manager and activity manager, and
 * that open system screens through intents. Methods without a Context parameter take their context
 * from AppManager.getInstance().context and return null, a fixed fallback or do nothing when it is
 * absent. Calling a number runs in steps: callPhone asks for the call permission through
 * PermissionRequester, the result goes to onCallPermissionResult, and a refusal shows a dialog
 * whose confirm button reaches openAppDetailsSettings. Both channel methods read the same
 * meta-data entry through getMetaData.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.AppManager
import permission.PermissionRequester
import java.security.MessageDigest

/**
 * Only readMetaData is an instance member; every other helper sits in the companion object and
 * needs no instance.
 */
class AppUtils {

    /**
     * 获取 AndroidManifest.xml 文件 META_DATA 数据
     * 不存在时返回 null
     */
    fun readMetaData(context: Context?, metaDataName: String) : String? {
        var metaData: String? = null
        if(context == null) return null
        try{
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaDataBundle = applicationInfo.metaData
            // A manifest with no meta-data gives a null bundle, so the safe call plus == true
            // treats it like a missing key; a value stored under the key with a non-String type
            // also yields null from getString.
            if(metaDataBundle?.containsKey(metaDataName) == true){
                metaData = metaDataBundle.getString(metaDataName)
            }
        }catch (e: PackageManager.NameNotFoundException){
            // A failed package lookup is only printed, and the method still returns the null it
            // started with.
            e.printStackTrace()
        }
        return metaData
    }

    companion object {

        @SuppressLint("CheckResult")
        fun callPhone(activity: FragmentActivity, num: String) {
            // isBlank also covers the empty case, so any blank number stops here before a
            // permission prompt appears.
            if (num.isEmpty() || num.isBlank()) {
                return
            }
            val permissionRequester = PermissionRequester(activity)
            // The grant result arrives later through subscribe; the subscription it returns is not
            // stored, which is what the CheckResult suppression covers.
            permissionRequester.request(Manifest.permission.CALL_PHONE)
                    .subscribe { granted -> onCallPermissionResult(num, activity, granted) }
        }

        /**
         * 授予拨打电话权限回调
         * @param num 号码
         * @param activity app
         * @param granted 是否授权
         */
        fun onCallPermissionResult(num: String, activity: FragmentActivity, granted: Boolean) {
            if (granted) {
                // ACTION_CALL places the call without the dialer's confirmation, which is why
                // CALL_PHONE must be granted before this point.
                val intent = Intent(Intent.ACTION_CALL)
                // A number already in URI form is used as is; any other gets the scheme prepended,
                // e.g. 12345 becomes tel:12345.
                if (num.startsWith("tel:")) {
                    intent.data = Uri.parse(num)
                } else {
                    intent.data = Uri.parse("tel:$num")
                }
                activity.startActivity(intent)
            } else {
                // On refusal the dialog names the settings path with the app label; confirm opens
                // the app details screen and cancel only dismisses.
                AlertDialog.Builder(activity)
                        .setTitle("权限申请")
                        .setMessage("在 设置-应用-${AppUtils.getAppName()}-权限 中开启拨打电话权限，使用快速拨打电话功能")
                        .setPositiveButton("确定") { dialog, which -> onSettingsDialogClick(dialog, which) }
                        .setNegativeButton("取消", null)
                        .show()
            }
        }

        /**
         * Both dialog and which are ignored, so any positive click leads to the same settings
         * screen.
         */
        private fun onSettingsDialogClick(dialog: DialogInterface, which: Int) {
            openAppDetailsSettings()
        }

        /**
         * 打开系统 APP 通知设置
         */
        fun openNotificationSettings(appContext: Context) {
            try {
                val intent = Intent()
                // NEW_TASK is required because appContext is not necessarily an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // API 26 and up pass the package under the platform extra name; 21 to 25 pass
                // app_package and app_uid instead. Below 21 neither branch runs and nothing opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0引导
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", appContext.packageName)
                    appContext.startActivity(intent)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // android 5.0-7.1
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", appContext.packageName)
                    intent.putExtra("app_uid", appContext.applicationInfo.uid)
                    appContext.startActivity(intent)
                }
            } catch (e: Exception) {
                LogUtils2.logger.logInfo(e.localizedMessage)
                // Any exception, such as no activity handling the action, falls back to the app
                // details screen.
                openAppDetailsSettings()
            }
        }

        /**
         * 打开系统 APP 详细信息设置
         */
        fun openAppDetailsSettings() {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // Without a context the intent is built but never started.
            AppManager.getInstance().context?.apply {
                // Gives a package-scheme URI carrying this app's package name, the form the
                // details screen reads.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }

        /**
         * 获取 AndroidManifest.xml 文件 META_DATA 数据
         * 不存在时返回 null
         */
        fun getPackageInfo(context: Context?): PackageInfo? {
            if (context == null) return null
            return try {
                // Flags 0 ask only for the basic package record; a null context or an unknown
                // package gives null.
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        /**
         * 当前 APP 版本名称（不带前缀），取不到时为 null
         */
        fun getVersion(context: Context?): String? {
            // Null when the package record is unavailable or when it carries no versionName.
            return getPackageInfo(context)?.versionName
        }

        /**
         * 当前 APP 签名证书的 SHA1（十六进制），取不到时为 null
         */
        @Suppress("DEPRECATION")
        @SuppressLint("PackageManagerGetSignatures")
        fun getAppSignature(): String? {
            // Only the first signature is hashed; each digest byte is written as two uppercase hex
            // digits, so the 20-byte SHA1 result becomes 40 characters.
            val context = AppManager.getInstance().context ?: return null
            return try {
                val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signature = info.signatures?.firstOrNull() ?: return null
                val digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
                digest.joinToString("") { String.format("%02X", it) }
            } catch (e: Exception) {
                LogUtils2.logger.logInfo(e.message ?: "getAppSignature")
                null
            }
        }

        /**
         * Same lookup as readMetaData but reachable without an instance; both channel methods go
         * through here.
         */
        fun getMetaData(context: Context?, metaDataName: String) : String? {
            var metaData: String? = null
            if(context == null) return null
            try{
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaDataBundle = applicationInfo.metaData
                if(metaDataBundle?.containsKey(metaDataName) == true){
                    metaData = metaDataBundle.getString(metaDataName)
                }
            }catch (e: PackageManager.NameNotFoundException){
                e.printStackTrace()
            }
            return metaData
        }

        /**
         * 获取渠道名称
         */
        fun getChannelName(): String {
            val channelName: String? = getMetaData(AppManager.getInstance().context, "UMENG_CHANNEL")
            // Null or empty, including when no context is available, gets the same label as an
            // unknown code.
            if(channelName.isNullOrEmpty()){
                return "官网下载"
            }

            // Known codes map to display labels and every other code falls to the default label,
            // so the result is never empty.
            return when (channelName) {
                "huawei" -> "华为"
                "yingyongbao" -> "应用宝"
                "xiaomi" -> "小米"
                "360" -> "360"
                "baidu" -> "百度"
                "vivo" -> "vivo"
                "oppo" -> "OPPO"
                "wandoujia" -> "豌豆荚"
                "smartisan" -> "锤子"
                "wechat" -> "示例应用微信服务号"
                "yideb" -> "示例应用官网"
                else -> "官网下载"
            }
        }

        /**
         * 获取渠道或 Test Package
         */
        fun getChannelNameOrTest() : String {
            val channelName: String? = getMetaData(AppManager.getInstance().context, "UMENG_CHANNEL")
            // Unlike getChannelName the raw code is returned unmapped, and the fixed text appears
            // only when it is missing or empty.
            return if (channelName.isNullOrEmpty()) "Test Package" else channelName
        }

        /**
         * 获取当前 APP 名字
         */
        fun getAppName(): String {
            // The value named packageManager here is the app Context, used both for its package
            // manager and its resources.
            val packageManager = AppManager.getInstance().context ?: return "此应用"
            val packInfo = packageManager.packageManager.getPackageInfo(packageManager.packageName, 0)
            // labelRes is the resource id of the app label, so getString returns it in the current
            // locale.
            val labelRes = packInfo.applicationInfo!!.labelRes
            return packageManager.resources.getString(labelRes)
        }

        /**
         * 获取当前 APP 版本名称
         */
        fun getVersionName(): String? {
            val packageManager = AppManager.getInstance().context ?: return null
            val packInfo = packageManager.packageManager.getPackageInfo(packageManager.packageName, 0)
            // The version is prefixed with v, e.g. versionName 1.2.0 gives v1.2.0.
            return "v" + packInfo.versionName
        }

        /**
         * 根据Pid获取当前进程的名字，一般就是当前app的包名
         * @return 返回进程的名字
         */
        fun getCurrentProcessName(context: Context): String {
            val pid = Process.myPid()
            val mActivityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list or no entry with this pid gives an empty string.
            for (appProcess in mActivityManager.runningAppProcesses ?: return "") {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
            return ""
        }

        /**
         * 获取设备唯一码
         */
        @SuppressLint("MissingPermission")
        fun getImei(): String? {
            val appContext = AppManager.getInstance().context ?: return null
            // Returns null before touching TelephonyManager unless READ_PHONE_STATE is granted.
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                // API 26 and up read imei; older levels read deviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return tm.imei
                }
                return tm.deviceId
            } catch (e: Exception) {
                // An exception with no message returns null through the elvis without logging;
                // either way the result is null.
                LogUtils2.logger.logInfo(e.message ?: return null)
            }

            return null
        }

        /**
         * Same scan as getCurrentProcessName for any pid, but null rather than an empty string
         * when nothing matches.
         */
        fun getProcessNameByPid(context: Context, pid: Int): String? {
            val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in am.runningAppProcesses ?: return null) {
                if (pid == process.pid) {
                    return process.processName
                }
            }
            return null
        }

        /**
         * APP是否在后台运行
         */
        fun isAppInBackground(context: Context): Boolean {
            val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as background.
            val task: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses ?: return true
            var isAppBG = true
            for (process in task) {
                // Only entries named after the package decide; FOREGROUND or VISIBLE importance
                // means not in background. With no match the result stays true, and with several
                // matches the last one wins.
                if (process.processName == context.packageName) {
                    isAppBG = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                }
            }
            LogUtils2.logger.logDebug("是否处在后台：$isAppBG")
            return isAppBG
        }

        /**
         * 判断是否是主进程
         */
        fun isMainProcess(context: Context): Boolean {
            val processName = getProcessNameByPid(context, Process.myPid())
            // True only when the name found for this process equals the package name; a failed
            // lookup counts as not main.
            return processName != null && processName == context.packageName
        }
    }
}
