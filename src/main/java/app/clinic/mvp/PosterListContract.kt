/*
 * Declares two ways to get posters. One is a request whose page number, page size and parent id
 * may all be null. The other is a parameterless list load. The view has callbacks for clinic
 * posters, a poster list and deletion.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.res.ListResBean
import java.util.ArrayList

class PosterListContract {
    interface View2:BaseView{
        fun onPosterDeleted(success:Boolean)
        fun onClinicPostersLoaded(
            success:Boolean,
            data:ListResBean<ClinicPostersBean>?
        )
        fun onPosterListLoaded(success:Boolean, beans:ArrayList<PosterBean>?)
    }
    interface Presenter{
        fun requestPosters(pageNo:Int?, pageSize:Int?, parentId:String?)
        fun loadPosterList()
    }
}
