/*
 * Events CustomWebViewClient forwards: page lifecycle, load errors, phone and external links.
 */
package app.webview

import android.net.Uri

interface WebViewCallback {
    fun onPageStarted()

    fun onReceivedError()

    fun onPageFinished()
    fun onTelLink(tel: String)

    fun onExternalLink(uri: Uri)
}
