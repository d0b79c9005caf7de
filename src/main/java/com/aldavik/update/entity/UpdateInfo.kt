package com.aldavik.update.entity

/**
 * 版本更新信息：下载地址、应用名、包名、新版本号与名称、更新说明、md5、当前版本号、是否强制更新
 */
class UpdateInfo(
    var apkUrl: String?,
    var appName: String?,
    var packageName: String?,
    var versionCode: Int,
    var versionName: String?,
    var describe: String?,
    var md5: String?,
    var oldVersionCode: Int,
    var isForce: Int
)
