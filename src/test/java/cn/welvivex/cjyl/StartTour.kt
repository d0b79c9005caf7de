package cn.welvivex.cjyl

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.UserSession
import cn.welvivex.cjyl.mvp.ui.activity.VerificationCodeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app under Robolectric against the stand-in server from
 * YdbApplication and SplashActivity through agreement, SMS login and the three main tabs, and writes
 * what each screen shows to target/screens (view tree as text, a PNG of the window).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTour {
    private val out = File("target/screens").apply { mkdirs() }


    private fun tree(v: View, indent: String = ""): String {
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = if (v is TextView && v.text.isNotEmpty()) " \"${v.text}\"" else ""
        val shown = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        val line = "$indent${v.javaClass.simpleName}$id$text$shown\n"
        return if (v is ViewGroup) line + (0 until v.childCount).joinToString("") { tree(v.getChildAt(it), "$indent  ") } else line
    }

    private fun write(name: String, activity: Activity) {
        val root = activity.window.decorView
        File(out, "$name.txt").writeText(tree(root))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("wrote ${out.path}/$name")
    }

    private fun <T : Activity> open(activity: Activity, type: Class<T>): T {
        val intent = StartChainTest.nextScreen(activity).let { shadowOf(activity).peekNextStartedActivity() }
        return Robolectric.buildActivity(type, shadowOf(activity).nextStartedActivity ?: intent).setup().get()
    }

    @Test
    fun tour() {
        val server = StartChainTest.server
        UserSession.sessionHelper.setAppHost(server.url())
        val splash = Robolectric.buildActivity(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java).setup().get()
        settle()
        write("1-splash-privacy", splash)
        (splash.supportFragmentManager.findFragmentByTag("dialog_pp") as DialogFragment)
            .requireView().findViewById<View>(R.id.dialog_privacy_policy_done).performClick()
        val login = open(splash, cn.welvivex.cjyl.mvp.ui.activity.LoginActivityNew::class.java)
        settle()
        write("2-login", login)
        val phone = "13800000000"
        java.net.URL(server.url() + "user/verifyCode/send.do").openConnection().let { it as java.net.HttpURLConnection }.run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("{\"data\":{\"mobile\":\"$phone\"}}".toByteArray()) }
            inputStream.use { it.readBytes() }
        }
        val intent = android.content.Intent(login, VerificationCodeActivity::class.java).putExtra("phone", phone)
        val verify = Robolectric.buildActivity(VerificationCodeActivity::class.java, intent).setup().get()
        val input = verify.findViewById<View>(R.id.act_verification_code_edit).onCreateInputConnection(android.view.inputmethod.EditorInfo())!!
        server.lastCode(phone).forEach { input.commitText(it.toString(), 1) }
        write("3-verification-code", verify)
        val main = open(verify, cn.welvivex.cjyl.main.activity.MainActivity::class.java)
        settle()
        write("4-main-workbench", main)
        main.findViewById<View>(R.id.bottom_nav_item_patient).performClick()
        settle()
        write("5-main-patients", main)
        main.findViewById<View>(R.id.bottom_nav_item_mine).performClick()
        settle()
        write("6-main-mine", main)
    }
}
