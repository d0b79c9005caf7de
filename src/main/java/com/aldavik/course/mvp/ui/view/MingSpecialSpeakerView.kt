/*
 * Shows the speaker of a course. Every constructor inflates a fixed layout, and bindExpert fills
 * its avatar, name, title and HTML introduction from the course's expertVo.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.loadUrlWithPlaceholder
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.htmlHead

class MingSpecialSpeakerView : LinearLayout {
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_speaker_layout, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_speaker_layout, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_speaker_layout, this)
    }

    fun bindExpert(course: Course?) {
        // If the course or its expertVo is null, nothing is updated and the previous speaker stays
        // on screen. Inside apply, unqualified names and this refer to expertVo.
        course?.expertVo?.apply {
            findViewById<ImageView>(R.id.course_view_ming_special_speaker_layout_head)
                    .loadUrlWithPlaceholder(avatarPath, R.mipmap.course_default_expert_imag)
            findViewById<TextView>(R.id.course_view_ming_special_speaker_layout_name).text = this.name.toString()
            findViewById<TextView>(R.id.course_view_ming_special_speaker_layout_title).text = this.title
            // The introduction is rendered as HTML with htmlHead prepended, a null base URL and
            // UTF-8 encoding.
            findViewById<NoScrollWebView>(R.id.course_view_ming_special_speaker_layout_introduct).loadDataWithBaseURL(null, htmlHead + this.introduction, "text/html", "UTF-8", "")
        }
    }
}
