/*
 * Holds URL fragments that get long timeouts, plus the client's default timeouts in seconds.
 */
package net

object UrlWhitelist {
    private val urls = mutableListOf<String>()

    const val CONNECT_TIMEOUT = 10L
    const val WRITE_TIMEOUT = 30L
    const val READ_TIMEOUT = 30L

    fun addUrl(url: String) {
        if (!urls.contains(url)) {
            urls.add(url)
        }
    }

    fun containsUrl(url: String): Boolean {
        // True when any stored fragment occurs in the URL; an empty fragment matches every URL.
        return urls.any { url.contains(it) }
    }
}
