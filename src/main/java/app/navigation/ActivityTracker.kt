/*
 * Keeps one process-wide flag that is true while an activity whose simple class name is
 * "MainActivity" has been created and not yet destroyed. The create and destroy callbacks set and
 * clear it, and the companion accessors let other code read or overwrite it. The callbacks run
 * only after this object is registered on an Application.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 活动跟踪器
 *
 * 跟踪MainActivity的生命周期状态
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Matching is by simple class name, so a MainActivity from any package counts. All
        // instances share one flag, so destroying any one of them clears it.
        if ("MainActivity" == activity.javaClass.simpleName) {
            isMainActive = true
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if ("MainActivity" == activity.javaClass.simpleName) {
            isMainActive = false
        }
    }

    companion object {
        /**
         * Lives in the companion, so every ActivityTracker instance reads and writes the same
         * value.
         */
        private var isMainActive = false

        @JvmName("isMainActive")
        fun isMainActive(): Boolean {
            return isMainActive
        }

        /**
         * A value set here lasts only until the next MainActivity create or destroy callback
         * overwrites it.
         */
        @JvmName("setMainActive")
        fun setMainActive(active: Boolean) {
            isMainActive = active
        }
    }
}
