/*
 * Fetches the full item list and forwards it to ItemListView as true plus the list, or as false
 * plus null on error. Before initialize or after releaseResources, loadItems does nothing.
 */
package app.presenter2

import app.net.observer.RxHttpObserver
import api.ItemApi
import api.ItemApiImpl
import base.mvp.BasePresenter
import cn.welvivex.cjyl.entity.ItemBean
import contract.ItemListContract
import net.ApiException
import io.reactivex.disposables.Disposable

class ItemListPresenter : BasePresenter<ItemListContract.ItemListView>, ItemListContract.ItemListPresenter {

    private var itemRepository: ItemApi? = null

    constructor(iView: ItemListContract.ItemListView) : super(iView)

    override fun initialize() {
        itemRepository = ItemApiImpl()
    }

    override fun releaseResources() {
        itemRepository = null
    }

    override fun loadItems() {
        itemRepository?.getAllItems()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ArrayList<ItemBean>>(){
                override fun onSuccess(t: ArrayList<ItemBean>?) {
                    // A null body on success is passed through unchanged.
                    view?.showItems(true,t)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: ApiException) {
                    view?.showItems(false,null)

                }

            })

    }

}
