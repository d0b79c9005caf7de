package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper and the server's answers run for a while, as a user waits. */
internal fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }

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
