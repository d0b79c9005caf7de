/*
 * Lists the user's messaging sessions plus an assistant consultation row, refreshed by pull-down
 * and by live recent-contact events. initData registers the contact observer and asks the
 * presenter to load consultations. The presenter answers through onConsultationLoaded, which sets
 * the assistant row, queries sessions from the SDK and passes them to both the adapter and the
 * presenter. The adapter is fetched from the RecyclerView on each use, so getAdapter relies on
 * initViews having installed it. Deletes go through a confirm dialog, and the observer field lets
 * onDestroy unregister.
 */
package com.aldavik.working.mvp.ui.im

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.clinic.mvp.AssistantConsultationContract
import app.image.loadResourceAnimated
import app.presenter3.ConversationPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.mvp.ui.im.adapter.ConversationListAdapter
import com.aldavik.working.mvp.ui.view.SwipeRecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RecentSession
import com.netease.nimlib.sdk.msg.model.RecentSessionList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.aldavik.working.mvp.ui.im.adapter.ConversationListener
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 会话列表
 */
@Route(path = "/wt/consultation")
class ConversationListActivity : CommonActivity<ConversationPresenter>(),
	AssistantConsultationContract.AssistantConsultationView,
	ConversationListener
{

	// Held so onDestroy can pass the same instance with false to unregister.
	private var recentContactObserver: Observer<List<RecentContact>>? = null

	// Returns rxlifecycle's transformer tied to this activity, so streams composed with it end
	// with the activity's lifecycle.
	override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

	override fun getLayoutId(): Int = R.layout.wt_activity_conversation_list

	// The observer is registered before the first load, so contact changes that arrive during the
	// load still reach the adapter.
	override fun initData() {
		observeRecentContacts()
		requestSessions()
	}

	override fun initViews() {
		// 标题栏
		findViewById<TitleTextBarView>(R.id.act_conversation_list_title).
			setTitle("服务咨询")

		findViewById<TitleTextBarView>(R.id.act_conversation_list_title).
			setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
				override fun onBackClick() {
					finish()
				}
			})

		// 初始化下拉刷新控件
		findViewById<SmartRefreshLayout>(R.id.act_conversation_list_refresh).setEnableRefresh(true)
		findViewById<SmartRefreshLayout>(R.id.act_conversation_list_refresh).
			setEnableLoadMore(false)
		// Pull-down reruns the same load after 500 ms; the spinner is stopped by finishRefresh in
		// onConsultationLoaded.
		findViewById<SmartRefreshLayout>(R.id.act_conversation_list_refresh).setOnRefreshListener {
			findViewById<SmartRefreshLayout>(R.id.act_conversation_list_refresh).postDelayed({
				requestSessions()
			}, 500)
		}

		// 初始化RecyclerView
		findViewById<SwipeRecyclerView>(R.id.act_conversation_list_recycler).layoutManager =
			LinearLayoutManager(this)
		findViewById<SwipeRecyclerView>(R.id.act_conversation_list_recycler).adapter =
			ConversationListAdapter(this)
		// The divider uses a drawable resource; the !! throws if it cannot be loaded.
		val divider = DividerItemDecoration(
			this,
			DividerItemDecoration.VERTICAL
		).also {
			val drawable = ContextCompat.getDrawable(
				this,
		 		R.drawable.wt_recycler_view_divider_f2f2f2
			)!!
			it.setDrawable(drawable)
		}
		findViewById<SwipeRecyclerView>(R.id.act_conversation_list_recycler).addItemDecoration(divider)

		// Starts with the empty view hidden; it is shown only after a session query leaves the
		// adapter with no rows.
		updateEmptyView(false)
	}

	private fun observeRecentContacts() {
		NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(
			object : Observer<List<RecentContact>> {
				// Non-chat-room contacts update their row on the UI thread, and every contact the
				// adapter lacks triggers a full reload, so a batch with three unknown contacts
				// starts three loads.
				override fun onEvent(contactList: List<RecentContact>) {
					for (contact in contactList) {
						// 不是聊天室的消息
						if (contact.sessionType !== SessionTypeEnum.ChatRoom) {
							this@ConversationListActivity.runOnUiThread {
								getAdapter().updateContact(contact)
								updateEmptyView(false)
							}
						}
						// 不在缓存里的消息
						if (!getAdapter().containsContact(contact)) {
							requestSessions()
						}
					}
				}
			}.also { recentContactObserver = it }, true
		)
	}

	// Looked up on every call; the cast throws if another adapter type is set.
	private fun getAdapter() =
			findViewById<SwipeRecyclerView>(R.id.act_conversation_list_recycler).
					adapter as ConversationListAdapter

	private fun requestSessions() {
		presenter?.loadConsultations()
	}

	// finishRefresh runs before the canAttach check, so the spinner stops even when canAttach is
	// false, in which case no session query runs and the adapter is unchanged.
	override fun onConsultationLoaded(canAttach: Boolean, bean: AssistantConsultationBean?) {
		findViewById<SmartRefreshLayout>(R.id.act_conversation_list_refresh).finishRefresh()

		if (!canAttach) {
			return
		}

		// The assistant row is set first, then the session list is queried for the time range from
		// 0 to now.
		getAdapter().updateAssistant(bean)

		// 获取所有会话
		NIMClient.getService(MsgService::class.java)
			.queryMySessionList(0, System.currentTimeMillis(), 1, 100, 1).
				setCallback(object : RequestCallback<RecentSessionList> {
					// The adapter gets the sessions converted to RecentContact, while the
					// presenter gets the raw list for filtering.
					override fun onSuccess(p0: RecentSessionList) {
						// 更新RecyclerView数据
						getAdapter().setContacts(
							p0.sessionList.map { it.toRecentContact() }.toMutableList())

						p0.sessionList?.let { sessionList ->
							presenter?.filterRecentSessions(sessionList)
						}

						// itemCount counts every adapter row, so the empty view shows only when
						// the adapter holds no rows at all.
						updateEmptyView(getAdapter().itemCount <= 0)
					}

					// Failures leave the current rows and empty view unchanged.
					override fun onFailed(code: Int) {
					}

					override fun onException(exception: Throwable?) {
					}

				})
	}

	private fun updateEmptyView(showNull: Boolean) {
		if (showNull) {
			findViewById<LinearLayout>(R.id.act_conversation_list_result_null).
					visibility = View.VISIBLE
			findViewById<ImageView>(R.id.act_conversation_list_result_null_img).loadResourceAnimated(
				R.mipmap.wt_msg_result_null
			)
		} else {
			findViewById<LinearLayout>(R.id.act_conversation_list_result_null).
					visibility = View.GONE
		}
	}

	// Closes any open swipe menu; also called when a delete is confirmed.
	override fun finishLoading() {
		findViewById<SwipeRecyclerView>(R.id.act_conversation_list_recycler).closeMenu()
	}

	// Rebinds all rows each time the screen returns to the foreground.
	override fun onResume() {
		super.onResume()
		getAdapter().notifyDataSetChanged()
	}

	override fun onConsultationRefreshed() {
		getAdapter().notifyDataSetChanged()
	}

	// Unregistered before super so the SDK stops calling into this activity.
	override fun onDestroy() {
		recentContactObserver?.let {
			NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(it, false)
		}
		recentContactObserver = null
		super.onDestroy()
	}

	// itemData is typed Any; only RecentSession and AssistantConsultationBean are acted on, and
	// any other type just closes the menu.
	override fun showDeleteDialog(itemData: Any) {
		NormalCentreDialog.newInstance(
			content = "删除后无法进行恢复，您确定要删除此信息么？",
			listener = object : NormalCentreDialog.DialogListener {
				override fun onConfirm() {
					finishLoading()
					when (itemData) {
						is RecentSession -> {
							// The row is removed locally only after the server deletes it. A
							// failed delete leaves the row in place.
							NIMClient.getService(MsgService::class.java)
								.deleteMySession(arrayOf(itemData.sessionId))
								.setCallback(object : RequestCallback<Void?> {
									override fun onSuccess(param: Void?) {
										getAdapter().removeSession(itemData)
									}

									override fun onFailed(code: Int) {
									}

									override fun onException(exception: Throwable?) {
									}
								})
						}
						is AssistantConsultationBean -> {
							// The assistant row is not removed here; it disappears only when
							// onConsultationStatusChanged is called with isClosed true.
							presenter?.startConsultation()
						}
					}
				}
			}
		).show(supportFragmentManager, "delete")
	}

	// An open status is ignored and leaves the assistant row in place.
	override fun onConsultationStatusChanged(isClosed: Boolean) {
		if (!isClosed) {
			return
		}

		getAdapter().removeAssistantItem()
	}

	override fun createPresenter(): ConversationPresenter? = ConversationPresenter(this)

}
