/*
 * Builds the study home page: a status bar spacer, a pull-to-refresh container, and a column of
 * section views that each render one part of a StudyCombineBean. HomePresenter2 loads that bean in
 * initData and on every pull, then calls showStudyCombine. That method ends the refresh and hands
 * each section its slice. The top view's auto play runs between onResume and onPause.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.StudyCombineBean
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyClinicOperationView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyDailyLessonView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyGoldTeacherView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyMingYiView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyNewLessonsView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyNewsView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudySeriesCourseView
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyTopView
import com.aldavik.common.CommonFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.StudyContract
import app.presenter2.HomePresenter2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.trello.rxlifecycle3.LifecycleTransformer
import app.util.ScreenUtils

class MainStudyFragment : CommonFragment<HomePresenter2>(), StudyContract.StudyView {
	override fun createPresenter(): HomePresenter2? = HomePresenter2(this)

	override fun getLayoutId(): Int =
		R.layout.fragment_main_study

	override fun initViews(view: View) {
		context?.let {
			val height = ScreenUtils.getStatusBarHeight(it)
			// The cast requires the spacer's parent in the layout to be a LinearLayout.
			val layoutParams = view.findViewById<View>(R.id.fragment_main_study_status_bar_view)
				.layoutParams as LinearLayout.LayoutParams
			layoutParams.height = height
		}
		// Load more is off, so only a pull-down refresh reaches onRefresh and reloads the data.
		view.findViewById<SmartRefreshLayout>(R.id.fragment_main_study_refresh).setEnableLoadMore(false)
			.setOnRefreshListener(this::onRefresh)
	}

	override fun initData(savedInstanceState: Bundle?) {
		setLightStatusBar(activity, true)
		presenter?.loadStudyCombine()
	}

	override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (!hidden) {
			setLightStatusBar(activity, true)
		}
	}

	private fun refreshData() {
		setLightStatusBar(activity, true)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Auto play is stopped here and restarted in onResume, so it runs only while the fragment
		// is resumed.
		requireView().findViewById<MainHomeStudyTopView>(R.id.fragment_main_study_top_view).stopAutoPlay()
	}

	override fun onResume() {
		super.onResume()
		// The light status bar is reapplied 200 ms later through refreshData, posted on the spacer
		// view. If there is no view, nothing is posted.
		view?.findViewById<View>(R.id.fragment_main_study_status_bar_view)?.postDelayed(this::refreshData, 200)
		requireView().findViewById<MainHomeStudyTopView>(R.id.fragment_main_study_top_view).startAutoPlay()
	}

	/**
	 * 学习页数据
	 */
	override fun showStudyCombine(success: Boolean, result: StudyCombineBean?) {
		// The refresh indicator is finished before the success check, so a failed load still ends
		// the pull animation.
		requireView().findViewById<SmartRefreshLayout>(R.id.fragment_main_study_refresh).finishRefresh()
		if (!success) {
			return
		}
		// A success with a null result still reaches every section, and each one receives null.
		// The mapping is fixed here: banners and live go to the top view, channel4 through
		// channel8 go to the next five views in order, then the daily course, then the news.
		requireView().findViewById<MainHomeStudyTopView>(R.id.fragment_main_study_top_view).bindData(result?.bannerList, result?.liveBean)
		requireView().findViewById<MainHomeStudyNewLessonsView>(R.id.fragment_main_study_new_lessons_view).bindRecommend(result?.channel4)
		requireView().findViewById<MainHomeStudyClinicOperationView>(R.id.fragment_main_study_clinic_operation_view).bindData(result?.channel5)
		requireView().findViewById<MainHomeStudySeriesCourseView>(R.id.fragment_main_study_series_course_view).bindChannel(result?.channel6)
		requireView().findViewById<MainHomeStudyMingYiView>(R.id.fragment_main_study_ming_yi_view).bindChannel(result?.channel7)
		requireView().findViewById<MainHomeStudyGoldTeacherView>(R.id.fragment_main_study_gold_teacher_view).bindChannel(result?.channel8)
		requireView().findViewById<MainHomeStudyDailyLessonView>(R.id.fragment_main_study_daily_lesson_view).bindCourse(result?.oneDayCourse)
		requireView().findViewById<MainHomeStudyNewsView>(R.id.fragment_main_study_news_view).bindNews(result?.newsList)
	}

	/**
	 * The layout argument is ignored; a pull always reloads the whole bean.
	 */
	private fun onRefresh(it: RefreshLayout) {
		presenter?.loadStudyCombine()
	}
}
