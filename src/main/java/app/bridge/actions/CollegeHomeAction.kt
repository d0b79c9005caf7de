/*
 * Posts CourseEvent.COLLEGE_HOME on the default EventBus, then finishes the activity that hosts
 * the callback's fragment; a null callback, fragment or activity skips only the finish step.
 */
package app.bridge.actions

import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.aldavik.common.event.CourseEvent

/**
 * 首页学院
 */
class CollegeHomeAction : JsAction {

    override fun clear() {
    }

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        org.greenrobot.eventbus.EventBus.getDefault().post(CourseEvent.COLLEGE_HOME)
        callBack?.fragment?.activity?.finish()
        return null
    }

}
