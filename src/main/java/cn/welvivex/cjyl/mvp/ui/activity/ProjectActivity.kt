/*
 * Hosts two ProjectFragment pages in a ViewPager tied to a TabLayout, under a title bar whose menu
 * opens ProjectFeedbackActivity. The fragments list is built on first access and handed to
 * TableAdapter together with one title per page, in the same order. No presenter is created, and
 * initData picks the starting tab from the launching intent.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.TableAdapter
import cn.welvivex.cjyl.mvp.ui.fragment.ProjectFragment
import com.google.android.material.tabs.TabLayout
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import org.jetbrains.anko.internals.AnkoInternals
import app.presenter2.FeedbackPresenter2

class ProjectActivity : CommonActivity<FeedbackPresenter2>() {
    /**
     * Index 0 holds newInstance(2) and index 1 holds newInstance(1). The tab titles passed in
     * initViews follow this order, so reordering one means reordering the other.
     */
    val fragments by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf<Fragment>(ProjectFragment.newInstance(2), ProjectFragment.newInstance(1))
    }

    public override fun getLayoutId(): Int = R.layout.activity_project
    public override fun initViews() {
        findViewById<TitleTextBarView>(R.id.activity_project_title).setTitle("项目中心")
        findViewById<TitleTextBarView>(R.id.activity_project_title).setMenuText("项目留言")
        findViewById<TitleTextBarView>(R.id.activity_project_title)
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                public override fun onBackClick() {
                    finish()
                }

                public override fun onMenuClick() {
                    AnkoInternals.internalStartActivity(
                        this@ProjectActivity,
                        ProjectFeedbackActivity::class.java,
                        arrayOf<Pair<String, Any?>>()
                    )
                }
            })
        findViewById<ViewPager>(R.id.activity_project_viewpager).setAdapter(
            TableAdapter(
                getSupportFragmentManager(),
                fragments,
                *arrayOf("我的项目", "所有项目")
            )
        )
        // Builds the tabs from the adapter's pages, and getTabAt in initData relies on them.
        findViewById<TabLayout>(R.id.activity_project_tab).setupWithViewPager(
            findViewById<ViewPager>(R.id.activity_project_viewpager)
        )
        findViewById<ViewPager>(R.id.activity_project_viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            public override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            public override fun onPageSelected(position: Int) {}

            public override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    public override fun initData() {
        // An "index" extra of 1 selects the second tab, and a missing extra defaults to 0. An
        // out-of-range value makes getTabAt return null, so the safe call selects nothing.
        findViewById<TabLayout>(R.id.activity_project_tab).getTabAt(
            getIntent().getIntExtra("index", 0)
        )?.select()
    }

    /**
     * Returns null, so presenter stays null for this screen and nothing here uses it.
     */
    public override fun createPresenter(): FeedbackPresenter2? { return null }

}
