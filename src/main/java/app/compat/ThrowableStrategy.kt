/*
 * Routes adding and listing suppressed exceptions either to Throwable's own methods or to the
 * parent l_2 implementation. Both overrides ask isSdkAtLeast(19), which reads SdkVersion.sdkInt.
 * That value is computed once by reflection when the object is first accessed.
 */
package app.compat

import we.o_2
import if_.l_2

/**
 * Uses Throwable's suppressed-exception API when the detected Android SDK level is at least 19,
 * or when no Android SDK level can be detected.
 */
open class ThrowableStrategy : l_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    override fun d(exception: Throwable): List<Throwable> {
        return if (isSdkAtLeast(19)) {
            o_2.t(exception.suppressed)
        } else {
            super.d(exception)
        }
    }

    fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // A null level counts as new enough, so off Android, for example in plain JVM tests, the
        // Throwable API is always chosen.
        return sdkInt == null || sdkInt >= version
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            // Any reflection failure or a non-Int value yields null, and takeIf also turns a zero
            // or negative level into null.
            try {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = versionClass.getField("SDK_INT")
                val value = sdkIntField.get(null)
                if (value is Int) value else null
            } catch (_: Throwable) {
                null
            }
        }?.takeIf { it > 0 }
    }
}
