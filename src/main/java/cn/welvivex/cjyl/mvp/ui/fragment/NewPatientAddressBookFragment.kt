/*
 * Hands the fragment_new_patient_address_book layout to BaseFragment and leaves initView empty, so
 * nothing is wired up.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import cn.welvivex.cjyl.R
import com.aldavik.base.mvvm.page.BaseFragment

class NewPatientAddressBookFragment : BaseFragment(R.layout.fragment_new_patient_address_book) {
    override fun initView() {
    }
}
