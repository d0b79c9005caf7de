/*
 * Shows a centred, full-width ad dialog built through create(). create() stores the AdBean in the
 * arguments under "ad" and keeps the dismiss listener on the instance. On setup, the dialog loads
 * the ad's picture. Tapping the picture runs the ad's jumpAction with the host activity and then
 * dismisses. The close icon also dismisses, while a touch outside does not. Every dismissal is
 * passed on to the listener after the base handling.
 */
package cn.welvivex.cjyl.mvp.ui.popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import app.image.loadImage

import cn.welvivex.cjyl.R

import com.aldavik.common.dialog.BaseCentreDialog
import com.aldavik.common.entity.AdBean

class MainAdDialog : BaseCentreDialog() {
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_main_ad
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no ad in the arguments, no image is loaded and the picture has no click action. The
        // close icon still works.
        val ad = arguments?.getParcelable<AdBean>("ad")
        ad?.let { adBean ->
            requireView().findViewById<ImageView>(R.id.dialog_main_ad_img).run {
                loadImage(adBean.picPath)
                setOnClickListener {
                    // The host must be a FragmentActivity, or this cast throws.
                    adBean.jumpAction(getActivity() as FragmentActivity)
                    dismiss()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.dialog_main_ad_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }


    /**
     * The listener is held only in this field and not in the arguments. A dialog recreated from
     * its arguments therefore has no listener.
     */
    private var dismissListener: DismissListener? = null

    companion object {

        fun create(ad: AdBean, listener: DismissListener?): MainAdDialog {
            val dialog = MainAdDialog()
            val args = Bundle()
            args.putParcelable("ad", ad)
            dialog.arguments = args
            dialog.dismissListener = listener
            return dialog
        }
    }

    interface DismissListener {
        fun onDismiss(dialog: DialogInterface?)
    }

}
