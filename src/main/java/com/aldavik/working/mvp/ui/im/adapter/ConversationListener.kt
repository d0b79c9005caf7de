package com.aldavik.working.mvp.ui.im.adapter

import com.aldavik.working.entity.AssistantConsultationBean

/**
 * What the conversation rows ask of the list screen: close an open swipe menu and confirm a delete.
 */
interface ConversationListener {

    fun finishLoading()

    fun showDeleteDialog(itemData: Any)

    /** A tap on a row that is slid aside only closes the menu. */
    fun onSwipedItemClick() {
        finishLoading()
    }

    fun onDeleteAssistant(bean: AssistantConsultationBean) {
        showDeleteDialog(bean)
    }
}
