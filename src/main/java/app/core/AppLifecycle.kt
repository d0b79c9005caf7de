/*
 * Contract for an app-wide component: attach an Application to supply its context, then start it.
 */
package app.core

import android.app.Application
import android.content.Context

interface AppLifecycle {
    val context: Context?
    fun attach(application: Application): AppLifecycle
    fun start()
}
