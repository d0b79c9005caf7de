/*
 * Contract that CustomWebChromeClient uses to hand full-screen views, progress, titles and file
 * chooser intents to the page host. The host answers the chooser through the ValueCallback it is
 * given.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback

interface WebChromeCallback {
    fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?)
    fun onHideCustomView()
    fun onProgress(progress:Int)
    fun onReceivedTitle(title: String)
    fun onOpenFileChooser(valueCallback: ValueCallback<Uri>?, intent: Intent)
    fun onShowFileChooser(valueCallback: ValueCallback<Array<Uri>>, intent: Intent?)
}
