/*
 * Loading a project by id may throw JSONException, and the view gets the id back with a nullable
 * status.
 */
package contract

import base.mvp.BaseView
import org.json.JSONException

/**
 * 验中间页面
 */
object ProjectContract {
    interface ProjectView : BaseView {
        fun showProjectStatus(success: Boolean, projectId: String, status: Int?)
    }

    interface ProjectPresenter {
        @Throws(JSONException::class)
        fun loadProject(projectId: String)
    }
}
