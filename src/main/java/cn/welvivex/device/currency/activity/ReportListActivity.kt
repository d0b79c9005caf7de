/*
 * Shows report records on five pages, each a ReportListFragment built with a different integer
 * argument, with a search bar that opens ReportSearchActivity. The pages sit in a ViewPager2 that
 * is linked to a tab layout. The content view is only set the first time mBinding is read, and
 * afterCreate is where that happens.
 */
package cn.welvivex.device.currency.activity

import android.os.Bundle
import android.view.LayoutInflater

import org.jetbrains.anko.internals.AnkoInternals

import cn.welvivex.device.currency.adapter.MyFragmentViewPagerAdapter
import cn.welvivex.device.currency.fragment.ReportListFragment
import cn.welvivex.device.databinding.ActivityReportListBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.aldavik.base.mvvm.page.BaseActivity

import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/device/ReportListActivity")
class ReportListActivity : BaseActivity() {

    // Inflates the binding reflectively and installs its root as the content view
    private val mBinding by lazy {
        // Reading any member of mBinding runs this block once, so the layout is attached on the
        // first read and never again.
        val binding = ActivityReportListBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityReportListBinding
        setContentView(binding.root)
        binding
    }
    /**
     * Page order is -1, 1, 0, 2, 3, which follows the order of the adapter arguments and not the
     * numeric order of the values.
     */
    private val mAllFragment by lazy {
        ReportListFragment.newInstance(-1)
    }
    private val mWaitCheckFragment by lazy {
        ReportListFragment.newInstance(1)
    }
    private val mWaitPayFragment by lazy {
        ReportListFragment.newInstance(0)
    }
    private val mCompleteFragment by lazy {
        ReportListFragment.newInstance(2)
    }
    private val mCancelFragment by lazy {
        ReportListFragment.newInstance(3)
    }

    private fun initSearch() {

        mBinding.llSearch.onClick {
            AnkoInternals.internalStartActivity(this@ReportListActivity, ReportSearchActivity::class.java, arrayOf())
        }
    }

    private fun initViewPager() {
        // Keeps up to two pages on each side of the current one alive, so four of the five
        // fragments can stay created at once.
        mBinding.mViewPager.offscreenPageLimit = 2
        mBinding.mViewPager.adapter = MyFragmentViewPagerAdapter(
                this, mAllFragment, mWaitCheckFragment, mWaitPayFragment, mCompleteFragment,
                mCancelFragment
        )
        // Tabs are matched to pages by index, so the tab order in dslTabLayout has to follow the
        // adapter argument order.
        ViewPager2Delegate.install(mBinding.mViewPager, mBinding.dslTabLayout)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // This is the first read of mBinding, so the content view is set before initViewPager uses
        // the pager.
        mBinding.titleBar.showTitleWithBack("报告记录")

        initViewPager()
        initSearch()
    }
}
