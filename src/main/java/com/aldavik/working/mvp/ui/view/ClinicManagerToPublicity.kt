/*
 * A panel view that shows two poster thumbnails and three image-text thumbnails, each sized from
 * the screen width when the view is built. Taps on three areas each open a separate destination.
 * Before opening it, a tap must pass a debounce check and a StoreGuard access check. The host
 * fills the images and texts afterwards through bindLookInfo and bindSharePosters. Those methods
 * only write into child views that the constructor has already inflated and sized. The click
 * handlers cast the context to FragmentActivity, so the view must live inside one.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.image.loadImage as loadAvatar
import app.image.loadUrl
import app.navigation.H5Router
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import ui.dialog.StoreGuard

class ClinicManagerToPublicity : FrameLayout {
     /**
      * Inflation must come first, because every findViewById below reads a child of the inflated
      * layout. The layout changes are written straight into each child's existing layoutParams.
      * Example: if screenWidth1 is 1080 and 58dp comes to 174px, the width is (540 - 174) / 2 =
      * 183 and the height is 183 * 119 / 69 = 315, using integer division.
      */
     constructor(context: Context) : super(context!!) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_clinic_manager_publicity, this)
        // Two poster thumbnails share half the screen width, kept at a 69:119 ratio
        var parent = (ScreenUtils.screenWidth1 / 2 - DimensionUtils.dpToPx(58.0f)) / 2
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.width = parent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.height = parent * 119 / 69
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).layoutParams.width = parent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).layoutParams.height = parent * 119 / 69


        // Three image-text thumbnails split half the screen width minus 53dp, with height set to
        // 62/47 of width. Example: at 1080px wide with 53dp at 159px, the width is (540 - 159) / 3
        // = 127 and the height is 127 * 62 / 47 = 167.
        var lookParent = (ScreenUtils.screenWidth1 / 2 - DimensionUtils.dpToPx(53.0f)) / 3
        // This height is taken from the first poster's height set just above, so this line must
        // stay after the poster sizing. Example: 315 + 18dp at 54px gives 369.
        findViewById<LinearLayout>(R.id.wt_clinic_manager_publicity_look_layout).layoutParams.height = findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.height + DimensionUtils.dpToPx(18.0f)


        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).layoutParams.height = lookParent * 62 / 47
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).layoutParams.height = lookParent * 62 / 47
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).layoutParams.height = lookParent * 62 / 47


        // Each of the three tap targets goes to its own handler. All three handlers share the same
        // debounce and access gate.
        findViewById<TextView>(R.id.wt_view_clinic_manager_publicity_todo).setOnClickListener { onTodoClick(it) }
        findViewById<LinearLayout>(R.id.wt_view_clinic_manager_publicity_share_layout).setOnClickListener { onShareClick(it) }
        findViewById<LinearLayout>(R.id.wt_clinic_manager_publicity_look_layot).setOnClickListener { onLookClick(it) }
    }
     /**
      * Does the same setup as the one-argument constructor. Any change to sizing or listeners must
      * be made in all three constructors to keep them alike.
      */
     constructor(context: Context, attrs: AttributeSet?) : super(context!!, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_clinic_manager_publicity, this)
        var parent = (ScreenUtils.screenWidth1 / 2 - DimensionUtils.dpToPx(58.0f)) / 2
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.width = parent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.height = parent * 119 / 69
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).layoutParams.width = parent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).layoutParams.height = parent * 119 / 69


        var lookParent = (ScreenUtils.screenWidth1 / 2 - DimensionUtils.dpToPx(53.0f)) / 3
        findViewById<LinearLayout>(R.id.wt_clinic_manager_publicity_look_layout).layoutParams.height = findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.height + DimensionUtils.dpToPx(18.0f)


        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).layoutParams.height = lookParent * 62 / 47
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).layoutParams.height = lookParent * 62 / 47
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).layoutParams.height = lookParent * 62 / 47
        findViewById<TextView>(R.id.wt_view_clinic_manager_publicity_todo).setOnClickListener { onTodoClick(it) }
        findViewById<LinearLayout>(R.id.wt_view_clinic_manager_publicity_share_layout).setOnClickListener { onShareClick(it) }
        findViewById<LinearLayout>(R.id.wt_clinic_manager_publicity_look_layot).setOnClickListener { onLookClick(it) }
    }

     /**
      * Does the same setup again for the style-attribute constructor. It has the same ratios,
      * offsets and listeners as the other two.
      */
     constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context!!, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_clinic_manager_publicity, this)
        var parent = (ScreenUtils.screenWidth1 / 2 - DimensionUtils.dpToPx(58.0f)) / 2
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.width = parent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.height = parent * 119 / 69
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).layoutParams.width = parent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).layoutParams.height = parent * 119 / 69


        var lookParent = (ScreenUtils.screenWidth1 / 2 - DimensionUtils.dpToPx(53.0f)) / 3
        findViewById<LinearLayout>(R.id.wt_clinic_manager_publicity_look_layout).layoutParams.height = findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).layoutParams.height + DimensionUtils.dpToPx(18.0f)


        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).layoutParams.height = lookParent * 62 / 47
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).layoutParams.height = lookParent * 62 / 47
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).layoutParams.width = lookParent
        findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).layoutParams.height = lookParent * 62 / 47
        findViewById<TextView>(R.id.wt_view_clinic_manager_publicity_todo).setOnClickListener { onTodoClick(it) }
        findViewById<LinearLayout>(R.id.wt_view_clinic_manager_publicity_share_layout).setOnClickListener { onShareClick(it) }
        findViewById<LinearLayout>(R.id.wt_clinic_manager_publicity_look_layot).setOnClickListener { onLookClick(it) }
    }

    /**
     * Returns early when DebounceState reports a recent tap, or when StoreGuard.checkAccess
     * returns true, which here means stop. The cast throws ClassCastException if the view's
     * context is not a FragmentActivity.
     */
    private fun onLookClick(view: View?) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkAccess(context as FragmentActivity)) {
            return
        }
        H5Router.openImageTextPromotion()
    }

    /**
     * Uses the same two-step gate as onLookClick, then opens the clinic publicity route.
     */
    private fun onTodoClick(it: View?) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkAccess(context as FragmentActivity)) {
            return
        }
        ClinicRoutes.openClinicPublicity()
    }

    /**
     * Uses the same gate again, then opens the clinic poster route.
     */
    private fun onShareClick(view: View?) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkAccess(context as FragmentActivity)) {
            return
        }
        ClinicRoutes.openClinicPoster()
    }

    /**
     * Only the first ContentBean is shown and any later ones are ignored. A null or empty list
     * returns at once and leaves the views as they were.
     */
    fun bindLookInfo(data: ArrayList<ContentBean>?) {
        if (data.isNullOrEmpty()) return
        var bean = data[0]
        findViewById<CircleImageView>(R.id.wt_clinic_manager_publicity_look_head).loadAvatar(bean.clinicHeadImage)
        findViewById<TextView>(R.id.wt_clinic_manager_publicity_look_name).text = bean.clinicName
        findViewById<TextView>(R.id.wt_clinic_manager_publicity_look_content).text = bean.abstractContent
        // The head image, name and abstract are already set by this point. So a bean with no
        // pictures still updates the text and avatar but leaves the three thumbnails unchanged.
        if (bean.picShareList.isNullOrEmpty()) return
        // Up to three pictures are loaded in order into the three thumbnails. Pictures past the
        // third are ignored. If there are fewer than three, the spare slots keep whatever they
        // showed before.
        if (bean.picShareList!!.isNotEmpty()) findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_1).loadUrl(bean.picShareList!![0], true)
        if (bean.picShareList!!.size >= 2) findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_2).loadUrl(bean.picShareList!![1], true)
        if (bean.picShareList!!.size >= 3) findViewById<ImageView>(R.id.wt_clinic_manager_publicity_look_img_3).loadUrl(bean.picShareList!![2], true)
    }

    /**
     * Loads the pic of the first two posters into the two poster slots. A null or empty list
     * changes nothing. With only one poster, the second slot keeps its earlier image, and posters
     * past the second are ignored.
     */
    fun bindSharePosters(data: ArrayList<PosterBean>?) {
        if (data.isNullOrEmpty()) return
        if (data.size >= 1) {
            findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_1).loadUrl(data[0].pic, true)
        }
        if (data.size >= 2) {
            findViewById<ImageView>(R.id.wt_clinic_manager_publicity_share_img_2).loadUrl(data[1].pic, true)
        }
    }
}
