/*
 * Hosts two child fragments in a ViewPager linked to a TabLayout, under a top spacer sized to the
 * status bar height. It stays subscribed to EventBus from onCreate to onDestroy, so push messages
 * can switch the selected tab. It also reapplies the light status bar when it is shown again or
 * resumed.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.MessageBean
import cn.welvivex.cjyl.mvp.ui.adapter.TableAdapter
import com.google.android.material.tabs.TabLayout
import com.aldavik.common.CommonFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import base.mvp.BasePresenter
import base.mvp.BaseView
import org.greenrobot.eventbus.ThreadMode
import app.util.ScreenUtils

class MainCollegeFragment : CommonFragment<BasePresenter<out BaseView>>() {
	/**
	 * Built on first access. Its order must match the tab titles in initViews, because the adapter
	 * pairs pages with titles by index and onEventPushMessage selects tabs by index.
	 */
	val fragments: MutableList<Fragment> by lazy {
		mutableListOf(BusiCollegeFragment.instance, LearnCollegeFragment.instance)
	}

	override fun createPresenter(): BasePresenter<BaseView>? = null

	override fun getLayoutId(): Int =
		R.layout.fragment_main_college

	override fun initViews(view: View) {
		context?.let {
			val height = ScreenUtils.getStatusBarHeight(it)
			// The cast requires the spacer's parent in the layout to be a LinearLayout; any other
			// parent makes it throw.
			val layoutParams = view.findViewById<View>(R.id.fragment_main_college_top_view)
				.layoutParams as LinearLayout.LayoutParams
			layoutParams.height = height
		}
		// childFragmentManager ties the pages to this fragment. The two titles follow the order of
		// fragments.
		val adapter = TableAdapter(childFragmentManager, fragments, *arrayOf("青松商学院", "青松医学院"))
		view.findViewById<ViewPager>(R.id.fragment_main_college_viewpager).adapter = adapter
		view.findViewById<TabLayout>(R.id.fragment_main_college_tab)
			.setupWithViewPager(view.findViewById(R.id.fragment_main_college_viewpager))
		view.findViewById<ViewPager>(R.id.fragment_main_college_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			}

			override fun onPageSelected(position: Int) {
			}
		})
	}

	override fun initData(savedInstanceState: Bundle?) {
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	/**
	 * Registration outlives the view, so each lookup is null-safe and an event that arrives with
	 * no view is dropped. bizType 0x9 selects the first tab and 0x8 the second; any other value
	 * changes nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventPushMessage(pushMsg: MessageBean) {
		if (pushMsg.bizType == 0x9) {
			view?.findViewById<TabLayout>(R.id.fragment_main_college_tab)?.getTabAt(0)?.select()
		} else if (pushMsg.bizType == 0x8) {
			view?.findViewById<TabLayout>(R.id.fragment_main_college_tab)?.getTabAt(1)?.select()
		}
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (!hidden) {
			activity?.let {
				ScreenUtils.setLightStatusBar(it, true)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Posted to run 200 ms later through the spacer view. activity is checked again when it
		// runs, and nothing is posted if the view is gone.
		view?.findViewById<View>(R.id.fragment_main_college_top_view)?.postDelayed({
			activity?.let {
				ScreenUtils.setLightStatusBar(it, true)
			}
		},200)

	}
}
