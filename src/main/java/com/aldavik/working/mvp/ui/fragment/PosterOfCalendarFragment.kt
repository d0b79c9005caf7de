/*
 * Builds a calendar-style share poster and lets the user put one picture of their own into its
 * cover area. Tapping the cover runs a debounce check, then a permission request, then the image
 * picker. The picked file path is stored in the cover view's tag, and showShareDialog checks that
 * tag before it will offer any share target. The presenter feeds in poster text through
 * onPosterLoaded and a QR bitmap through onQrCodeGenerated. initData hides the root, waits
 * briefly, then adjustLayoutSizes scales every size from the root's measured height against a 750
 * by 1334 design and reveals the poster with a fade.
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
import com.aldavik.common.CommonFragment
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.dialog.ShareAndSaveMenusDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ToastUtils2
import java.util.EnumSet
import app.presenter3.PosterSharePresenterImpl as PosterSharePresenter
import app.clinic.mvp.PosterShareContract
import app.support.AppInfo
import app.util.AppUtils as DeviceIdentifier
import app.navigation.AppPrefs
import app.core.UserSession
import permission.PermissionRequester
import app.matisse.MatisseGifFilter
import app.config.AppConfig
import com.bumptech.glide.Glide
import app.image.loadImage
import app.image.loadUrl
import kotlinx.android.synthetic.main.wt_fragment_poster_calendar.*

class PosterOfCalendarFragment : CommonFragment<PosterSharePresenter>(), PosterShareContract.PosterShareView {

    override fun getLayoutId(): Int = R.layout.wt_fragment_poster_calendar

    // Shares only once a picture has been picked, because the cover's tag is set nowhere else in
    // this class. A null cover view means the layout is not available, and the method then does
    // nothing.
    fun showShareDialog() {
        if (wt_fragment_poster_calendar_cover == null) return
        if (wt_fragment_poster_calendar_cover.tag == null) {
            ToastUtils2.showMessage("请插入图片")
            return
        }
        val shareMenusDialog = ShareAndSaveMenusDialog()
            .setShareCallback(object : ShareAndSaveMenusDialog.ShareMediaCallback {
                override fun onShareMediaSelected(shareMedia: SHARE_MEDIA) {
                    // The whole root layout is handed over together with the chosen platform, not
                    // just the cover image.
                    presenter?.shareTo(shareMedia, wt_fragment_poster_calendar_root)
                }
            })
        shareMenusDialog.show(childFragmentManager, "calendar")
    }

    override fun initViews(view: View) {
        // Taps that the debounce check rejects are dropped, so a quick double tap does not request
        // permissions or open the picker twice.
        view.findViewById<FrameLayout>(R.id.wt_fragment_poster_calendar_cover_layout).setOnClickListener { v: View ->
            if (DebounceState.isDebounced()) {
                return@setOnClickListener
            }
            requestStoragePermissions()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPosterLoaded(loaded: Boolean, posterBean: PosterBean?) {
        // A failed load or a null bean leaves every text view as it was.
        if (!loaded)
            return
        posterBean?.let { posterBean ->
            wt_fragment_poster_calendar_clinic_tv.text = AppPrefs.currentUser?.clinicName ?: ""
            wt_fragment_poster_calendar_bottom_title.text = posterBean.title ?: ""
            // The 150 ms delay lets the title lay out first, so lineCount reflects the real
            // wrapping. If the title wraps to two or more lines, the remark is capped at 4 lines;
            // otherwise its maxLines is left untouched. The safe call on the title covers the view
            // having gone away by the time this runs.
            wt_fragment_poster_calendar_bottom_title.postDelayed({
                if ((wt_fragment_poster_calendar_bottom_title?.lineCount ?: 0) > 1) {
                    wt_fragment_poster_calendar_bottom_content.maxLines = 4
                }
            }, 150)
            wt_fragment_poster_calendar_bottom_content.text = posterBean.remark ?: ""
            wt_fragment_poster_calendar_day_tv.text = posterBean.day ?: ""
            // Joins the two month fields with a space, so chineseMonth "X" and month 5 give "X 5".
            // A null chineseMonth becomes an empty prefix.
            wt_fragment_poster_calendar_date_month.text = "${posterBean.chineseMonth ?: ""} ${posterBean.month}"
            // Appends the year character after chineseYear, so a null chineseYear shows only that
            // character.
            wt_fragment_poster_calendar_date_year.text = "${posterBean.chineseYear ?: ""}年"
            wt_fragment_poster_calendar_date_month_day.text = "${posterBean.chineseDay ?: ""}"
            wt_fragment_poster_calendar_date_week.text = posterBean.week ?: ""
        }
    }

    override fun createPresenter(): PosterSharePresenter? = PosterSharePresenter(this)

    override fun initData(savedInstanceState: Bundle?) {
        // Kept invisible until adjustLayoutSizes has scaled it, so the unscaled layout never
        // shows. The 50 ms post gives the root time to be measured, and the null check skips the
        // work if the view was torn down in the meantime.
        wt_fragment_poster_calendar_root.visibility = View.INVISIBLE
        wt_fragment_poster_calendar_root.postDelayed({
            if (wt_fragment_poster_calendar_root == null)
                return@postDelayed
            adjustLayoutSizes()
        }, 50)

        presenter?.cancelShare()
        presenter?.saveToAlbum()
    }

    // Allows JPEG, PNG, BMP and WEBP, filters out GIFs, caps the selection at one item, offers
    // camera capture and requests a 470 by 399 crop. The result arrives through the
    // OnSelectedListener below; 1212 is the request code passed to forResult.
    fun openImagePicker() {
        com.zhihu.matisse.Matisse.from(this)
            .choose(
                EnumSet.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.BMP, com.zhihu.matisse.MimeType.WEBP), true
            )
            .countable(true)
            .addFilter(MatisseGifFilter())
            .theme(AppConfig.getPickerTheme())
            .capture(true)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.matisse_pic_width))
            .thumbnailScale(0.65f)
            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
            .countable(true)
            .originalEnable(false)
            .cropSize(470, 399)
            .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(false, UserSession.getAuthority()))
            .setOnSelectedListener(object : com.zhihu.matisse.listener.OnSelectedListener {
                // Ignores empty results and uses only the first path, matching maxSelectable(1).
                override fun onSelected(mUriList: List<Uri>, mPathList: List<String>) {
                    if (mUriList.isEmpty() || mPathList.isEmpty())
                        return
                    if (wt_fragment_poster_calendar_cover == null)
                        return

                    val path = mPathList.get(0)
                    val coverImg = wt_fragment_poster_calendar_cover
                    coverImg.visibility = View.VISIBLE
                    // The tag is this fragment's only record that a picture was chosen;
                    // showShareDialog reads it.
                    coverImg.tag = path

                    coverImg.loadUrl(path, true)
                }
            })
            .forResult(1212)
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermissions() {
        // Asks for storage read/write and camera together. A true result opens the picker. Any
        // other result shows a dialog whose confirm button opens the app's settings page. If the
        // fragment has no activity, nothing is shown.
        PermissionRequester(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).subscribe { aBoolean ->
            if (aBoolean!!) {
                openImagePicker()
            } else {
                activity
                    ?.run {
                        AlertDialog.Builder(this)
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

    // Everything scales by multiple = root height / 1334, and the width keeps the 750:1334 ratio.
    // For example, height 1000 gives multiple ≈ 0.7496 and width 1000 * 750 / 1334 ≈ 562. Side
    // padding is then (60 * 0.7496).toInt() = 44, since every toInt() truncates.
    fun adjustLayoutSizes() {
        val height = requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_root).height
        val multiple = height / 1334f

        val width = ((height * 750) / 1334f).toInt()//高度决定大小

        // The top and bottom margins come from fixed dp values and are not multiplied by the
        // scale; only the centring and these margins are set here.
        val rootLp = FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = DimensionUtils.dpToPx(17f)
            bottomMargin = DimensionUtils.dpToPx(43f)
        }
        requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_root).setPadding((60 * multiple).toInt(), 0, (60 * multiple).toInt(), 0)
        requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_root).layoutParams = rootLp

        val dayLp = requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_day_layout).layoutParams as LinearLayout.LayoutParams
        dayLp.topMargin = (40 * multiple).toInt()

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_day_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, 136 * multiple)
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_clinic_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, 44 * multiple)

        val consigneeTvLp = requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_clinic_tv).layoutParams as LinearLayout.LayoutParams
        consigneeTvLp.topMargin = (30 * multiple).toInt()

        val dateLp = requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_date_layout).layoutParams as LinearLayout.LayoutParams
        // This negative margin pulls the date block up toward the day block. toInt() truncates
        // toward zero, so at multiple 0.7496 it becomes -5, not -6.
        dateLp.topMargin = (-8 * multiple).toInt()

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_month).setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * multiple)
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_year).setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * multiple)

        val dateYearLp = requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_year).layoutParams as LinearLayout.LayoutParams
        dateYearLp.topMargin = (15 * multiple).toInt()

        val dateYearLineLp = requireView().findViewById<View>(R.id.wt_fragment_poster_calendar_date_year_line).layoutParams as LinearLayout.LayoutParams
        dateYearLineLp.width = (362 * multiple).toInt()
        dateYearLineLp.topMargin = (28 * multiple).toInt()

        val dateMonthDayLp = requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_date_month_day_layout).layoutParams as LinearLayout.LayoutParams
        dateMonthDayLp.width = (140 * multiple).toInt()
        dateMonthDayLp.height = (138 * multiple).toInt()

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_month_day).setTextSize(TypedValue.COMPLEX_UNIT_PX, 22 * multiple)

        val dateMonthDayCountLp = requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_month_day).layoutParams as LinearLayout.LayoutParams
        dateMonthDayCountLp.topMargin = (26 * multiple).toInt()

        val dateMonthDayLineLp = requireView().findViewById<View>(R.id.wt_fragment_poster_calendar_date_month_day_line).layoutParams as LinearLayout.LayoutParams
        dateMonthDayLineLp.width = (111 * multiple).toInt()
        dateMonthDayLineLp.topMargin = (20 * multiple).toInt()

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_week).setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * multiple)

        val weekLp = requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_date_week).layoutParams as LinearLayout.LayoutParams
        weekLp.topMargin = (18 * multiple).toInt()

        val coverLp = requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_calendar_cover_layout).layoutParams as LinearLayout.LayoutParams
        coverLp.width = (630 * multiple).toInt()
        coverLp.height = (530 * multiple).toInt()
        coverLp.topMargin = (46 * multiple).toInt()

        val bottomLp = requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_bottom_layout).layoutParams as LinearLayout.LayoutParams
        // Copies the day block's scaled top margin, so the bottom block always gets the same
        // spacing above it as the day block.
        bottomLp.topMargin = dayLp.topMargin
        bottomLp.bottomMargin = (86 * multiple).toInt()

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_bottom_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * multiple)
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_bottom_content).setTextSize(TypedValue.COMPLEX_UNIT_PX, 26 * multiple)
        // Only the extra line spacing scales; the multiplier stays 1.
        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_bottom_content).setLineSpacing(3.5f * multiple, 1f)

        requireView().findViewById<TextView>(R.id.wt_fragment_poster_calendar_qr_point).setTextSize(TypedValue.COMPLEX_UNIT_PX, 22 * multiple)
        val qrLp = requireView().findViewById<FrameLayout>(R.id.wt_fragment_poster_calendar_qr_view).layoutParams as LinearLayout.LayoutParams
        qrLp.width = (127 * multiple).toInt()
        // The height copies the already truncated width, so the QR frame is always exactly square.
        qrLp.height = qrLp.width

        // Made visible before the presenter's fade-in is started on the same root.
        requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_root).visibility = View.VISIBLE
        presenter?.fadeIn(requireView().findViewById<LinearLayout>(R.id.wt_fragment_poster_calendar_root))
    }

    // Hands the presenter the RxLifecycle transformer bound to this fragment, so streams composed
    // with it stop as the matching lifecycle event arrives.
    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    // Loads the QR bitmap with Glide into the QR image view and overlays the current user's
    // avatar, falling back to the default avatar image. Without a context, neither image is
    // loaded.
    override fun onQrCodeGenerated(qrBitmap: Bitmap?) {
        context?.let {
            Glide.with(it)
                .load(qrBitmap)
                .into(requireView().findViewById<ImageView>(R.id.wt_fragment_poster_calendar_qr))

            val qrHeadView = requireView().findViewById<CircleImageView>(R.id.wt_fragment_poster_calendar_qr_head)
            qrHeadView.loadImage(AppPrefs.currentUser?.avatarUrl, R.mipmap.base_default_avatar, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
