/*
 * Shows a centered dialog whose width is four fifths of the screen and whose height follows the
 * cover image's aspect ratio. newInstance stores a drawable resource id in arguments.
 * onActivityCreated reads it back, sizes the ImageView from the drawable's intrinsic dimensions
 * and loads it. getWidth and getHeight give the dialog the same width and a wrapped height.
 */
package com.aldavik.working.mvp.ui.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.image.loadResourceAnimated
import app.util.ScreenUtils
import com.aldavik.common.dialog.BaseCentreDialog
import com.aldavik.working.R

class ProductAddPointDialog : BaseCentreDialog() {

    // ============================================================================
    // Lifecycle Methods
    // ============================================================================

    override fun getLayoutId(): Int = R.layout.wt_dialog_product_add_point

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws when the dialog was created without arguments.
        val bg = arguments?.getInt("cover")!!
        val img = ContextCompat.getDrawable(requireView().findViewById<ImageView>(R.id.wt_dialog_product_add_point_cover).context, bg)
        requireView().findViewById<ImageView>(R.id.wt_dialog_product_add_point_cover).layoutParams.width = coverWidth
        // Keeps the drawable's proportions in integer math, multiplying before dividing: a width
        // of 864 and a 600x300 drawable give 864 * 300 / 600 = 432.
        requireView().findViewById<ImageView>(R.id.wt_dialog_product_add_point_cover).layoutParams.height = coverWidth * img?.intrinsicHeight!! / img?.intrinsicWidth!!
        requireView().findViewById<ImageView>(R.id.wt_dialog_product_add_point_cover).loadResourceAnimated(
            bg,
            true
        )
    }

    override fun getHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * Matches the cover width, so the image spans the dialog horizontally.
     */
    override fun getWidth(): Int {
        return coverWidth
    }

    // ============================================================================
    // Public Methods
    // ============================================================================

    override fun isCancelableOnTouchOutside(): Boolean = true

    // ============================================================================
    // Private Properties
    // ============================================================================

    // Four fifths of the screen width
    private val coverWidth: Int by lazy {
        // The division runs first, so 1080 / 5 * 4 = 864; the value is computed once, on first
        // access.
        ScreenUtils.screenWidth1 / 5 * 4 }

    // ============================================================================
    // Companion Object
    // ============================================================================

    companion object {
        fun newInstance(coverDrawable: Int): ProductAddPointDialog {
            val fragment = ProductAddPointDialog()

            val args = Bundle().apply {
                putInt("cover", coverDrawable)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
