/*
 * An implementer added as an observer of a Lifecycle has each of these four methods called when
 * the matching event fires. Nothing here is called for ON_CREATE or ON_START.
 */
package com.aldavik.update

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 跟随宿主页面生命周期的回调
 */
interface ViewLifecycle : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
}
