package bridge

import app.core.UserSession

/**
 * 网页容器配置
 */
object BridgeConfig {

    /**
     * Prefixes of the H5 pages whose js, css and ico files are cached on the device: the H5 host
     * from the settings, under http and under https.
     */
    val DOWNLOAD_H5_CACHE_IP_FILTER: Array<String>
        get() {
            val host = UserSession.sessionHelper.getH5Host()
            val other = if (host.startsWith("https://")) {
                "http://" + host.removePrefix("https://")
            } else {
                "https://" + host.removePrefix("http://")
            }
            return arrayOf(host, other)
        }
}
