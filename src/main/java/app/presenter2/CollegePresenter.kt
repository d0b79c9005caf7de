/*
 * Loads the data behind two college screens and hands it to the view as typed list entries. Each
 * refresh combines several ad and course requests with Observable.zip, so the view is called once
 * with all parts, or with null if any request fails. The build methods then turn the responses
 * into entries in a fixed order and drop empty parts. Paging requests go to one of two course
 * endpoints, chosen by the subject value. The two repositories are created in initialize(),
 * cleared in releaseResources(), and every request reads them through safe calls.
 */
package app.presenter2

import android.content.Context
import app.api2.UserApi
import app.api2.UserRemoteSource
import cn.welvivex.cjyl.entity.BusiCollegeBean
import cn.welvivex.cjyl.entity.LearnCollegeBean
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.CourseType
import contract.CollegeContract
import course.CourseApi
import course.CourseApiClient
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import base.mvp.BasePresenter
import app.course.CourseNavigator
import net.ApiException
import app.net.observer.RxHttpObserver

/**
 * 大学presenter2
 */
class CollegePresenter(iv: CollegeContract.CollegeBaseView) : BasePresenter<CollegeContract.CollegeBaseView>(iv), CollegeContract.CollegeActions {
    /**
     * Fetches ads, channels, a one-item featured page and recommended courses, each tied to the
     * view lifecycle, and zips the four results into learn-college entries. zip waits for one
     * response from every source, so the view is updated only after all four arrive. An error from
     * any of them goes to onError, which shows null instead of a partial list.
     */
    override fun onCollegeRefresh() {
        val adObs = bannerRepository?.getAds(3)?.compose(getView()?.bindLifecycle())
        val banObs = courseRepository?.getChannelCourses(2)?.compose(getView()?.bindLifecycle())
        val oneDayObs = courseRepository?.getFeaturedCourses(1, 1)?.compose(getView()?.bindLifecycle())
        val recObs = courseRepository?.getRecommendCourses(3)?.compose(getView()?.bindLifecycle())

        // subscribeOn moves the requests to the io scheduler, and observeOn brings the combined
        // list back to the main thread before the view is called.
        Observable.zip(adObs, banObs, oneDayObs, recObs, Function4 { bannerRsp, channelRsp, onedayRsp, recommendRsp -> buildLearnItems(bannerRsp, channelRsp, onedayRsp, recommendRsp) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<LearnCollegeBean>> {
                    // The cast requires the attached view to implement LearnCollegeView; any other
                    // view type throws ClassCastException here.
                    override fun onNext(o: List<LearnCollegeBean>) {
                        (getView() as CollegeContract.LearnCollegeView).showLearnColleges(o)
                    }

                    override fun onError(e: Throwable) {
                        (getView() as CollegeContract.LearnCollegeView).showLearnColleges(null)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }


    /**
     * Loads one page of courses for a subject. Values of 9 and above go to the channel page
     * endpoint, and smaller ones go to the subject endpoint. For example, subject 12 calls
     * getChannelCoursePage(12, …) and subject 3 calls getSubjectCourses(3, …). Both paths report
     * rows and total to CollegeCourseView.
     */
    override fun onCollegePaging(subject: Int, pageNo: Int, pageSize: Int) {
        if (subject >= 9) { //分类条件
            loadSubjectCourses(subject, pageNo, pageSize)
            return
        }
        courseRepository?.getSubjectCourses(subject, pageNo, pageSize)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ListResponse<Course>>(true) {
                    override fun onSuccess(response: ListResponse<Course>?) {
                        // A null body and an ApiException are reported the same way, as null rows
                        // with total 0.
                        if (response == null) {
                            (getView() as CollegeContract.CollegeCourseView).showCollegeCourses(null, 0)
                        } else {
                            (getView() as CollegeContract.CollegeCourseView).showCollegeCourses(response.rows, response.total)
                        }
                    }

                    override fun onError(e: ApiException) {
                        (getView() as CollegeContract.CollegeCourseView).showCollegeCourses(null, 0)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Reloads the business-college course list for subject 3 at the given page and passes rows and
     * total to the view's loadCollegeCourses. A null body or an error gives null rows and total 0.
     */
    override fun onCollegeSwitch(pageNo: Int, pageSize: Int) {
        courseRepository?.getSubjectCourses(3, pageNo, pageSize)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ListResponse<Course>>(true) {
                    override fun onSuccess(response: ListResponse<Course>?) {
                        if (response == null) {
                            (getView() as CollegeContract.BusiCollegePresenter).loadCollegeCourses(null, 0)
                        } else {
                            (getView() as CollegeContract.BusiCollegePresenter).loadCollegeCourses(response.rows, response.total)
                        }
                    }

                    override fun onError(e: ApiException) {
                        (getView() as CollegeContract.BusiCollegePresenter).loadCollegeCourses(null, 0)
                    }

                    override fun onStart(d: Disposable) {
                    }
                })
    }

    //刷新商业学院数据
    override fun onCollegeFilter(pageNo: Int, pageSize: Int) {
        // Zips ads, recommended courses and page pageNo of subject 3 into business-college
        // entries. As in onCollegeRefresh, the view gets the full list only when all three
        // responses arrive, and null if any of them fails. The page arguments affect only the
        // subject-3 request.
        val adObs = bannerRepository?.getAds(2)?.compose(getView()?.bindLifecycle())
        val recObs = courseRepository?.getRecommendCourses(2)?.compose(getView()?.bindLifecycle())
        val famObs = courseRepository?.getSubjectCourses(3, pageNo, pageSize)
                ?.compose(getView()?.bindLifecycle())
        Observable.zip(adObs, recObs, famObs, Function3 { bannerRsp, recommendRsp, famousRsp -> buildBusiItems(bannerRsp, recommendRsp, famousRsp) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<BusiCollegeBean>> {
                    override fun onNext(o: List<BusiCollegeBean>) {
                        (getView() as CollegeContract.BusiCollegePresenter).showBusiColleges(o)
                    }

                    override fun onError(e: Throwable) {
                        (getView() as CollegeContract.BusiCollegePresenter).showBusiColleges(null)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })

    }

    /**
     * Must run before any request method, because both repositories start as null.
     */
    override fun initialize() {
        courseRepository = CourseApiClient()
        bannerRepository = UserRemoteSource()
    }

    /**
     * Drops both repositories, so requests made after this find them null.
     */
    override fun releaseResources() {
        courseRepository = null
        bannerRepository = null
    }

    @JvmField
    var courseRepository: CourseApi? = null
    /**
     * Ad source used by both refresh methods.
     */
    @JvmField
    var bannerRepository: UserApi? = null

    //组装商业学院填充项
    fun buildBusiItems(banner: HttpResult<List<AdBean>>, recomend: HttpResult<List<Course>>, famous: HttpResult<ListResponse<Course>>): List<BusiCollegeBean> {
        // Entries are added in a fixed order: banner, then recommend, then famous. A part is
        // skipped when its data is null or empty. For example, an empty ad list, four recommended
        // courses and a famous page with total 0 give a single RecommendItem.
        val items = ArrayList<BusiCollegeBean>()

        //banner
        banner.data?.run {
            if (this.isNotEmpty()) items.add(BannerItem(this))
        }
        //推荐
        recomend.data?.run {
            if (this.isNotEmpty()) items.add(RecommendItem(this))
        }
        //名师
        famous.data?.run {
            // Only total is checked, so a page with total above 0 is kept even if its rows are
            // null.
            if (this.total > 0) items.add(FamousItem(this))
        }
        return items
    }

    //组装学习大学填充项
    fun buildLearnItems(banner: HttpResult<List<AdBean>>, channel: HttpResult<List<Channel>>, oneDay: HttpResult<ListResponse<Course>>, recommend: HttpResult<List<Course>>): List<LearnCollegeBean> {
        // Builds learn-college entries in this order: at most one banner entry, at most one
        // channel entry, then one entry per recommended course. For example, two ads, a non-empty
        // channel list and three recommended courses give 1 + 1 + 3 = 5 entries.
        val banners = banner.data
        val channels = channel.data
        val items = ArrayList<LearnCollegeBean>()

        //banner
        if (banners?.isNotEmpty() == true) {
            items.add(LearnBannerItem(banners))
        }
        //频道及推荐
        channels?.let {
            if (it.isNotEmpty()) {
                // The channel entry is an anonymous object of view type 2 that keeps the raw
                // channel list and the featured page. It filters the channels and picks the
                // featured course each time its methods are called, not once here.
                val learnItem = object : LearnCollegeBean {
                    override fun channel(): List<Channel>? {
                        return selectChannels(it)
                    }

                    override fun recommend(): Course? {
                        // firstOrNull gives null for an empty rows list, as do a missing page and
                        // missing rows.
                        return oneDay.data?.rows?.firstOrNull()
                    }

                    override fun viewType(): Int? {
                        return 2
                    }

                    override fun banner(): List<AdBean>? {
                        return null
                    }

                    override fun hasRecommend(): Boolean {
                        // Returns true when the recommend response holds a non-empty list;
                        // otherwise it falls back to the interface's default.
                        recommend?.data?.run {
                            if (this.isNotEmpty()) {
                                return true
                            }
                        }
                        return super.hasRecommend()
                    }
                }
                items.add(learnItem)
            }
        }

        //推荐课程
        recommend.data?.let {
            if (it.isNotEmpty()) {
                //依次添加推荐课程
                for (course in it) {
                    items.add(LearnCourseItem(course))
                }
            }
        }

        return items
    }

    //根据id筛选分类
    fun selectChannels(items: List<Channel>?): List<Channel> {
        // Keeps only channels whose id is 5, 6, 7 or 8, in input order, without sorting; ids [2,
        // 7, 5, 9] give [7, 5]. A null input gives an empty list, never null.
        val ascItems = ArrayList<Channel>()
        items?.forEach {
            if (it.id == 5
                    || it.id == 6
                    || it.id == 7
                    || it.id == 8) {
                ascItems.add(it)
            }
        }
        return ascItems
    }

    /**
     * Pages through the channel endpoint for the given type; onCollegePaging calls it when the
     * subject is 9 or more. Results and failures reach CollegeCourseView the same way as in
     * onCollegePaging.
     */
    fun loadSubjectCourses(type: Int, pageNo: Int, pageSize: Int) {
        courseRepository?.getChannelCoursePage(type, pageNo, pageSize)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ListResponse<Course>>() {
                    override fun onSuccess(response: ListResponse<Course>?) {
                        if (response == null) {
                            (getView() as CollegeContract.CollegeCourseView).showCollegeCourses(null, 0)
                        } else {
                            (getView() as CollegeContract.CollegeCourseView).showCollegeCourses(response.rows, response.total)
                        }
                    }

                    override fun onError(e: ApiException) {
                        (getView() as CollegeContract.CollegeCourseView).showCollegeCourses(null, 0)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }


    //打开课程详情
    fun openCourseDetail(context: Context?, course: Course?) {
        // Picks a course type and opens the detail screen; a null course does nothing. isSubject
        // == 1 wins over courseType, and then isOnline == 1 chooses online over the other subject
        // type. Otherwise courseType 1 means video and 2 means audio. Any other course gets a null
        // type, which is still passed to CourseNavigator.
        course?.run {
            var courseType = if (this.isSubject == 1) {
                if (this.isOnline == 1) CourseType.SUBJECT_COLLEGE_ONLINE
                else CourseType.SUBJECT_COLLEGE_UNLINE
            } else if (this.courseType == 1) {
                CourseType.COURSE_VIDEO
            } else if (this.courseType == 2) {
                CourseType.COURSE_AUDIO
            } else null
            CourseNavigator.navigateTo(context, courseType, this.id, this.courseChannelId)
        }
    }

}
