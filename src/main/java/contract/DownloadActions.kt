/*
 * Reports per-url download progress as total and downloaded counts, plus the start of a download.
 */
package contract

interface DownloadActions {
    fun onDownloadProgress(url:String, total: Int, downloaded: Int)
    fun onDownloadStart(url: String?)
}
