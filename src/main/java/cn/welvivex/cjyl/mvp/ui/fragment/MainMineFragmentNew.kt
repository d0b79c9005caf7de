/*
 * Shows the user's profile page: a PullSeparateRecyclerView driven by MainMineFragmentAdapter, a
 * message-count badge, and buttons that open the news and settings screens. MinePresenter returns
 * data through showProfile, showAccount and showProfileStatus, which push results into the adapter
 * or the badge. Resuming, being shown again, and EventBus events for payments, wallet, user
 * updates and withdrawals make the presenter save or reload the profile. The EventBus subscription
 * lasts from initData to onDestroyView.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.MyNewsActivity
import cn.welvivex.cjyl.mvp.ui.activity.SettingActivity
import cn.welvivex.cjyl.mvp.ui.adapter.MainMineFragmentAdapter
import cn.welvivex.cjyl.widget.PullSeparateRecyclerView
import com.aldavik.common.CommonFragment
import com.aldavik.common.entity.UserBean
import com.aldavik.common.event.JNPaymentEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.event.UpdateUserEvent
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.event.WalletEvent
import com.aldavik.working.event.WithdrawEvent
import contract.ProfileContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.internals.AnkoInternals
import org.greenrobot.eventbus.ThreadMode
import app.presenter2.MinePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils

class MainMineFragmentNew : CommonFragment<MinePresenter>(), ProfileContract.ProfileView {
	override fun getLayoutId(): Int =
		R.layout.fragment_main_mine_new

	override fun createPresenter(): MinePresenter? = MinePresenter(this)

	/**
	 * Assumes initData has already installed MainMineFragmentAdapter; a callback before that point
	 * fails the cast.
	 */
	override fun showProfile(userBean: UserBean) {
		(requireView().findViewById<PullSeparateRecyclerView>(R.id.fragment_main_mine_new_recycler).adapter as MainMineFragmentAdapter).notifyUserChanged(userBean)
	}

	override fun initViews(view: View) {
		// The badge stays hidden until showProfileStatus reports a non-zero count.
		view.findViewById<TextView>(R.id.fragment_main_mine_new_num).visibility = View.GONE
		view.findViewById<FrameLayout>(R.id.fragment_main_mine_new_num_view).setOnClickListener {
			// A click for which DebounceState.isFastClick returns true is dropped without opening
			// anything.
			if (DebounceState.isFastClick()) {
				return@setOnClickListener
			}
			AnkoInternals.internalStartActivity(requireActivity(), MyNewsActivity::class.java, emptyArray())
		}
		view.findViewById<ImageView>(R.id.fragment_main_mine_new_setting_btn).setOnClickListener {
			if (DebounceState.isFastClick()) {
				return@setOnClickListener
			}
			AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, emptyArray())
		}
	}

	override fun initData(savedInstanceState: Bundle?) {
		// Paired with the unregister in onDestroyView, so the subscription covers the same span as
		// the view setup done here.
		EventBus.getDefault().register(this)

		// Integer math scales the screen width minus 30dp by 140/345, multiplying before dividing,
		// then subtracts 47dp. For example, a width of 1080 with 30dp = 90 and 47dp = 141 gives
		// 990 * 140 / 345 = 401, and 401 - 141 = 260.
		val topHeight = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)) * 140 / 345 -
				DimensionUtils.dpToPx(47f)

		// The pull limit is topHeight plus 16dp; with 16dp = 48 in the example above, that is 308.
		requireView().findViewById<PullSeparateRecyclerView>(R.id.fragment_main_mine_new_recycler).setMaxDeltaY(
			topHeight + DimensionUtils.dpToPx(16f))

		requireView().findViewById<PullSeparateRecyclerView>(R.id.fragment_main_mine_new_recycler).layoutManager = LinearLayoutManager(context)

		requireView().findViewById<PullSeparateRecyclerView>(R.id.fragment_main_mine_new_recycler).adapter = MainMineFragmentAdapter()

		// A negative bottom offset on adapter position 1 makes the next item start topHeight
		// pixels higher, so it overlaps the lower part of item 1.
		requireView().findViewById<PullSeparateRecyclerView>(R.id.fragment_main_mine_new_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
			override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
				super.getItemOffsets(outRect, view, parent, state)
				if (parent.getChildAdapterPosition(view) == 1) {
					outRect.bottom = -topHeight
				}
			}
		})

		setLightStatusBar(activity, true)
	}

	override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

	override fun onDestroyView() {
		EventBus.getDefault().unregister(this)
		super.onDestroyView()
	}

	/**
	 * Each payment, wallet and user-update event makes the presenter save the profile on the UI
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: JNPaymentEvent) {
		requireActivity().runOnUiThread { presenter?.saveProfile() }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThreadPayBack(event: WalletEvent?) {
		requireActivity().runOnUiThread { presenter?.saveProfile() }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThreadPayBack(event: PayEvent?) {
		requireActivity().runOnUiThread { presenter?.saveProfile() }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventPushMessage(userEvent: UpdateUserEvent) {
		requireActivity().runOnUiThread { presenter?.saveProfile() }
	}

	/**
	 * A withdrawal event triggers saveProfile only when isRefreshCash is set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventRefresh(event: WithdrawEvent) {
		if (event.isRefreshCash) {
			presenter?.saveProfile()
		}
	}

	/**
	 * Being shown again reloads the profile but, unlike onResume, does not call saveProfile.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (!hidden) {
			setLightStatusBar(activity, true)
			presenter?.loadProfile()
		}
	}

	override fun onResume() {
		super.onResume()
		presenter?.saveProfile()
		presenter?.loadProfile()
	}

	/**
	 * A failed result leaves the adapter unchanged. On success, result may still be null and is
	 * passed on unchanged.
	 */
	override fun showAccount(success: Boolean, result: AccountBean?) {
		if (!success) {
			return
		}
		val recyclerView = requireView().findViewById<PullSeparateRecyclerView>(R.id.fragment_main_mine_new_recycler)
		val adapter = recyclerView.adapter as MainMineFragmentAdapter
		adapter.updateTopItem(recyclerView, result)
	}

	/**
	 * Zero hides the badge, and any other value shows it. Counts above 99 are capped, so 150
	 * displays 99+ while 5 displays 5.
	 */
	override fun showProfileStatus(success: Boolean, num: Int) {
		if (!success) {
			return
		}
		if (num == 0) {
			requireView().findViewById<TextView>(R.id.fragment_main_mine_new_num).visibility = View.GONE
		} else {
			requireView().findViewById<TextView>(R.id.fragment_main_mine_new_num).visibility = View.VISIBLE
		}
		if (num > 99) {
			requireView().findViewById<TextView>(R.id.fragment_main_mine_new_num).text = "99+"
		} else {
			requireView().findViewById<TextView>(R.id.fragment_main_mine_new_num).text = num.toString()
		}
	}
}
