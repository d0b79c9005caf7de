/*
 * Routes a course request from the web page to a detail screen chosen from the parsed
 * JnOpenCourseDetailBean. Subject items go to openSpecialOnLine or openSpecialUnderLine depending
 * on isOnline(). Other items go by courseType: 1 opens small-video or video detail and 2 opens
 * audio detail.
 */
package app.bridge.actions

import app.router.AppRoutes
import app.router.CourseRoutes
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.entity.JnOpenCourseDetailBean

/**
 * 打开详情
 */
class OpenCourseDetailAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        if (!json.isNullOrEmpty()) {
            val request: JsNativeBean<JnOpenCourseDetailBean> =
                Gson().fromJson(json, OpenCourseDetailType().getType())
            val detailBean = request.data
            // isSubject() is checked before courseType. For example, a bean with isSubject() 1,
            // isOnline() 0 and courseType 1 opens openSpecialUnderLine, not a video page.
            if (detailBean?.isSubject() == 1) {
                if (detailBean?.isOnline() == 1) {
                    CourseRoutes.openSpecialOnLine(detailBean?.id)
                } else {
                    CourseRoutes.openSpecialUnderLine(detailBean?.id)
                }
                // Only the subject branch returns null. Every other path, including empty input
                // and unmatched courseType values, echoes the original json back.
                return null
            } else if (detailBean?.courseType == 1) {
                if (detailBean?.isSmallVideo == true) {
                    CourseRoutes.openSmallVideoDetail(detailBean?.id)
                } else {
                    CourseRoutes.openVideoDetail(detailBean?.id)
                }
            } else if (detailBean?.courseType == 2) {
                AppRoutes.openAudioDetail(detailBean?.id)
            }
        }
        return json
    }

    class OpenCourseDetailType : TypeToken<JsNativeBean<JnOpenCourseDetailBean?>?>()
}
