/*
 * Loads account record groups one page at a time and reports each result to the view. The page
 * field remembers the current page across calls, so a load-more request builds on the page of the
 * previous call. A refresh resets it to 1. If a load-more request fails, the page is stepped back
 * so the next attempt asks for the same page again. Until initialize sets the repository,
 * setLoadingState sends no request and the view hears nothing.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.AccountRecordGroupContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.AccountRecordGroupBean
import net.ApiException
import io.reactivex.disposables.Disposable

class AccountRecordPresenter(iView: AccountRecordGroupContract.AccountRecordGroupView) : BasePresenter<AccountRecordGroupContract.AccountRecordGroupView>(iView), AccountRecordGroupContract.AccountRecordGroupPresenter {

    private var accountRepo: ClinicApi? = null
    private var page = 1

    override fun initialize() {
        accountRepo = ClinicApiImpl()
    }

    override fun releaseResources() {
        accountRepo = null
    }

    /**
     * A refresh (loadMore false) always requests page 1. A load-more requests the next page, so
     * the first load-more after a refresh asks for page 2.
     */
    override fun setLoadingState(loadMore: Boolean) {
        if (loadMore) {
            page = page + 1
        } else {
            page = 1
        }
        accountRepo?.getAccountRecordGroups(page, pageSize)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<AccountRecordGroupBean>?>() {

            override fun onSuccess(list: ArrayList<AccountRecordGroupBean>?) {
                // The "has more" flag counts items across all groups, not groups. With pageSize
                // 10, groups of 4 and 6 items give 10, so more is expected; 4 and 5 give 9, so the
                // list ends.
                var count = 0
                list?.forEach {
                    count += it.items.size
                }

                getView()?.onAccountRecordsLoaded(true, loadMore, list, count == pageSize)
            }

            override fun onError(e: ApiException) {
                // On failure the view is still told more may follow (last argument true), so it
                // can offer another try.
                getView()?.onAccountRecordsLoaded(false, loadMore, null, true)
                // Undoes the increment made for this load-more, so page 3 failing leaves page at
                // 2. A refresh has already set it to 1.
                if (loadMore && page > 1) {
                    page = page - 1
                }
            }

            override fun onStart(d: Disposable) {
                // Each subscription is handed to addDisposable so the presenter can dispose it
                // later.
                addDisposable(d)
            }
        })
    }
}
