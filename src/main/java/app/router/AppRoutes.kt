/*
 * Keeps the ARouter paths for app-level screens and one launcher per screen. Each launcher builds
 * a postcard on its path from the ARouter singleton, puts its arguments into extras under fixed
 * keys that the target screen must read with the same spelling, and starts it with navigation()
 * without a caller context. The launchers share no state and can be called in any order once
 * ARouter has been initialised.
 */
package app.router

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

object AppRoutes {

    const val SPLASH_PATH = "/app/SplashActivity"
    const val MAIN_PATH = "/app/MainActivity"
    const val AUDIO_DETAIL_PATH = "/app/AudioDetailActivity"
    const val NEWS_LIST_PATH = "/app/newsList"
    const val PROJECT_LIST_PATH = "/app/projectList"
    const val AUDIO_LIST_PATH = "/app/audioList"
    const val SUBJECT_LIST_PATH = "/app/subjectList"
    const val LOGIN_PATH = "/app/Login"

    const val CLINIC_MANAGER_PATH = "/app/clinic_manager_new"
    const val HEALTH_CALENDAR_PATH = "/app/health_calendar"
    const val OPEN_CHECK_ROOM_PATH = "/app/open_check_room"

    /**
     * extra_from_normal is always sent as true, and callers have no way to send false through this
     * method.
     */
    fun openSplash() {
        ARouter.getInstance()
            .build(SPLASH_PATH)
            .withBoolean("extra_from_normal", true)
            .navigation()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the task,
     * so this returns to it rather than pushing a new screen on top. Both extras default to 0, so
     * openMain() sends index 0 and college 0.
     */
    fun openMain(index: Int = 0, college: Int = 0) {
        ARouter.getInstance()
            .build(MAIN_PATH)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withInt("index", index)
            .withInt("college", college)
            .navigation()
    }

    fun openLogin() {
        ARouter.getInstance()
            .build(LOGIN_PATH)
            .navigation()
    }

    fun openNewsList() {
        ARouter.getInstance()
            .build(NEWS_LIST_PATH)
            .navigation()
    }

    fun openProjectList(index: Int = 0) {
        ARouter.getInstance()
            .build(PROJECT_LIST_PATH)
            .withInt("index", index)
            .navigation()
    }

    fun openAudioList() {
        ARouter.getInstance()
            .build(AUDIO_LIST_PATH)
            .navigation()
    }

    /**
     * courseId is passed through unchecked, so a null id reaches the detail screen as a null
     * extra. fromSubject and oneday default to false.
     */
    fun openAudioDetail(
        courseId: String?,
        fromSubject: Boolean = false,
        oneday: Boolean = false
    ) {
        ARouter.getInstance()
            .build(AUDIO_DETAIL_PATH)
            .withString("courseId", courseId)
            .withBoolean("fromSubject", fromSubject)
            .withBoolean("oneday", oneday)
            .navigation()
    }

    fun openSubjectList(title: String, subjectId: Int) {
        ARouter.getInstance()
            .build(SUBJECT_LIST_PATH)
            .withString("title", title)
            .withInt("subjectId", subjectId)
            .navigation()
    }

    fun openClinicManager() {
        ARouter.getInstance()
            .build(CLINIC_MANAGER_PATH)
            .navigation()
    }

    fun openHealthCalendar() {
        ARouter.getInstance()
            .build(HEALTH_CALENDAR_PATH)
            .navigation()
    }

    fun openOpenCheckRoom() {
        ARouter.getInstance()
            .build(OPEN_CHECK_ROOM_PATH)
            .navigation()
    }

}
