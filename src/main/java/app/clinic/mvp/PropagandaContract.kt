/*
 * Declares two parameterless loads, one for ads and one for clinic propaganda tools, each with a
 * callback that takes a success flag and a nullable list.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.AdBean
import com.aldavik.working.entity.ClinicPropagandaToolsBean
import java.util.ArrayList

class PropagandaContract {
    interface View2:BaseView{
        fun onAdsLoaded(success:Boolean, data:List<AdBean>?)
        fun onPropagandaToolsLoaded(
            success:Boolean,
            data:ArrayList<ClinicPropagandaToolsBean>?
        )
    }
    interface Presenter{
        fun loadAds()
        fun loadPropagandaTools()
    }
}
