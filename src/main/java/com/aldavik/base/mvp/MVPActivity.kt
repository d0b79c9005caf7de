/*
 * Base activity for MVP screens. onCreate registers the activity on the default EventBus, sets the
 * layout, then calls initViews, createPresenter and initData in that order, so initData can use
 * the presenter but initViews cannot. onDestroy unregisters the activity and detaches and clears
 * the presenter before the superclass call. Pause and resume report page timing to the analytics
 * agent under the concrete class's simple name.
 */
package com.aldavik.base.mvp

import android.os.Bundle
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import base.mvp.BasePresenter
import base.mvp.BaseView
import org.greenrobot.eventbus.EventBus

abstract class MVPActivity<P : BasePresenter<out BaseView>> : RxAppCompatActivity() {

    abstract fun initViews()

    abstract fun initData()

    abstract fun createPresenter(): P?

    abstract fun getLayoutId(): Int

    /**
     * Null before onCreate calls createPresenter and after onDestroy; createPresenter may also
     * return null, so callers must use safe calls.
     */
    var presenter: P? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(getLayoutId())
        initViews()
        initPresenter()
        initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter?.detachView()
        presenter = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    private fun initPresenter() {
        presenter = createPresenter()
    }

}
