/*
 * Builds the study home screen from nine parallel requests: two ad slots, five recommend
 * positions, one featured course and the first three news items. The merged StudyCombineBean goes
 * to the view in one call. The repositories start null, so initialize must run first. Errors
 * arrive at a plain RxJava Observer rather than RxHttpObserver, so the failure toast is shown
 * here.
 */
package app.presenter2

import android.annotation.SuppressLint
import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.api2.LiveApi
import app.api2.LiveRemoteSource
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import cn.welvivex.cjyl.entity.StudyCombineBean
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course
import contract.StudyContract
import course.CourseApi
import course.CourseApiClient
import io.reactivex.Observable
import io.reactivex.Observer
import net.ApiException
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.ToastUtils2

class HomePresenter2 : BasePresenter<StudyContract.StudyView>, StudyContract.StudyPresenter {

    private var commonRepository: UserApi? = null
    private var courseRepository: CourseApi? = null
    private var articleRepository: ContentApi? = null
    private var channelRepository: LiveApi? = null

    constructor(iView: StudyContract.StudyView) : super(iView)

    override fun initialize() {
        commonRepository = UserRemoteSource()
        courseRepository = CourseApiClient()
        articleRepository = ContentApiImpl()
        channelRepository = LiveRemoteSource()
    }

    override fun releaseResources() {
        commonRepository = null
        courseRepository = null
        articleRepository = null
        channelRepository = null
    }


    @SuppressLint("CheckResult")
    override fun loadStudyCombine() {
        // Each source is bound to the view lifecycle, and the zipped stream is bound again further
        // down.
        val ads11 = commonRepository?.getAds(11)?.compose(view?.bindLifecycle())
        val recommend4 = courseRepository?.getRecommendPosition(4)?.compose(view?.bindLifecycle())
        val recommend5 = courseRepository?.getRecommendPosition(5)?.compose(view?.bindLifecycle())
        val recommend6 = courseRepository?.getRecommendPosition(6)?.compose(view?.bindLifecycle())
        val recommend7 = courseRepository?.getRecommendPosition(7)?.compose(view?.bindLifecycle())
        val recommend8 = courseRepository?.getRecommendPosition(8)?.compose(view?.bindLifecycle())
        val ads10 = commonRepository?.getAds(10)?.compose(view?.bindLifecycle())
        // Page 1 with size 1, so only the first featured course is fetched.
        val featuredCourses = courseRepository?.getFeaturedCourses(1,1)?.compose(view?.bindLifecycle())
        val newsList = articleRepository?.getNewsList(1,3)?.compose(view?.bindLifecycle())

        // zip waits for one emission from all nine sources. If any source fails, onError fires
        // once, so the view receives either everything or nothing.
        Observable.zip(ads11,recommend4,recommend5,recommend6,recommend7,recommend8,ads10,featuredCourses,newsList) { bean1, bean2, bean3, bean4, bean5,bean6,bean7,bean8,bean9 ->
            combineHomeData(bean1, bean2, bean3, bean4, bean5,bean6,bean7,bean8,bean9)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(view?.bindLifecycle())
        .subscribe(object : Observer<StudyCombineBean> {
            override fun onError(e: Throwable) {
                // The raw throwable is wrapped in an ApiException. Its display message is toasted
                // only when present, and the view is told of the failure either way.
                val err = ApiException(e)
                err.displayMsg?.let {
                    ToastUtils2.show(it)
                }
                view?.showStudyCombine(false,null)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: StudyCombineBean) {
                view?.showStudyCombine(true,t)
            }

        })
    }

    /**
     * Only each result's data is used; codes and success flags are dropped. Arguments map by
     * position: bean1 is ad slot 11, bean2–bean6 are recommend positions 4–8, bean7 is ad slot 10,
     * bean8 is the featured courses and bean9 is the news list. A payload of another type makes
     * its cast throw, and zip routes that to onError.
     */
    private fun combineHomeData(bean1: HttpResult<*>, bean2: HttpResult<*>, bean3: HttpResult<*>
                                , bean4: HttpResult<*>, bean5: HttpResult<*>, bean6: HttpResult<*>
                                , bean7: HttpResult<*>, bean8: HttpResult<*>, bean9: HttpResult<*>
    ): StudyCombineBean {
       return StudyCombineBean(bean1.data as List<*>?, bean2.data as ChannelRecommendBean?,
           bean3.data as ChannelRecommendBean?,bean4.data as ChannelRecommendBean?,bean5.data as ChannelRecommendBean?,
           bean6.data as ChannelRecommendBean?,
           if(bean7.data as Collection<*>? == null|| (bean7.data as Collection<*>).isEmpty()) null else (bean7.data as List<AdBean>?)?.get(0)
           ,if((bean8.data as ListResponse<Course>?)?.rows==null|| (bean8.data as ListResponse<Course>).rows!!.isEmpty()) null else (bean8.data as ListResponse<Course>? )?.rows?.get(0)
           ,bean9.data as NewsListResBean?)
    }

}
