/*
 * Switches status bar icons between light and dark on MIUI and Flyme through reflection: support
 * is probed by looking up the ROM's class or field, and setLightStatusBar tries MIUI first and
 * turns to Flyme only when the MIUI class is absent. Any reflection failure leaves the window
 * unchanged.
 */
package systembar

import android.view.Window
import android.view.WindowManager

/**
 * 6.0 以下由 ROM 提供的状态栏图标明暗切换（MIUI 的 extraFlags、Flyme 的 meizuFlags），通过反射调用；
 * 其它 ROM 不支持
 */
object SystemBarNative {

    private fun miuiLayoutParams(): Class<*>? = try {
        Class.forName("android.view.MiuiWindowManager\$LayoutParams")
    } catch (e: ClassNotFoundException) {
        null
    }

    private fun flymeDarkFlag(): java.lang.reflect.Field? = try {
        WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
    } catch (e: NoSuchFieldException) {
        null
    }

    fun isLightStatusBarSupported(): Boolean {
        return miuiLayoutParams() != null || flymeDarkFlag() != null
    }

    fun setLightStatusBar(window: Window, lightMode: Boolean) {
        try {
            val miui = miuiLayoutParams()
            if (miui != null) {
                val darkModeFlag = miui.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null)
                val setExtraFlags = window.javaClass.getMethod(
                    "setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                )
                // setExtraFlags(value, mask) writes only the masked bit: lightMode sets it,
                // otherwise 0 clears it.
                setExtraFlags.invoke(window, if (lightMode) darkModeFlag else 0, darkModeFlag)
                return
            }
            val flymeFlag = flymeDarkFlag() ?: return
            val params = window.attributes
            flymeFlag.isAccessible = true
            val bit = flymeFlag.getInt(null)
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            meizuFlags.isAccessible = true
            val value = meizuFlags.getInt(params)
            // Example: flags 0b0100 with bit 0b0010 become 0b0110 in light mode and 0b0100 again
            // when it is turned off.
            meizuFlags.setInt(params, if (lightMode) value or bit else value and bit.inv())
            // Assigning the attributes back applies the changed flags to the window.
            window.attributes = params
        } catch (e: Exception) {
            // ROM 不支持时不做改变
        }
    }
}
