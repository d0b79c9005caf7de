/*
 * The presenter loads combined study statistics, and the view receives them as a nullable value
 * with a success flag.
 */
package contract

import base.mvp.BaseView
import cn.welvivex.cjyl.entity.StudyCombineBean

/**
 * 学习统计
 */
object StudyContract {
    interface StudyView : BaseView {
        fun showStudyCombine(success: Boolean, combine: StudyCombineBean?)
    }

    interface StudyPresenter {
        fun loadStudyCombine()
    }
}
