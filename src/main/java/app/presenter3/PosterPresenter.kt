/*
 * Fetches hot posters and paged clinic posters for a poster list view, and forwards each result
 * with a success flag. Both requests go through one ContentApiImpl repository that initialize
 * creates and releaseResources nulls, so calls outside that window do nothing. The observers here
 * pass true to the RxHttpObserver constructor, and each subscription is registered through
 * addDisposable.
 */
package app.presenter3

import android.annotation.SuppressLint
import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.clinic.mvp.PosterListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.res.ListResBean
import io.reactivex.disposables.Disposable
import net.ApiException

class PosterPresenter(iView: PosterListContract.View2) :
        BasePresenter<PosterListContract.View2>(iView), PosterListContract.Presenter {

    private var posterRepo: ContentApi? = null


    override fun loadPosterList() {
 posterRepo?.getHotPosters()?.compose(view?.bindLifecycle())?.subscribe(object : RxHttpObserver<ArrayList<PosterBean>>(true) {
            @SuppressLint("LongLogTag")
            override fun onSuccess(s: ArrayList<PosterBean>?) { view?.onPosterListLoaded(true, s) }

            @SuppressLint("LongLogTag")
            override fun onError(e: ApiException) { view?.onPosterListLoaded(false, null) }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun initialize() {
        posterRepo=ContentApiImpl()
    }

    override fun releaseResources() {
        posterRepo=null
    }

    override fun requestPosters(pageNo: Int?, pageSize: Int?, parentId: String?) {
      // All three paging arguments must be non-null, or no request is made and the view gets no
      // callback. For example, requestPosters(1, 20, null) returns at once, while
      // requestPosters(1, 20, "abc") asks getClinicPosters for page 1 of size 20 under that
      // parent.
      if (pageNo!=null && pageSize!=null && parentId!=null){
        posterRepo?.getClinicPosters(pageNo,pageSize,parentId)?.compose(view?.bindLifecycle())?.subscribe(object :
                RxHttpObserver<ListResBean<ClinicPostersBean>>(true){
            override fun onSuccess(bean: ListResBean<ClinicPostersBean>?) { view?.onClinicPostersLoaded(true,bean) }
            override fun onError(e: ApiException) { view?.onClinicPostersLoaded(false,null) }
            override fun onStart(d: Disposable) {
              addDisposable(d)
            }
        })
      }
    }
}
