/*
 * A borderless, undimmed, transparent loading dialog, 100dp square and centred, that plays an
 * animated GIF through Glide once it is attached to a window. Window features and attributes are
 * set in init before setContentView, and the size is applied again with setLayout after the
 * content is set.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.util.DimensionUtils
import com.aldavik.common.R

class LoadingDialog(context: Context) : Dialog(context) {

    init {
        // 固定不需要标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.apply {

            // 透明 Dialog
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setBackgroundDrawableResource(android.R.color.transparent)

            // 去阴影
            setDimAmount(0f)

            // 固定大小
            attributes?.height = DimensionUtils.dpToPxWithContext(context, 100f)
            attributes?.width = DimensionUtils.dpToPxWithContext(context, 100f)

            // 居中
            attributes?.gravity = Gravity.CENTER
        }

        setContentView(R.layout.common_dialog_loading)
        // Sets the window size again explicitly now that the content view is in place.
        window?.setLayout(DimensionUtils.dpToPxWithContext(context, 100f), DimensionUtils.dpToPxWithContext(context, 100f))

        initView()
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    fun setCanBack(canBack: Boolean): LoadingDialog {
        setCancelable(canBack)
        return this
    }

    /**
     * The GIF is loaded on every attach, after setContentView has created the ImageView it
     * targets.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val ivGif: ImageView = findViewById(R.id.common_dialog_loading_gif)
        Glide.with(context)
            .asGif()
            .load(R.drawable.common_loading_gif)
            .into(ivGif)
    }

    fun initView() {

    }
}
