/*
 * Posts CourseEvent.COURSE_STOP on the default EventBus so in-app audio stops while the web view
 * plays media; the JSON payload is ignored.
 */
package app.bridge.actions

import app.util.LogUtils2
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.aldavik.common.event.CourseEvent
import org.greenrobot.eventbus.EventBus

// 暂停音频
class StopAudioAction : JsAction {

    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        LogUtils2.log("WebView 里面有 音视频，暂停 app 内音频播放")
        EventBus.getDefault().post(CourseEvent.COURSE_STOP)
        return null
    }

    override fun clear() {

    }


}
