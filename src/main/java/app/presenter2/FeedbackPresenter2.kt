/*
 * Loads a paged item list by type and submits feedback for an item. Both results go to a single
 * ViewBase, which each method casts to ItemListView or to ConfigView. The view passed in must
 * implement the interface that each method casts to, or the cast throws when the result arrives.
 * Requests run only between initialize and releaseResources.
 */
package app.presenter2

import api.ItemApi
import api.ItemApiImpl
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import cn.welvivex.cjyl.entity.ItemBean
import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.common.entity.ListResponse
import contract.ConfigView
import contract.DownloadActions
import contract.ItemListView as ProjectView
import contract.ViewBase
import net.ApiException
import io.reactivex.disposables.Disposable

class FeedbackPresenter2 : BasePresenter<ViewBase>, DownloadActions {

    private var itemRepository: ItemApi? = null

    constructor(iView: ViewBase) : super(iView)

    override fun initialize() {
        itemRepository = ItemApiImpl()
    }

    override fun releaseResources() {
        itemRepository = null
    }

    override fun onDownloadProgress(itemType: String, page: Int, size: Int) {
        itemRepository?.getItemsByType(itemType,page,size)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ListResponse<ItemBean>>(true){
                override fun onSuccess(t: ListResponse<ItemBean>?) {
                    // A null response is reported like a failure: no rows and a total of 0.
                    t?.let {
                        (view as ProjectView).showItemResult(it.rows,it.total)
                    }?:run {
                        (view as ProjectView).showItemResult(null,0)
                    }
                }

                override fun onStart(d: Disposable) {
                }

                override fun onError(e: ApiException) {
                    (view as ProjectView).showItemResult(null,0)
                }



            })
    }

    override fun onDownloadStart(itemId: String?) {
        // A null itemId throws here, before any request is made.
        itemRepository?.submitFeedback(itemId!!)
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<EmptyDataRes>(true){
                // Success shows a fixed thank-you message. A failure passes false with an empty
                // message.
                override fun onSuccess(ist: EmptyDataRes?) {
                    (view as ConfigView).showConfig(true,"感谢您的留言")
                }

                override fun onStart(d: Disposable) {
                }

                override fun onError(e: ApiException) {
                    (view as ConfigView).showConfig(false,"")
                }

            })
    }



}
