package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Signs in the user of this phone number over HTTP against the stand-in server, the terms agreed; the session id. */
internal fun signInAs(phone: String): String {
    app.core.UserSession.sessionHelper.setAppHost(StartChainTest.server.url())
    app.core.UserSession.logout()
    app.navigation.PrivacyInitializer.instance.saveAgreement()
    return StartChainTest.signInOverHttp(phone).also { app.core.UserSession.setImToken(it) }
}

/** Lets the main looper and the server's answers run for a while, as a user waits. */
internal fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }

/** Lets the app run until the condition holds, ten seconds at most. */
internal fun until(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) settle()
}

/** Every text a view tree shows, in order. */
internal fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

internal fun Activity.shown() = texts(window.decorView)

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** ARouter starts once per test JVM and keeps the first test's Application: its screens open from this one. */
internal fun routerOnThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())

/** The phone is on Wi-Fi (the web container's route opens no page offline). */
internal fun onWifi() {
    val network = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI) })
}

/** Chooses this file in the picture picker that the host screen opened last, as the phone's picker hands it back; the picker's answer goes to the host. */
internal fun pickInPicker(host: Activity, file: java.io.File) {
    val request = shadowOf(host).nextStartedActivityForResult
    val picker = org.robolectric.Robolectric.buildActivity(com.zhihu.matisse.MatisseActivity::class.java, request.intent).setup().get()
    val choose = shadowOf(picker).nextStartedActivityForResult
    org.junit.Assert.assertEquals(android.content.Intent.ACTION_GET_CONTENT, choose.intent.action)
    shadowOf(picker).receiveResult(choose.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
    org.junit.Assert.assertTrue(picker.isFinishing)
    shadowOf(host).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
}

/** A 400x300 picture on the phone, under a name with this ending. */
internal fun photo(ending: String) = java.io.File.createTempFile("photo", ending).apply {
    outputStream().use { android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
}

/** The phone's media store (Robolectric has none): it keeps the paths of the pictures added to the gallery. */
class Gallery : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        added.add(values!!.getAsString(android.provider.MediaStore.MediaColumns.DATA))
        return android.net.Uri.withAppendedPath(uri, added.size.toString())
    }
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): android.database.Cursor? = null
    override fun getType(uri: android.net.Uri): String? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    companion object { val added = mutableListOf<String?>() }
}

internal fun galleryOnThisPhone() {
    Gallery.added.clear()
    org.robolectric.Robolectric.setupContentProvider(Gallery::class.java, android.provider.MediaStore.AUTHORITY)
}
