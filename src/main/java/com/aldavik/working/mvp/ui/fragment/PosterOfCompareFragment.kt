/*
 * Builds a comparison poster on screen: initData fills the doctor's name, clinic and head from
 * AppPrefs.currentUser and asks the presenter for the QR image. Each half opens the system image
 * picker under its own request code. onActivityResult shows the returned image in that half and
 * keeps its Uri in the view's tag. showShareDialog treats the two tags as proof that both halves
 * are filled, then hands the whole poster layout to the presenter for the chosen platform.
 */
package com.aldavik.working.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.clinic.mvp.PosterShareContract
import app.image.loadImage
import app.navigation.AppPrefs
import app.presenter3.PosterSharePresenterImpl
import app.util.DebounceState
import app.util.ToastUtils2
import com.aldavik.common.CommonFragment
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.dialog.ShareAndSaveMenusDialog
import com.trello.rxlifecycle3.LifecycleTransformer
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 对比案例海报：同一病例的对比前、对比后两张图片，加上医生信息和加患者二维码，可分享或保存。
 * Each half is filled by tapping it and picking an image; sharing needs both halves.
 */
class PosterOfCompareFragment : CommonFragment<PosterSharePresenterImpl>(),
    PosterShareContract.PosterShareView {

    /**
     * The request code tells onActivityResult which half to fill; any other code is ignored.
     */
    companion object {
        private const val REQUEST_BEFORE = 1213
        private const val REQUEST_AFTER = 1214
    }

    override fun getLayoutId(): Int = R.layout.wt_fragment_poster_compare

    override fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.wt_fragment_poster_compare_before)?.setOnClickListener {
            pickImage(REQUEST_BEFORE)
        }
        view.findViewById<ImageView>(R.id.wt_fragment_poster_compare_after)?.setOnClickListener {
            pickImage(REQUEST_AFTER)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no current user the name and clinic are set to empty text.
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_compare_name)?.text =
            AppPrefs.currentUser?.getShowName() ?: ""
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_compare_clinic)?.text =
            AppPrefs.currentUser?.clinicName ?: ""
        requireView().findViewById<CircleImageView>(R.id.wt_fragment_poster_compare_head)
            ?.loadImage(AppPrefs.currentUser?.avatarUrl, R.mipmap.base_default_avatar, true)
        // The presenter answers with onQrCodeGenerated (the add-patient QR code).
        presenter?.saveToAlbum()
    }

    override fun createPresenter(): PosterSharePresenterImpl? = PosterSharePresenterImpl(this)

    private fun pickImage(requestCode: Int) {
        if (DebounceState.isDebounced()) return
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or one with no Uri leaves that half and its tag as they were.
        if (resultCode != Activity.RESULT_OK || uri == null) return
        val imageId = when (requestCode) {
            REQUEST_BEFORE -> R.id.wt_fragment_poster_compare_before
            REQUEST_AFTER -> R.id.wt_fragment_poster_compare_after
            else -> return
        }
        // Nothing happens if the fragment's view is gone by the time the result arrives.
        val image = view?.findViewById<ImageView>(imageId) ?: return
        image.setImageURI(uri)
        // The tag marks this half as filled for showShareDialog.
        image.tag = uri
    }

    fun showShareDialog() {
        // The root FrameLayout is the view handed to shareTo; without a view nothing is shown.
        val root = view?.findViewById<FrameLayout>(R.id.wt_fragment_poster_compare_root) ?: return
        if (requireView().findViewById<ImageView>(R.id.wt_fragment_poster_compare_before)?.tag == null
            || requireView().findViewById<ImageView>(R.id.wt_fragment_poster_compare_after)?.tag == null
        ) {
            ToastUtils2.showMessage("请插入对比图片")
            return
        }
        // The dialog only reports the chosen platform; sharing is left to the presenter.
        ShareAndSaveMenusDialog().setShareCallback(object : ShareAndSaveMenusDialog.ShareMediaCallback {
            override fun onShareMediaSelected(media: SHARE_MEDIA) {
                presenter?.shareTo(media, root)
            }
        }).show(childFragmentManager, "compare")
    }

    override fun onPosterLoaded(success: Boolean, poster: PosterBean?) {
    }

    override fun onQrCodeGenerated(bitmap: Bitmap?) {
        // Puts the QR image the presenter produced into the poster's QR slot.
        view?.findViewById<ImageView>(R.id.wt_fragment_poster_compare_qr)?.setImageBitmap(bitmap)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()
}
