/*
 * The presenter loads feedback types and submits one chosen type with optional text and images,
 * and the view receives both results.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.FeedbackTypeBean

/**
 * 反馈
 */
object FeedbackContract {
    interface FeedbackView : BaseView{
        fun showFeedbackTypes(success: Boolean, types: List<FeedbackTypeBean>?)
        fun onFeedbackSubmitted(success: Boolean)
    }

    interface FeedbackPresenter {
        fun loadFeedbackTypes()
        fun submitFeedback(type: FeedbackTypeBean, content: String?, images: List<String>?)
    }
}
