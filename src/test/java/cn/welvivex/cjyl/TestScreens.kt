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
