/*
 * Demo screen for shape styling: one button applies a buildShape block to a plain view, and a
 * second restyles a ShapeTextView through chained setters. Two more buttons toggle the enabled and
 * selected state of one view and write that state into its text. Sizes in dp go through toPx
 * first.
 */
package cn.welvivex.cjyl.demo

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.shape.buildShape
import cn.welvivex.cjyl.R
import com.aldavik.base.mvvm.widget.ShapeTextView

class ShapeTextViewActivity : AppCompatActivity() {

    /**
     * Converts dp to pixels using the screen density, so 20 dp on a density-3 screen gives 60 px.
     */
    fun toPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shape_text_view)

        findViewById<ShapeTextView>(R.id.stv_set_style).setOnClickListener {
            findViewById<View>(R.id.view_style).buildShape {
                setSolidColor(Color.parseColor("#cf99cf"))
                setCornerRadius(toPx(20f))
                // The stroke width is truncated to Int, so 1 dp at density 2.75 gives 2 px.
                setStroke(toPx(1f).toInt(), ContextCompat.getColor(this@ShapeTextViewActivity, R.color.colorPrimary))
            }
        }

        findViewById<ShapeTextView>(R.id.stv_set_style2).setOnClickListener {
            // The chain ends with refreshDrawable, called after every setter has run.
            findViewById<ShapeTextView>(R.id.stv_set_style)
                .setSolidColor(Color.YELLOW)
                .setRadii(toPx(20f), 0f, toPx(20f), 0f)
                .setStroke(toPx(1f).toInt(), Color.parseColor("#cf99cf"))
                .refreshDrawable()
        }

        findViewById<ShapeTextView>(R.id.stv_change_enable).setOnClickListener {
            // Toggles stv_change_select rather than the clicked button, then reads the new value
            // back into that view's label.
            findViewById<ShapeTextView>(R.id.stv_change_select).isEnabled = !findViewById<ShapeTextView>(R.id.stv_change_select).isEnabled
            findViewById<ShapeTextView>(R.id.stv_change_select).text = "当前Enable:${findViewById<ShapeTextView>(R.id.stv_change_select).isEnabled}"
        }
        findViewById<ShapeTextView>(R.id.stv_change_select).setOnClickListener {
            // Here it is the clicked stv_change_select itself, so the view flips its own selected
            // flag.
            it.isSelected = !it.isSelected
            findViewById<ShapeTextView>(R.id.stv_change_select).text = "当前Selected:${it.isSelected}"
        }

    }

}
