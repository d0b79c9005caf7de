/*
 * Declares requests that fetch data given default content and parse a JSON string, with callbacks
 * reporting a save result or the loaded JSON text.
 */
package app.clinic.mvp

import base.mvp.BaseView
import org.json.JSONException

class JsonContract {
    interface View2:BaseView{
        fun onSaved(success:Boolean)
        fun onLoaded(
            success:Boolean,
            json:String?
        )
    }
    interface Presenter{
        fun requestData(defaultContent:String)
        /**
         * The annotation exposes JSONException as a checked exception to Java callers. Kotlin
         * callers are not forced to catch it.
         */
        @Throws(JSONException::class)
        fun parseJson(json: String?)
    }
}
