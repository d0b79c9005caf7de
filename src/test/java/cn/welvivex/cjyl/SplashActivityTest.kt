package cn.welvivex.cjyl

import android.os.Looper
import android.view.View
import cn.welvivex.cjyl.mvp.ui.activity.SplashActivity
import cn.welvivex.cjyl.mvp.ui.popup.PrivacyPolicyDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first start asks for the privacy agreement; declining closes the app. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun startSplash(): Pair<SplashActivity, PrivacyPolicyDialog> {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog_pp") as PrivacyPolicyDialog
        return activity to dialog
    }

    @Test
    fun firstStartShowsThePrivacyDialog() {
        val (activity, dialog) = startSplash()
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun decliningThePrivacyDialogFinishesTheSplash() {
        val (activity, dialog) = startSplash()
        dialog.requireView().findViewById<View>(R.id.dialog_privacy_policy_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
