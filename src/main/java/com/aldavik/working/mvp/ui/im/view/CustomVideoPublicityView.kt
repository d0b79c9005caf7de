/*
 * Builds a fixed-size poster view laid out on a 750px-wide design and scaled to the given width.
 * It stacks a background image, a title area, a video cover area, a bottom-left user header and a
 * bottom-right QR code. Construction runs addBackground and then setupViews, which assigns the
 * lateinit fields that setVideo, setTitle and updateVisibility later use. Taps on the title and
 * video areas pass a debounce check before going to the registered listener. Current-user data
 * from AppPrefs supplies the avatar, name, clinic name and QR content.
 */
package com.aldavik.working.mvp.ui.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aldavik.working.R
import com.scwang.smart.refresh.header.material.CircleImageView
import com.bumptech.glide.Glide
import app.image.loadBitmap
import app.image.loadImage
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.navigation.AppPrefs
import app.qrcode.QrCodeUtils
import app.util.DebounceState
import app.util.DimensionUtils

/**
 * width and height size the background and set the scale. createImage switches to a static mode in
 * which the placeholders and cover are hidden and defaultTitle is shown.
 */
class CustomVideoPublicityView(
    context: Context,
    private val width: Int,
    private val height: Int,
    private val createImage: Boolean = false,
    private val defaultTitle: String = ""
) : FrameLayout(context) {

    /**
     * Stays null until setVideo is called. It is assigned before decoding, so it keeps the path
     * even when no cover frame could be read.
     */
    var videoPath: String? = null
        private set
    private lateinit var titleRootLayout: FrameLayout
    private lateinit var titleTv: TextView
    private lateinit var titleClickLayout: RelativeLayout
    private lateinit var videoRootLayout: FrameLayout
    private lateinit var videoAddLayout: LinearLayout
    private lateinit var coverImage: ImageView
    private lateinit var headImage: CircleImageView
    private lateinit var qrCodeImage: CircleImageView

    /**
     * onTitleClick receives the title text trimmed, or an empty string if no title was set.
     */
    interface OnCustomVideoPublicityViewListener {
        fun onTitleClick(title: String)
        fun onVideoClick()
    }

    private var listener: OnCustomVideoPublicityViewListener? = null

    // Scale factor relative to a 750px wide design
    private var scale = 1f

    init {
        // Integer width divided by a float. For example, width 375 gives 0.5, so toScaledPx(120)
        // becomes 60. Scale must be set before setupViews, because every size there goes through
        // toScaledPx.
        scale = width / 750f
        // The background is added first, so it is the bottom child and every later child draws
        // over it.
        addBackground()
        setupViews()
    }

    fun setOnCustomVideoPublicityViewListener(listener: OnCustomVideoPublicityViewListener) {
        this.listener = listener
    }

    fun setVideo(videoPath: String) {
        this.videoPath = videoPath
        // The hint is hidden up front and shown again only on the no-frame and exception paths.
        videoAddLayout.visibility = View.INVISIBLE
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            // The cover frame is decoded on the calling thread. If the file has no frame to
            // extract, the "insert video" hint is shown instead.
            val frame = retriever.frameAtTime
            if (frame != null) {
                coverImage.loadBitmap(frame, true)
            } else {
                coverImage.setImageDrawable(null)
                videoAddLayout.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            coverImage.setImageDrawable(null)
            videoAddLayout.visibility = View.VISIBLE
        } finally {
            // Runs on every path, so the retriever is released whether decoding succeeded or
            // threw.
            retriever.release()
        }
    }

    /**
     * Hides the placeholder layer that covers the text. Nothing in this class makes it visible
     * again.
     */
    fun setTitle(str: String) {
        titleTv.visibility = View.VISIBLE
        titleClickLayout.visibility = View.GONE
        titleTv.text = str
    }

    fun getTitle(): String {
        return titleTv.text.toString()
    }

    /**
     * Truncates toward zero. For example, 55 at scale 0.48 gives 26.4, which becomes 26.
     */
    fun toScaledPx(value: Int): Int = (value * scale).toInt()

    fun addBackground() {
        addView(ImageView(context).apply {
            setBackgroundResource(R.mipmap.wt_poster_video_bg)
        }, LayoutParams(width, height))
    }

    /**
     * Needs titleRootLayout, so it must run after setupTitleLayout. A second call replaces the
     * previous click listener.
     */
    fun bindTitleClick() {
        titleRootLayout.setOnClickListener { onTitleClicked(it) }
    }

    private fun onTitleClicked(v: View) {
        // Both title and video taps go through this same DebounceState check before the listener
        // is called.
        if (DebounceState.isDebounced()) {
            return
        }
        val title = titleTv.text.toString().trim()
        listener?.onTitleClick(title)
    }

    private fun onVideoClicked(v: View) {
        if (DebounceState.isDebounced()) {
            return
        }
        listener?.onVideoClick()
    }

    /**
     * Children are added in this order, and FrameLayout draws later children on top.
     * updateVisibility comes last because it touches views created by the title and video setup.
     */
    fun setupViews() {
        setupTitleLayout()
        setupVideoLayout()
        setupHeader()
        setupQrCode()
        bindTitleClick()
        updateVisibility()
    }

    fun setupHeader() {
        val headerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        // Anchored bottom-left. The 206 right margin leaves room for the QR column, which takes 69
        // + 127 = 196 design px from the right edge.
        addView(
            headerLayout,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = toScaledPx(76)
                leftMargin = toScaledPx(68)
                rightMargin = toScaledPx(206)
            }
        )

        headImage = CircleImageView(context, 0)
        headerLayout.addView(headImage, LinearLayout.LayoutParams(toScaledPx(120), toScaledPx(120)).apply {
            rightMargin = toScaledPx(20)
        })

        val infoLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        headerLayout.addView(infoLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val nameTv = TextView(context)
        nameTv.includeFontPadding = false
        // Sizes are raw pixels scaled from the design. For example, 34 at scale 0.5 gives 17px.
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (scale * 34).toFloat())
        nameTv.setTextColor(ContextCompat.getColor(context, R.color.white))
        nameTv.paint.isFakeBoldText = true
        infoLayout.addView(nameTv)

        val phoneTv = TextView(context)
        phoneTv.includeFontPadding = false
        phoneTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (scale * 24).toFloat())
        phoneTv.setTextColor(ContextCompat.getColor(context, R.color.white))
        phoneTv.paint.isFakeBoldText = true
        infoLayout.addView(phoneTv, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = toScaledPx(26)
        })

        // With no current user, the avatar gets a null URL and the name and clinic fields become
        // empty. Only the avatar is reloaded later, by refreshAvatars.
        headImage.loadImage(AppPrefs.currentUserValue?.avatarUrl, R.mipmap.base_default_avatar, true)
        nameTv.setText(AppPrefs.currentUserValue?.getShowName() ?: "")
        phoneTv.setText(AppPrefs.currentUserValue?.clinicName ?: "")
    }

    /**
     * Gravity.RIGHT is used instead of END, which is what the lint suppression covers.
     */
    @SuppressLint("RtlHardcoded")
    fun setupQrCode() {
        val qrCodeLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        addView(qrCodeLayout, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
            bottomMargin = toScaledPx(55)
            rightMargin = toScaledPx(69)
        })

        // White backing image that receives the generated QR code
        val qrCodeBgImage = ImageView(context).apply {
            // Padding of 5 raw pixels, not scaled by the design factor.
            setPadding(5, 5, 5, 5)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        qrCodeLayout.addView(
            FrameLayout(context).apply {
                addView(qrCodeBgImage, LayoutParams(toScaledPx(127), toScaledPx(127)))

                // The 16-unit logo sits at offset 55 inside a 127-unit box. Its centre is at 63
                // design units, roughly the middle of the box, which is 63.5.
                qrCodeImage = CircleImageView(context, 0)
                addView(qrCodeImage, LayoutParams(toScaledPx(16), toScaledPx(16)).apply {
                    topMargin = toScaledPx(55)
                    leftMargin = toScaledPx(55)
                })
            },
            FrameLayout.LayoutParams(toScaledPx(127), toScaledPx(127))
        )

        qrCodeLayout.addView(TextView(context).apply {
            text = "扫码关注店铺"
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (scale * 22).toFloat())
            setTextColor(ContextCompat.getColor(context, R.color.white))
        },
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = toScaledPx(10)
            })

        // Called after qrCodeImage is assigned, so the logo target exists when the async result
        // arrives.
        loadShopQrCode(qrCodeBgImage, qrCodeImage)
    }

    fun setupTitleLayout() {
        titleRootLayout = FrameLayout(context).also {
            // The title box is 635×158 design px, centred horizontally and 188 from the top.
            addView(it, LayoutParams(toScaledPx(635), toScaledPx(158)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = toScaledPx(188)
            })
        }

        titleTv = TextView(context).apply {
            maxLines = 2
            gravity = Gravity.CENTER
            includeFontPadding = false
            setLineSpacing(10f, 0.8f)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 63)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            paint.isFakeBoldText = true
            titleRootLayout.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }

        // Added after titleTv, so it covers the text with the tap-to-insert prompt until setTitle
        // hides it.
        titleClickLayout = RelativeLayout(context).also {
            it.backgroundColor = Color.parseColor("#575666")
            titleRootLayout.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }

        titleClickLayout.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(ImageView(context).apply {
                setImageResource(R.mipmap.wt_poster_custom_add)
            }, LinearLayout.LayoutParams(DimensionUtils.dpToPx(10f), DimensionUtils.dpToPx(10f)))
            addView(TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                setTextColor(Color.WHITE)
                text = "  点击插入文字"
            })
        },
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
    }

    fun setupVideoLayout() {
        // Full-width band, 424 design px tall, starting 455 from the top, so it ends at 879.
        videoRootLayout = FrameLayout(context).also {
            addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toScaledPx(424)
            ).apply {
                topMargin = toScaledPx(455)
            })
        }

        videoRootLayout.setBackgroundColor(Color.parseColor("#565666"))

        videoAddLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply {
                setImageResource(R.mipmap.wt_poster_custom_add)
            }, LinearLayout.LayoutParams(DimensionUtils.dpToPx(10f), DimensionUtils.dpToPx(10f)))
            addView(TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                setTextColor(Color.WHITE)
                text = "  点击插入视频"
            })
        }

        videoRootLayout.addView(videoAddLayout, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })

        // Added after the hint, so a loaded frame covers it. A plain ImageView is not clickable by
        // default, so taps on the cover reach videoRootLayout's listener.
        coverImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            videoRootLayout.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }

        videoRootLayout.setOnClickListener { onVideoClicked(it) }
    }

    fun updateVisibility() {
        // Runs once during construction. In this mode the video band shows only its background
        // colour, and the title text gets defaultTitle even if it is empty.
        if (createImage) {
            titleClickLayout.visibility = View.GONE
            videoAddLayout.visibility = View.GONE
            coverImage.visibility = View.GONE
            titleTv.setText(defaultTitle)
        }
    }

    /**
     * Reloads both avatar views from the current user. The QR bitmap itself is not regenerated.
     */
    fun refreshAvatars() {
        headImage.loadImage(AppPrefs.currentUserValue?.avatarUrl, R.mipmap.base_default_avatar, true)
        qrCodeImage.loadImage(AppPrefs.currentUserValue?.avatarUrl, R.mipmap.base_default_avatar, true)
    }

    // Generates the QR code in the background, then shows it together with the avatar logo
    fun loadShopQrCode(target: ImageView, logoImg: ImageView) {
        val currentUser = AppPrefs.currentUserValue
        // Returns when there is no user or the clinicId is null or blank. The QR box then stays
        // plain white and the logo is not loaded.
        if (currentUser?.clinicId.isNullOrBlank()) return

        doAsync {
            // The QR encodes platformAddPatient followed by clinicId, as a 480×480 bitmap.
            // AppPrefs.currentUserValue is read again here rather than reusing currentUser.
            val bitmap = QrCodeUtils.createQrCode(AppPrefs.platformAddPatient + AppPrefs.currentUserValue?.clinicId, 480, 480)
            uiThread {
                // Runs on the UI thread after generation. The logo is loaded into the small
                // centred view above the QR image.
                Glide.with(context).load(bitmap).into(target)
                logoImg.loadImage(AppPrefs.currentUserValue?.avatarUrl, R.mipmap.base_default_avatar, true)
            }
        }
    }
}
