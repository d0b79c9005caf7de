/*
 * Shows an expert introduction page built entirely from a Course passed in the intent under
 * "subject". No presenter is created and nothing is requested here. initViews sets the header size
 * and hides parts of the header, then initData fills the header, the expert card and two HTML
 * sections, and closes the screen when the extra is missing.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loadImage
import app.presenter4.SubjectCoursePresenter
import app.util.ScreenUtils
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.common.widgets.TitleImageBarView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.htmlHead
import com.aldavik.course.mvp.ui.view.VipView

/**
 * 专家简介页页面
 */
class ExpertIntroductActivity : CommonActivity<SubjectCoursePresenter>() {
    override fun initViews() {
        // Only the back button does anything; the menu callback is left empty.
        findViewById<TitleImageBarView>(R.id.course_activity_base_special_title_bar).setOnTitleImageBarViewCallBack(
            object :
                TitleImageBarView.TitleImageBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {
                }
            })
        findViewById<ImageView>(R.id.course_view_ming_special_top_layout_image).let {
            val p = it.layoutParams
            // The header keeps a 350:750 ratio to the screen width. Multiplying before dividing
            // keeps integer precision, for example 1080 * 350 / 750 = 504 px.
            p.height = ScreenUtils.screenWidth1 * 350 / 750
        }
        // The arrow and the VIP strip of the shared header views are hidden on this page.
        findViewById<ImageView>(R.id.course_view_ming_special_top_layout_image_arrow).visibility =
            View.GONE
        findViewById<VipView>(R.id.ming_special_top_vip_layout).visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_expert_introduct
    }

    override fun initData() {
        // getParcelableExtra returns null when the extra is absent, and then the screen closes
        // before any view is filled.
        val subject = intent.getParcelableExtra<Course>("subject")
        if (subject == null) {
            finish()
            return
        }
        findViewById<ImageView>(R.id.course_view_ming_special_top_layout_image).let {
            // The header image comes from picPropaganda, with the horizontal default image given
            // as the holder.
            it.loadImage(subject.picPropaganda, holder = R.mipmap.common_icon_hor_default)
        }
        findViewById<TextView>(R.id.course_view_ming_special_top_layout_subject).let {
            it.text = subject.name
        }
        findViewById<TextView>(R.id.course_view_ming_special_top_layout_num).let {
            it.text =
                "${subject.learnCount}人学过"
        }
        findViewById<TextView>(R.id.course_view_ming_special_speaker_layout_type).let {
            it.text = "专家简介"
        }
        findViewById<ImageView>(R.id.course_view_ming_special_speaker_layout_head).let {
            // The avatar comes from expertVo, so it is null when there is no expert, and the
            // default expert image is passed as the holder.
            it.loadImage(
                subject.expertVo?.avatarPath,
                holder = R.mipmap.course_default_expert_imag
            )
        }
        findViewById<TextView>(R.id.course_view_ming_special_speaker_layout_name).let {
            // If expertVo or its name is null, the text is empty.
            it.text = subject.expertVo?.name ?: ""
        }
        // The title is assigned as it is, so a missing expert or title leaves this TextView empty.
        findViewById<TextView>(R.id.course_view_ming_special_speaker_layout_title).let {
            it.text =
                subject.expertVo?.title
        }
        findViewById<NoScrollWebView>(R.id.course_view_ming_special_speaker_layout_introduct).let {
            // The body is the shared htmlHead followed by the string. A null introduction adds
            // nothing.
            it.loadDataWithBaseURL(
                null,
                htmlHead + (subject.expertVo?.introduction ?: ""),
                "text/html",
                "UTF-8",
                ""
            )
        }
        // The same htmlHead prefix and loading arguments are used as for the expert introduction
        // above, so both HTML sections share the same head markup.
        findViewById<NoScrollWebView>(R.id.course_view_ming_special_speaker_layout_remak).let {
            it.loadDataWithBaseURL(
                null,
                htmlHead + subject.subjectIntroduction,
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    /**
     * The page only renders intent data, so there is no presenter.
     */
    override fun createPresenter(): SubjectCoursePresenter? {
        return null
    }

}
