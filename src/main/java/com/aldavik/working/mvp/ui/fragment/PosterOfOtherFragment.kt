/*
 * Builds a shareable poster from an editable title, a picked cover image, the current user's name,
 * clinic and avatar, and a QR code bitmap supplied by the presenter. The poster root starts
 * hidden. After a 50 ms delay it is scaled from 750x1334 design units to its measured height, then
 * faded in. Tapping the title opens a text dialog. Tapping the cover requests storage and camera
 * permissions and, once they are granted, opens a single-image picker whose chosen path is kept in
 * the cover view's tag. Sharing first checks that the title is non-blank and that a cover tag
 * exists, then hands the whole poster root view to the presenter for the chosen platform.
 */
package com.aldavik.working.mvp.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse

import com.aldavik.common.CommonFragment
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.dialog.PosterEditTextDialog
import com.aldavik.working.mvp.ui.dialog.ShareAndSaveMenusDialog
import com.umeng.socialize.bean.SHARE_MEDIA

import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ToastUtils2

import com.bumptech.glide.Glide
import app.image.loadImage
import app.image.loadUrl

import app.matisse.MatisseGifFilter
import app.presenter3.PosterSharePresenterImpl as PosterSharePresenter
import app.clinic.mvp.PosterShareContract
import app.support.AppInfo
import app.util.AppUtils as DeviceIdentifier
import app.navigation.AppPrefs
import app.core.UserSession as SessionHelper

import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import app.config.AppConfig
import com.zhihu.matisse.listener.OnSelectedListener
import permission.PermissionRequester
import com.trello.rxlifecycle3.LifecycleTransformer

import java.util.EnumSet

/**
 * Views are looked up by id on every use rather than cached, so each requireView call throws if it
 * runs after the fragment's view has been destroyed.
 */
class PosterOfOtherFragment : CommonFragment<PosterSharePresenter>(),
    PosterShareContract.PosterShareView {

    override fun getLayoutId(): Int {
        return R.layout.wt_fragment_poster_other
    }

    override fun initViews(rootView: View) {
        rootView.findViewById<FrameLayout>(R.id.wt_fragment_poster_other_title_layout)
            .setOnClickListener {
                // Repeated taps caught by the debounce are dropped, so only one edit dialog opens
                // per burst of clicks.
                if (DebounceState.isDebounced()) {
                    return@setOnClickListener
                }
                // The dialog starts from the current title text, and whatever it confirms is
                // applied through setTitleText.
                val title = requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_title)
                    .text.toString()
                PosterEditTextDialog.newInstance(
                    title, 6, 20,
                    object : PosterEditTextDialog.PosterEditTextListener {
                        override fun onTextConfirmed(text: String) {
                            setTitleText(text)
                        }
                    }
                ).show(childFragmentManager, "other")
            }

        rootView.findViewById<FrameLayout>(R.id.wt_fragment_poster_other_cover_layout)
            .setOnClickListener {
                if (DebounceState.isDebounced()) {
                    return@setOnClickListener
                }
                // The picker is never opened directly from here; it is reached only through the
                // permission result.
                requestStoragePermissions()
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Hiding the root keeps the unscaled layout from flashing on screen. The delayed call
        // reads the root's laid-out height, and if that height is still 0 at that moment, every
        // scaled size becomes 0.
        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_root).visibility =
            View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_root).postDelayed({
            adjustLayoutSizes()
        }, 50)

        // With no current user, the name and clinic fall back to empty text, and the avatar below
        // falls back to the default mipmap.
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_name).text =
            AppPrefs.currentUser?.getShowName() ?: ""
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_clinic).text =
            AppPrefs.currentUser?.clinicName ?: ""

        requireView().findViewById<CircleImageView>(R.id.wt_fragment_poster_other_head).loadImage(
            AppPrefs.currentUser?.avatarUrl,
            R.mipmap.base_default_avatar, true
        )

        // The safe call makes this a no-op when no presenter was created.
        presenter?.saveToAlbum()
    }

    fun openImagePicker() {
        // Limits the picker to one JPEG, PNG, BMP or WEBP image, with camera capture through the
        // session authority and a 468x580 crop. The result is handled in onSelected below, not in
        // onActivityResult.
        Matisse.from(this)
            .choose(
                EnumSet.of(
                    MimeType.JPEG,
                    MimeType.PNG,
                    MimeType.BMP,
                    MimeType.WEBP
                ), true
            )
            .countable(true)
            .addFilter(MatisseGifFilter())
            .theme(AppConfig.getPickerTheme())
            .capture(true)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.matisse_pic_width))
            .thumbnailScale(0.65f)
            .imageEngine(GlideEngine())
            .countable(true)
            .originalEnable(false)
            .cropSize(468, 580)
            .captureStrategy(CaptureStrategy(false, SessionHelper.getAuthority()))
            .setOnSelectedListener(object : OnSelectedListener {
                override fun onSelected(uriList: List<Uri>, pathList: List<String>) {
                    // An empty selection leaves any previously chosen cover and its tag untouched.
                    if (uriList.isEmpty() || pathList.isEmpty()) {
                        return
                    }
                    pathList[0].run {
                        requireView().findViewById<ImageView>(R.id.wt_fragment_poster_other_cover)
                            .visibility = View.VISIBLE
                        // The tag holds the chosen file path, and showShareDialog treats a
                        // non-null tag as proof that a cover was picked.
                        requireView().findViewById<ImageView>(R.id.wt_fragment_poster_other_cover)
                            .tag = this
                        requireView().findViewById<ImageView>(R.id.wt_fragment_poster_other_cover).loadUrl(
                            this,
                            true
                        )
                    }
                }

                // Intermediate selection changes are ignored; only the final selection is used.
                override fun onSelectionChanged(uriList: List<Uri>, pathList: List<String>) {
                }
            })
            .forResult(1212)
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermissions() {
        // The subscription is not kept, which is what the CheckResult suppression covers. The
        // picker opens only when the emitted flag is true.
        PermissionRequester(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { granted: Boolean ->
                if (granted) {
                    openImagePicker()
                } else {
                    activity?.let {
                        // The denial dialog is shown only while an activity is attached. Its
                        // confirm button opens this app's system settings page so the user can
                        // enable the camera and storage permissions; cancel just closes it.
                        AlertDialog.Builder(it)
                            .setTitle("权限申请")
                            .setMessage("在 设置-${AppInfo.getAppName()}-权限 中开启相机及读取权限")
                            .setPositiveButton("确定") { _, _ ->
                                DeviceIdentifier.openAppDetailsSettings()
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                }
            }
    }

    override fun createPresenter(): PosterSharePresenter? {
        return PosterSharePresenter(this)
    }

    // Scales the poster from its 750x1334 design size to the available height.
    fun adjustLayoutSizes() {
        // Worked example: a root height of 1600 gives ratio ≈ 1.1994, a poster width of
        // 1600*750/1334 ≈ 899, a title width of 647*ratio = 776 and a title height of 182, each
        // truncated by toInt.
        val rootHeight = requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_root).height
        val ratio = rootHeight / 1334f
        // The width keeps the 750:1334 aspect ratio. The 17 dp top and 43 dp bottom margins are
        // fixed and do not scale with the ratio.
        val layoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                (rootHeight * 750 / 1334f).toInt(),
                rootHeight
            )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams.topMargin = (DimensionUtils.dpToPx(17f))
        layoutParams.bottomMargin = (DimensionUtils.dpToPx(43f))
        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_root)
            .layoutParams = layoutParams

        // Each of these casts assumes the view's parent is a LinearLayout; any other parent type
        // would throw a ClassCastException here.
        val titleLayoutParams =
            requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_title_layout).layoutParams as LinearLayout.LayoutParams
        titleLayoutParams.width = ((647f * ratio).toInt())
        titleLayoutParams.height = (152 * ratio).toInt()
        titleLayoutParams.topMargin = (ratio * 66).toInt()
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_title)
            .setLineSpacing(10f, 0.8f)
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_title)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 60 * ratio)
        // The cover frame gets the same padding of 15 design units on all four sides, so the
        // picture sits inset within the scaled frame.
        val padding = (ratio * 15).toInt()
        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_cover_layout)
            .setPadding(padding, padding, padding, padding)

        val coverLayoutParams =
            requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_cover_layout).layoutParams as LinearLayout.LayoutParams
        coverLayoutParams.width = ((657f * ratio).toInt())
        coverLayoutParams.height = (810 * ratio).toInt()
        coverLayoutParams.topMargin = (35 * ratio).toInt()

        val infoLayoutParams =
            requireView().findViewById<CircleImageView>(R.id.wt_fragment_poster_other_head).layoutParams as LinearLayout.LayoutParams
        // The avatar stays square at 120 design units, and its left margin of 69 mirrors the QR
        // block's right margin below.
        infoLayoutParams.width = (120 * ratio).toInt()
        infoLayoutParams.height = (120 * ratio).toInt()
        infoLayoutParams.leftMargin = (69 * ratio).toInt()

        val qrLayoutParams =
            requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_other_qr_layout).layoutParams as LinearLayout.LayoutParams
        qrLayoutParams.rightMargin = (69 * ratio).toInt()

        val qrSizeLayoutParams =
            requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_qr_view).layoutParams as LinearLayout.LayoutParams
        qrSizeLayoutParams.width = (127 * ratio).toInt()
        qrSizeLayoutParams.height = (127 * ratio).toInt()

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_name)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * ratio)
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_clinic)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * ratio)
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_qr_point)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 22 * ratio)

        // The poster becomes visible only after all sizes are applied, and the presenter then
        // animates it in.
        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_root).visibility =
            View.VISIBLE
        presenter?.fadeIn(requireView().findViewById(R.id.wt_fragment_poster_other_root))
    }


    /**
     * Poster data delivered by the presenter is ignored by this screen.
     */
    override fun onPosterLoaded(success: Boolean, res: PosterBean?) {
    }

    override fun onQrCodeGenerated(bitmap: Bitmap?) {
        // Nothing is loaded if the fragment has no context. The bitmap is passed to Glide as-is,
        // even when null, and the user's avatar is drawn into the QR's center view.
        context?.also { context1 ->
            Glide.with(context1).load(bitmap)
                .into(requireView().findViewById<ImageView>(R.id.wt_fragment_poster_other_qr))
            requireView().findViewById<CircleImageView>(R.id.wt_fragment_poster_other_qr_head).loadImage(
                AppPrefs.currentUser?.avatarUrl,
                R.mipmap.base_default_avatar, true
            )
        }
    }

    fun showShareDialog() {
        // Returns silently once the fragment's view is gone, before any of the requireView calls
        // below could throw.
        val title = view?.findViewById<TextView>(R.id.wt_fragment_poster_other_title)
            ?: return
        // isBlank rejects titles that are only whitespace as well as empty ones, and a toast asks
        // the user to enter text.
        if (requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_title).text.toString().isBlank()) {
            ToastUtils2.showMessage("请输入文字")
            return
        }
        // A missing cover tag means no image was picked yet, so a toast asks the user to insert
        // one.
        if (requireView().findViewById<ImageView>(R.id.wt_fragment_poster_other_cover)
                .tag == null
        ) {
            ToastUtils2.showMessage("请插入图片")
            return
        }
        val dialog: BaseBottomDialog =
            ShareAndSaveMenusDialog().setShareCallback(object : ShareAndSaveMenusDialog.ShareMediaCallback {
                override fun onShareMediaSelected(shareMedia: SHARE_MEDIA) {
                    // The entire poster root is handed to the presenter together with the platform
                    // the user picked from the menu.
                    presenter?.shareTo(
                        shareMedia,
                        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_root)
                    )
                }
            })
        dialog.show(childFragmentManager, "other")
    }

    /**
     * Any confirmed text is accepted here, blank text included, because the blank check only
     * happens when sharing.
     */
    fun setTitleText(text: String) {
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_title).text = text
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_other_title).visibility =
            View.VISIBLE
        // Hides the placeholder view once a title exists.
        requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_other_title_up).visibility =
            View.GONE
    }

    /**
     * Gives the presenter a transformer tied to this fragment's lifecycle, so its streams are
     * bound to this fragment's lifecycle events.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
