/*
 * Moves the address book's pager, with smooth scrolling, to the last index in the tab layout's
 * selected list. last() throws if that list is empty.
 */
package com.aldavik.working.mvp.ui.fragment

import kotlinx.android.synthetic.main.wt_fragment_patient_address_book.*

/**
 * Tab选择处理器
 */
class TabSelectionHandler(
    private val fragment: PatientAddressBookFragment
) : (Int, List<Int>, Boolean, Boolean) -> Unit {
    override fun invoke(
        tabIndex: Int,
        selectIndexList: List<Int>,
        reselect: Boolean,
        fromUser: Boolean
    ) {
        fragment.wt_fragment_patient_address_book_pager.setCurrentItem(selectIndexList.last(), true)
    }
}
