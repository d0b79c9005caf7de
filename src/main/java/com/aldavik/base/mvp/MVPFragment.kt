/*
 * Base fragment for MVP screens. onCreateView inflates getLayoutId() and passes the view to
 * initViews. Then onActivityCreated creates the presenter and calls initData, so views exist
 * before the presenter does. onDestroyView detaches and clears the presenter, so the presenter
 * lives only while the view does. Pause and resume report page start and end to analytics.
 */
package com.aldavik.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle3.components.support.RxFragment
import com.umeng.analytics.MobclickAgent
import base.mvp.BasePresenter
import base.mvp.BaseView

abstract class MVPFragment<P : BasePresenter<out BaseView>> : RxFragment() {

    var presenter: P? = null

    private fun initPresenter() {
        presenter = createPresenter()
    }

    abstract fun createPresenter(): P?

    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)
    abstract fun initData(savedInstanceState: Bundle?)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPresenter()
        initData(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        initViews(view)
        return view
    }


    override fun onDestroyView() {
        presenter?.detachView()
        presenter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName);
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName);
    }
}
