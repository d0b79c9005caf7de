/*
 * Shows a small, untitled, undimmed dialog centered on screen whose image spins while it is
 * visible. onCreate inflates the layout, sizes the window to 50dp square and starts the rotation.
 * dismiss stops the spin and drops the animation, so onStart, which runs on each later show, finds
 * it null and reloads and restarts it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.util.DimensionUtils
import com.aldavik.working.R

class LoadingDialog : Dialog {

	/**
	 * Found in onCreate, so it is null until the dialog is first shown; every use of it is
	 * null-safe.
	 */
	private var loadingImage: ImageView? = null
	/**
	 * Null means no rotation is running: dismiss sets it to null, and onCreate or onStart reload
	 * it.
	 */
	private var rotateAnimation: Animation? = null

	constructor(context: Context) : super(context) {
		// The no-title feature has to be requested before setContentView runs in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
	}

	constructor(context: Context, themeResId: Int) : super(context, themeResId) {
		requestWindowFeature(Window.FEATURE_NO_TITLE)
	}

	constructor(context: Context, cancelable: Boolean,
			cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
		requestWindowFeature(Window.FEATURE_NO_TITLE)
	}

	override fun dismiss() {
		// Stops the spin before the window closes; nulling the field tells the next onStart to
		// restart it.
		loadingImage?.clearAnimation()
		rotateAnimation = null
		super.dismiss()
	}

	override fun onStart() {
		super.onStart()
		// A dismissed dialog that is shown again gets its rotation back.
		if (rotateAnimation == null) {
			rotateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.wt_im_msg_loading_rotate)
			loadingImage?.startAnimation(rotateAnimation)
		}
	}

	protected override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.wt_dialog_img_loading)

		window?.let {
			it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			it.setBackgroundDrawableResource(R.color.transparent)
			it.setDimAmount(0f)
			// Height and width use the same 50dp converted to pixels for this context, truncated
			// by toInt.
			it.attributes.height = DimensionUtils.dpToPxWithContext(context, 50F).toInt()
			it.attributes.width = DimensionUtils.dpToPxWithContext(context, 50F).toInt()
			it.attributes.gravity = Gravity.CENTER
		}

		loadingImage = findViewById(R.id.dialog_img_loading_rotate)
		// On first show the field is still null, so it is loaded here; onStart runs after onCreate
		// and then skips reloading.
		if (rotateAnimation == null) {
			rotateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.wt_im_msg_loading_rotate) //获取动画
		}
		loadingImage?.startAnimation(rotateAnimation) //给相应的ImageView添加动画效果
	}
}
