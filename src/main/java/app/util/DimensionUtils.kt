/*
 * Converts between dp, sp and pixels using a context's display metrics. Variants without a context
 * parameter take it from AppManager. When that context is null, they return the input unconverted,
 * truncated to Int for pixel results.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import app.core.AppManager

class DimensionUtils {

    companion object Converter {
        /**
         * The result is truncated toward zero, not rounded: at density 2.0, 1.5 dp gives 3, but
         * 1.3 dp gives 2 (2.6 becomes 2).
         */
        fun dpToPx(dpVal:Float): Int {
            val context = AppManager.instance.context?: return dpVal.toInt()
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpVal,context.resources.displayMetrics).toInt()
        }

        fun dpToPxWithContext(context: Context?, dpVal:Float):Int {
            if (context == null) {
                return dpVal.toInt()
            }
            // Reads metrics from the application context, not directly from the passed context.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpVal,context.applicationContext.resources.displayMetrics).toInt()
        }

        fun pxToDp(pxVal:Float):Float {
            val appContext = AppManager.instance.context?: return pxVal
            return pxToDpWithContext(appContext,pxVal)
        }
        fun pxToDpWithContext(context:Context,pxVal: Float):Float {
            return pxVal / context.resources.displayMetrics.density
        }
        fun pxToSp(pxVal:Float):Float {
            val context2 = AppManager.instance.context?: return pxVal
            return pxVal/context2.resources.displayMetrics.scaledDensity
        }
        fun spToPx(spVal:Float):Int {
            val context2 = AppManager.instance.context?: return spVal.toInt()
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spVal,context2.resources.displayMetrics).toInt()
        }
    }

    }
