/*
 * Help screen that stacks three bundled images, each at full screen width with its height scaled
 * to the image's aspect ratio. A title bar's back button closes the screen. initData reads each
 * resource's pixel size without decoding the bitmap, sets matching layout params, then loads the
 * image.
 */
package com.aldavik.working.mvp.ui.activity

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.loadResourceAnimated
import app.presenter.ReplyPresenter
import app.util.ScreenUtils
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import feed.FeedContracts
import com.trello.rxlifecycle3.LifecycleTransformer

class AddArticleHelpActivity : CommonActivity<ReplyPresenter>(),FeedContracts.FeedView {

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_add_article_help
    }

    override fun createPresenter(): ReplyPresenter? {
        return ReplyPresenter(this)
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_add_article_help_title)
            .setTitle("使用说明").setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
    }

    override fun initData() {
        val img1: ImageView = findViewById(R.id.wt_act_add_article_help_img_1)
        img1.setImageFitWidth(R.mipmap.wt_add_article_help_1)

        val img2: ImageView = findViewById(R.id.wt_act_add_article_help_img_2)
        img2.setImageFitWidth(R.mipmap.wt_add_article_help_2)

        val img3: ImageView = findViewById(R.id.wt_act_add_article_help_img_3)
        img3.setImageFitWidth(R.mipmap.wt_add_article_help_3)
    }

    // Sizes the image to the screen width, keeping the resource's aspect ratio
    fun ImageView.setImageFitWidth(resId:Int) {
        val options = BitmapFactory.Options()
        // With only the bounds decoded, outWidth and outHeight are filled without allocating the
        // bitmap.
        options.inJustDecodeBounds = true

        BitmapFactory.decodeResource(resources,resId, options)

        // Multiplying before the integer division keeps precision. For example, a 1080 screen
        // width with a 600×400 image gives 1080*400/600 = 720.
        val lp = LinearLayout.LayoutParams(ScreenUtils.screenWidth1,
            ScreenUtils.screenWidth1*options.outHeight/options.outWidth)
        layoutParams = lp
        // Loading happens after the size is set, so the image fills the box already sized for it.
        loadResourceAnimated(resId,true)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
