package cn.welvivex.cjyl.main.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.activity.viewModels
import app.image.loadImage
import app.ui.common.setOnSafeClick
import app.util.ToastUtils2
import app.router.AppRoutes
import com.alibaba.android.arouter.facade.annotation.Route
import cn.welvivex.cjyl.databinding.ActivityHealthCalendarBinding
import cn.welvivex.cjyl.main.viewmodel.HealthCalendarViewModel
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.common.entity.PosterBean
import com.blankj.utilcode.util.ImageUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 健康日历: the day's health posters (category 156) in a banner, each shared with the clinic QR
 * code drawn at its foot, to WeChat, to Moments, or saved to the album.
 */
@Route(path = AppRoutes.HEALTH_CALENDAR_PATH)
class HealthCalendarActivity : BaseActivity() {

    private val binding by lazy { ActivityHealthCalendarBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    private val viewModel: HealthCalendarViewModel by viewModels()

    private val posters = ArrayList<PosterBean>()

    /** The clinic mini-program QR code; nothing can be shared before it has loaded. */
    private var qrBitmap: Bitmap? = null

    private val posterAdapter = object : BannerImageAdapter<PosterBean>(posters) {
        override fun onBindView(holder: BannerImageHolder, data: PosterBean, position: Int, size: Int) {
            holder.imageView.loadImage(data.pic)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val banner: Banner<PosterBean, BannerImageAdapter<PosterBean>>
        get() = binding.mBanner as Banner<PosterBean, BannerImageAdapter<PosterBean>>

    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.mTitleBar.showTitleWithBack("健康日历")
        banner.setAdapter(posterAdapter)
        binding.tvWxShare.setOnSafeClick { share(SHARE_MEDIA.WEIXIN) }
        binding.tvFriendsShare.setOnSafeClick { share(SHARE_MEDIA.WEIXIN_CIRCLE) }
        // MORE makes the view model hand the composed poster back instead of sharing it.
        binding.tvSaveLocal.setOnSafeClick { share(SHARE_MEDIA.MORE) }
        initObserver()
        viewModel.loadPosters()
    }

    private fun initObserver() {
        // The list holds the QR code (Base64 text) first when there is one, then the posters.
        viewModel.posterListLiveData.observe(this) { list ->
            val code = list.firstOrNull { it is String } as String?
            if (code != null) {
                qrBitmap = try {
                    val bytes = Base64.decode(code, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            posters.clear()
            posters.addAll(list.filterIsInstance<PosterBean>())
            posterAdapter.setDatas(posters)
        }
        viewModel.bitmapLiveData.observe(this) { bitmap ->
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                ToastUtils2.showMessage("已保存到相册")
            } else {
                ToastUtils2.showMessage("保存失败")
            }
        }
        viewModel.titleLiveData.observe(this) { ToastUtils2.showMessage(it) }
    }

    /** Shares the poster on screen; does nothing until posters and the QR code have loaded. */
    private fun share(media: SHARE_MEDIA) {
        val qr = qrBitmap ?: return
        if (posters.isEmpty()) return
        val poster = posters[posterAdapter.getRealPosition(banner.currentItem)]
        viewModel.sharePoster(media, poster, qr)
    }
}
