/*
 * Shows poster pages in a carousel banner. Each page shows the poster picture from its PosterBean,
 * a QR bitmap supplied by the caller through BitmapProvider, and the current user's avatar, name
 * and clinic name read from AppPrefs. onCreateHolder inflates one layout per page, and
 * BannerViewHolder looks up its views once. onBindView then fills them, and the safe calls skip
 * any view that the layout lacks.
 */
package com.aldavik.working.mvp.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.image.loadUrl as loadUrlDefault
import app.image.loadBitmap
import app.navigation.AppPrefs
import com.makeramen.roundedimageview.RoundedImageView
import com.aldavik.base.mvvm.widget.MediumTextView
import com.aldavik.common.entity.PosterBean
import com.aldavik.working.R
import com.youth.banner.adapter.BannerAdapter

class HealthCalendarBannerAdapter(mData: MutableList<PosterBean>, private val mListener: BitmapProvider) :
    BannerAdapter<PosterBean, HealthCalendarBannerAdapter.BannerViewHolder>(mData) {

    override fun onBindView(holder: BannerViewHolder?, data: PosterBean?, position: Int, size: Int) {
        holder?.posterImage?.loadUrlDefault(data?.pic)

        // The provider is asked again on every bind, so a bitmap that becomes available later
        // appears on pages bound after that. When it returns null, nothing is set on the QR view,
        // so a recycled holder keeps its earlier image.
        val bitmap = mListener.provideBitmap()
        if (null != bitmap) {
            holder?.qrImage?.loadBitmap(bitmap, true)
        }

        // Avatar and text come from AppPrefs rather than from the bean, so every page shows the
        // same user details whatever poster it holds.
        holder?.avatarImage?.loadImage(AppPrefs.userHead, R.mipmap.base_default_avatar)

        holder?.nicknameText?.text = AppPrefs.userName
        holder?.clinicNameText?.text = AppPrefs.clinicName
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_health_calendar_banner, parent, false)
        return BannerViewHolder(itemView)
    }


    /**
     * Every view is nullable because findViewById returns null when the id is missing from the
     * inflated layout.
     */
    class BannerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val posterImage: ImageView? = rootView.findViewById(R.id.iv_poster)
        val qrImage: ImageView? = rootView.findViewById(R.id.wt_holder_poster_template_viewer_qr)
        val nicknameText: MediumTextView? = rootView.findViewById(R.id.tv_nickname)
        val clinicNameText: TextView? = rootView.findViewById(R.id.tv_clinic_name)
        val avatarImage: RoundedImageView? = rootView.findViewById(R.id.iv_avatar)
    }


    /**
     * Implemented by the adapter's owner, and called once per bind.
     */
    interface BitmapProvider {
        fun provideBitmap(): Bitmap?
    }
}
