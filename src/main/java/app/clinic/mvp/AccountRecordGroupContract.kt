/*
 * Pairs a view receiving pages of account record groups, with success, refresh and has-more flags,
 * and a presenter toggling a loading state.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.AccountRecordGroupBean

class AccountRecordGroupContract {
    interface AccountRecordGroupView : BaseView {
        fun onAccountRecordsLoaded(success: Boolean, refresh: Boolean, records: ArrayList<AccountRecordGroupBean>?, hasMore: Boolean)
    }

    interface AccountRecordGroupPresenter {
        fun setLoadingState(state: Boolean)
    }
}
