/*
 * Builds an ACTION_VIEW intent that hands an apk to the system installer with the package-archive
 * MIME type, and installApk only starts that intent. FLAG_ACTIVITY_NEW_TASK lets the intent be
 * started from a non-activity context such as the application.
 */
package apkinstall

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import app.core.UserSession
import java.io.File

/**
 * 安装下载好的 apk：7.0 及以上经 FileProvider 授权读取
 */
object ApkInstaller {

    fun getInstallIntent(context: Context, apkFile: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(context, UserSession.getFileProviderAuthority(), apkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(android.net.Uri.fromFile(apkFile), "application/vnd.android.package-archive")
        }
        return intent
    }

    fun installApk(context: Context, apkFile: File) {
        context.startActivity(getInstallIntent(context, apkFile))
    }
}
