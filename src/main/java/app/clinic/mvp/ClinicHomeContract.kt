/*
 * Declares the data for a home screen as four independent parameterless Presenter loads, covering
 * contents, posters, user info and clinic stats. View2 has a callback for each of these kinds of
 * data, and every callback takes a success flag plus a nullable result. Because no load depends on
 * another, the loads can be called in any order.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.ClinicStatsBean
import java.util.ArrayList

class ClinicHomeContract {
    interface View2:BaseView{
        fun onClinicStatsLoaded(success:Boolean,
                                data: ClinicStatsBean?)
        fun onContentsLoaded(success:Boolean,
                             data:ArrayList<ContentBean>?)
        fun onPostersLoaded(success:Boolean,
                            data:ArrayList<PosterBean>?)
        fun onUserInfoLoaded(
            success:Boolean,
            data:UserBean?
        )
    }
    interface Presenter{
        fun loadContents()
        fun loadPosters()
        fun loadUserInfo()
        fun loadClinicStats()
    }
}
