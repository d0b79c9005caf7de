/*
 * Builds the check-room home screen as one multi-type RecyclerView inside a refresh and paging
 * layout. The list holds a header of shortcut buttons, section titles, quick-check items, today's
 * orders and an empty placeholder. A refresh runs on every onResume and asks the view model for
 * the home list. Each load-more asks for the next page of today's orders, and both LiveData
 * streams append into the same page layout. The fragment stays registered on EventBus from
 * initView until onDestroyView, so BigTree sync events can update the matching order row in place.
 */
package cn.welvivex.cjyl.main.fragment

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.click.clickWithBindCheck
import app.click.setDebouncedClick
import app.image.loadImage
import app.router.DeviceRoutes
import app.router.WebRoutes
import app.ui.common.dpToPx
import app.ui.common.formatYuan
import app.ui.common.genderLabel
import app.ui.common.gone
import app.ui.common.visible
import app.ui.shape.buildShape
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity as startKtx
import item.EmptyItem
import item.RoomHeaderItem
import item.RoomTitleItem
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.ItemQuickCheckBinding
import cn.welvivex.cjyl.databinding.ItemRoomHeaderBinding
import cn.welvivex.cjyl.databinding.ItemRoomTitleBinding
import cn.welvivex.cjyl.databinding.ItemTodayOrderBinding
import cn.welvivex.cjyl.main.activity.ReagentApplicationActivity
import cn.welvivex.cjyl.main.viewmodel.CheckRoomViewModel
import cn.welvivex.device.bigtree.activity.BigTreeScanActivity
import cn.welvivex.device.bigtree.event.BigTreeSyncEvent
import cn.welvivex.device.bigtree.utils.BigTreeManager
import cn.welvivex.device.blood.activity.BloodReportDetailActivity
import cn.welvivex.device.check.activity.CheckBillingActivity
import cn.welvivex.device.check.activity.CheckQrCodeActivity
import cn.welvivex.device.check.model.SelectProjectModel
import cn.welvivex.device.currency.activity.ReportListActivity
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.aldavik.base.databinding.BaseLayoutEmptyBinding
import com.aldavik.base.databinding.BaseRefreshRecycleviewBinding
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import com.aldavik.base.mvvm.pop.AlertPop
import com.aldavik.working.entity.QuickCheckBean
import com.aldavik.working.entity.TodayCheckItemBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Uses the shared refresh-plus-recycler layout; every view is reached through mBinding.
 */
class CheckRoomFragment : BaseFragment(R.layout.base_refresh_recycleview) {
    companion object {
        fun newInstance() = CheckRoomFragment()
    }

    private val mBinding: BaseRefreshRecycleviewBinding by FragmentBindingDelegate(BaseRefreshRecycleviewBinding::class.java)
    private val viewModel: CheckRoomViewModel by viewModels()
    /**
     * Page number of today's orders last requested. Refresh resets it to 1 and load-more
     * increments it before the request, so the first load-more asks for page 2.
     */
    private var pageIndex = 1

    private fun bindListData(list: List<Any>) {
        // Home list results are added with the page layout's default rule for further pages,
        // unlike bindFilteredListData.
        mBinding.page.addData(list)
    }

    /** 仅今日订单页：返回空列表时视为没有更多数据 */
    private fun bindFilteredListData(list: List<Any>) {
        // A non-empty page of any size still allows another load-more.
        mBinding.page.addData(list) { list.isNotEmpty() }
    }

    override fun initView() {
        // Pairs with the unregister in onDestroyView, so a recreated view registers again only
        // after the earlier one unregistered.
        EventBus.getDefault().register(this)
        applyListMargins()
        initAdapter()
        initRefreshAndLoadMore()
        // Observers are attached last, so any data they deliver lands in an adapter whose item
        // types are already registered.
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // Each model class is tied to one layout, and onBind picks the binding and behaviour by
        // checking the model's runtime type in the same order.
        mBinding.rv.linear().setup {
            addType<RoomHeaderItem>(R.layout.item_room_header)
            addType<RoomTitleItem>(R.layout.item_room_title)
            addType<QuickCheckBean>(R.layout.item_quick_check)
            addType<TodayCheckItemBean>(R.layout.item_today_order)

            addType<EmptyItem>(R.layout.base_layout_empty)
            onBind {
                val model = getModel<Any>()
                if (model is RoomHeaderItem) {
                    val binding = getBinding<ItemRoomHeaderBinding>()
                    // The header shortcut buttons use debounced clicks, so a quick double tap
                    // should not open the same screen twice.
                    binding.startCheck.setDebouncedClick {
                        requireActivity().startKtx<CheckBillingActivity>()
                    }
                    binding.checkReport.setDebouncedClick {
                        requireActivity().startKtx<ReportListActivity>()
                    }
                    binding.course.setDebouncedClick {
                        WebRoutes.openWeb(
                            url = "https://course.example",
                            title = "在线课堂",
                        )
                    }

                    binding.medicineApply.setDebouncedClick {
                        requireActivity().startKtx<ReagentApplicationActivity>()
                    }

                } else if (model is RoomTitleItem) {
                    val binding = getBinding<ItemRoomTitleBinding>()
                    binding.root.setText(model.title)
                } else if (model is QuickCheckBean) {
                    val binding = getBinding<ItemQuickCheckBinding>()
                    binding.checkName.text = model.itemName
                    // Price is shown through formatYuan, while the raw price value is what gets
                    // passed on to the QR code screen.
                    binding.price.setText(model.price.formatYuan())

                    binding.root.clickWithBindCheck {
                        // A null serial number is sent as an empty string. The project is rebuilt
                        // from the item's own id, name and price.
                        CheckQrCodeActivity.start(
                            deviceId = model.deviceId,
                            deviceSerialNo = model.deviceSerialNo.orEmpty(),
                            project = SelectProjectModel(
                                itemId = model.itemId,
                                itemName = model.itemName,
                                price = model.price
                            )
                        )
                    }
                } else if (model is TodayCheckItemBean) {
                    val binding = getBinding<ItemTodayOrderBinding>()
                    binding.ivAvatar.loadImage(model.avatar, R.mipmap.base_default_avatar)
                    binding.tvName.text = model.patientName
                    binding.tvOrderStatus.apply {
                        // Each status from 0 to 3 sets its own label plus a text colour and a
                        // 1-unit stroke taken from the same colour resource.
                        when (model.inspectStatus) {
                            0 -> {
                                setText("待支付")
                                setTextColor(ContextCompat.getColor(context, R.color.c_FF0000))
                                setStroke(1, ContextCompat.getColor(context, R.color.c_FF0000), true)
                            }

                            1 -> {
                                setText("待检查")
                                setTextColor(ContextCompat.getColor(context, R.color.c_FF7D00))
                                setStroke(1, ContextCompat.getColor(context, R.color.c_FF7D00), true)
                            }

                            2 -> {
                                setText("已完成")
                                setTextColor(ContextCompat.getColor(context, R.color.c_1BD491))
                                setStroke(1, ContextCompat.getColor(context, R.color.c_1BD491), true)
                            }

                            3 -> {
                                setText("已取消")
                                setTextColor(ContextCompat.getColor(context, R.color.c_F8F8F8))
                                setStroke(1, ContextCompat.getColor(context, R.color.c_F8F8F8), true)
                            }
                        }
                    }

                    binding.tvUserInfo.text =
                        "${model.patientGender.genderLabel()} · ${model.patientAge}岁"
                    binding.tvCheckItemName.text = model.inspectItemName
                    // A running sync takes priority over every status. Otherwise status 1 with
                    // item 5 or 6 offers syncing results, any other status except 2 shows the
                    // report as not out, and status 2 shows it as out. For example, status 1 with
                    // item 3 shows the report as not out.
                    if (model.isSync) {
                        binding.ivSync.visible()
                        binding.tvReportStatus.apply {
                            setTextColor(ContextCompat.getColor(this@onBind.context, R.color.colorAccent))
                            setText("同步中")
                        }
                    } else {
                        binding.ivSync.gone()
                        binding.tvReportStatus.apply {
                            if (model.inspectStatus == 1 && (model.inspectItemId == 5 || model.inspectItemId == 6)) {
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorAccent
                                    )
                                )
                                setText("同步结果")
                            } else if (model.inspectStatus != 2) {
                                setTextColor(ContextCompat.getColor(context, R.color.c_a1a1a1))
                                setText("报告未出")
                            } else {
                                setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                                setText("报告已出")
                            }
                        }
                    }

                    // inspectTime is in milliseconds, and only its hours and minutes are shown.
                    binding.tvCreateTime.text =
                        "开单时间 " + TimeUtils.millis2String(model.inspectTime, "HH:mm")

                    // Status 1 with item 5 or 6 starts a sync when the device is connected, or
                    // else shows an alert. Status 2 opens the BigTree report for items 5 and 6 and
                    // the blood report detail for any other item. Statuses 0 and 3 do nothing on
                    // tap.
                    binding.root.onClick {
                        if (model.inspectStatus == 1 &&
                            (model.inspectItemId == 5 || model.inspectItemId == 6)
                        ) {
                            if (!BigTreeManager.isConnected()) {
                                AlertPop(this@CheckRoomFragment)
                                    .setContent("未发现检测设备，请先连接设备")
                                    .setCancelButton("连接设备") {
                                        this@onBind.context.startKtx<BigTreeScanActivity>()
                                    }
                                    .showPopupWindow()
                            } else {
                                DeviceRoutes.BigTreeSyncRoutes.openBigTreeSync(model.inspectNo)
                            }
                        }
                        if (model.inspectStatus == 2) {
                            if (model.inspectItemId == 5 || model.inspectItemId == 6) {
                                DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(model.inspectNo)
                            } else {
                                BloodReportDetailActivity.start(model.inspectNo)
                            }
                        }
                    }
                } else if (model is EmptyItem) {
                    val binding = getBinding<BaseLayoutEmptyBinding>()
                    (binding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                }
            }
        }
    }

    private fun observeViewModel() {
        // Both streams append into the same page, so home items and order pages share one model
        // list.
        viewModel.listLiveData.observe(viewLifecycleOwner, this::bindListData)
        viewModel.todayCheckItemsLiveData.observe(viewLifecycleOwner, this::bindFilteredListData)
    }

    @Subscribe
    fun onBigTreeSyncEvent(event: BigTreeSyncEvent) {
        // Scans the current models for the first order with the event's inspectNo. It sets that
        // order's isSync, rebinds only that row and stops. If the models are null or nothing
        // matches, nothing changes. For example, sync true for index 4 makes row 4 show the sync
        // icon and label.
        mBinding.rv.bindingAdapter.models?.let {
            for (i in 0 until it.size) {
                if (it[i] is TodayCheckItemBean) {
                    val model = it[i] as TodayCheckItemBean
                    if (model.inspectNo == event.inspectNo) {
                        model.isSync = event.sync
                        mBinding.rv.bindingAdapter.notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops event delivery once the view and mBinding are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Returning from billing, report or sync screens resets paging and reloads the whole list.
        pageIndex = 1
        mBinding.page.refresh()
    }


    private fun initRefreshAndLoadMore() {
        // A refresh loads only the home list; today's orders after it come from load-more pages.
        mBinding.page.onRefresh {
            pageIndex = 1
            viewModel.loadHomeList(
            )
        }
        mBinding.page.onLoadMore {

            // Incremented before the call, so the request always uses the new page number.
            pageIndex++
            viewModel.loadTodayCheckItems(
                pageNum = pageIndex,
                pageSize = 10
            )
        }

    }



    /**
     * 列表左右 12dp 边距。
     */
    private fun applyListMargins() {
        // The RecyclerView's layout params must be MarginLayoutParams, or this cast throws.
        val lp = mBinding.rv.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = 12.dpToPx()
        lp.marginEnd = 12.dpToPx()
        // Gives the list a white background with 12dp rounded corners to match its 12dp side
        // margins.
        mBinding.rv.buildShape {
            setSolidColor(android.graphics.Color.WHITE)
            setCornerRadius(12.dpToPx().toFloat())
        }
    }


}
