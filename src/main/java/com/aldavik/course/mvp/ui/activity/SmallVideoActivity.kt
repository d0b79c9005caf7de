/*
 * Plays a single video in a CustomVideoView player. initData first posts COURSE_STOP on the
 * default EventBus, then sets up the player with a fixed source, title and poster image and shows
 * its back button. The back-press, pause and destroy overrides hand the player's state to Jzvd's
 * static helpers before the activity's own handling.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.View

import com.bumptech.glide.Glide
import app.presenter4.PlaceholderPresenter

import cn.jzvd.Jzvd

import com.aldavik.common.CommonActivity
import com.aldavik.common.event.CourseEvent
import com.aldavik.course.R
import com.aldavik.course.mvp.ui.view.video.CustomVideoView

import org.greenrobot.eventbus.EventBus

import contract.SmallVideoContract

import com.trello.rxlifecycle3.LifecycleTransformer

class SmallVideoActivity : CommonActivity<PlaceholderPresenter>(), SmallVideoContract.View {

    override fun getLayoutId(): Int {
        return R.layout.course_activity_small_video
    }

    override fun initViews() {

    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    override fun initData() {

        // This is posted to COURSE_STOP subscribers before this player is configured.
        EventBus.getDefault().post(CourseEvent.COURSE_STOP)

        findViewById<CustomVideoView>(R.id.course_act_small_jz_video).backButton
            .setImageResource(R.mipmap.common_back_ic)
        findViewById<CustomVideoView>(R.id.course_act_small_jz_video).setUp("https://vd3.bdstatic.com/mda-jbcku58bvs34kjav/mda-jbcku58bvs34kjav.mp4?playlist=%5B%22hd%22%2C%22sc%22%5D","小视频测试",0)
        Glide.with(this).load("http://img.example/img/167941925.jpeg").into(findViewById<CustomVideoView>(R.id.course_act_small_jz_video).posterImageView)
        findViewById<CustomVideoView>(R.id.course_act_small_jz_video).backButton.visibility=View.VISIBLE
    }

    override fun createPresenter(): PlaceholderPresenter? {
        return PlaceholderPresenter(this)
    }


    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onBackPressed() {
        // The activity closes only when Jzvd.backPress returns false, meaning the player did not
        // consume the press.
        if (Jzvd.backPress()) {
            //播放器已处理返回键
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // All players are released before the superclass tears the activity down.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    override fun onPause() {
        // Jzvd handles the pause before the superclass does, on every pause.
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }


}
