/*
 * Declares menu management, where menus are refreshed, changed one at a time by position, and
 * saved. The view receives callbacks for clinic info, a perfect rate, the menu list, and the
 * results of changes and saves.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.ClinicInfoBean
import com.aldavik.working.entity.ClinicPerfectRateBean
import com.aldavik.working.entity.MyClinicMenuBean

class ClinicMenuContract {
    interface View2:BaseView{
        fun onClinicInfoLoaded(
            success:Boolean,
            data: ClinicInfoBean?
        )
        /**
         * Reports an errCode, the menu involved and a succMsg flag as well as success, so one
         * callback covers more than a plain pass or fail.
         */
        fun onMenuChanged(success:Boolean, errCode:Int, menu:MyClinicMenuBean, succMsg:Boolean)
        fun onMenuSaved(success:Boolean)
        fun onMenusLoaded(
            success:Boolean,
            data:List<MyClinicMenuBean>?
        )
        fun onPerfectRateLoaded(
            success:Boolean,
            data: ClinicPerfectRateBean?
        )
    }
    interface Presenter{
        /**
         * menuActions is typed List<Any>, so this interface does not constrain what the list
         * holds, and updateMenu and saveMenus both take it.
         */
        fun updateMenu(pos: Int, menu: MyClinicMenuBean, isAdd: Boolean, menuActions:List<Any>)
        fun refreshMenus()
        fun saveMenus(menuActions:List<Any>)
    }
}
