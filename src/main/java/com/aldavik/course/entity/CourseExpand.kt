/*
 * Base class holding a play status. Status 1 shows the pause icon and label, and any other value
 * shows play.
 */
package com.aldavik.course.entity

import com.aldavik.course.R

abstract class CourseExpand {

    var playStatus: Int = 0

    fun playRes(): Int? {
        return if (playStatus == 1) {
            R.mipmap.icon_pause_tran
        } else {
            R.mipmap.icon_play
        }
    }

    fun playText(): String? {
        return if (playStatus == 1) {
            "暂停"
        } else {
            "播放"
        }
    }
}
