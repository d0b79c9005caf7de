/*
 * Shows a clinic home screen as one paged, multi-type list: a header card with the user, clinic,
 * QR code and today's date, a poster section with a horizontal category strip and a horizontal
 * poster strip, and a science-article section that grows page by page. initView sets the list
 * margins, builds the adapter, registers the observers and then calls showLoading on the BRV page
 * layout, which by default runs its onRefresh block to request the home data. The observers write
 * results back into the list: the merged list and science pages through addData, posters by
 * replacing the PosterItem's list, and the friend count into the header. currentPage and
 * selectedId are shared by the refresh and load-more handlers and the category strip, so a refresh
 * resets both. Every click goes through one shared throttle and then an access check before it
 * acts.
 */
package cn.welvivex.cjyl.main.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.FragmentCloudClinicNewBinding
import cn.welvivex.cjyl.main.activity.HealthCalendarActivity
import cn.welvivex.cjyl.main.viewmodel.CloudClinicViewModel
import cn.welvivex.cjyl.main.viewmodel.MainViewModel
import cn.welvivex.cjyl.main.viewmodel.WorkbenchViewModel
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.makeramen.roundedimageview.RoundedImageView
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import com.aldavik.base.mvvm.widget.MediumTextView
import com.aldavik.base.mvvm.widget.ShapeTextView
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ScienceBean
import app.navigation.AppPrefs
import app.navigation.H5Router
import com.drake.brv.utils.divider
import ui.dialog.StoreGuard
import app.image.loadImage
import app.image.loadBitmap
import org.jetbrains.anko.internals.AnkoInternals
import model.HeaderItem
import model.PosterItem
import model.PosterTitleItem
import model.PosterTypeItem
import model.ScienceTitleItem
import app.router.ClinicRoutes
import app.ui.common.dpToPx
import app.ui.common.formatDate
import app.download.MiniProgramShare
import app.ui.common.ClickGuard

class CloudClinicFragment : BaseFragment(R.layout.fragment_cloud_clinic_new) {

    companion object {
        fun newInstance(): CloudClinicFragment {
            return CloudClinicFragment()
        }
    }

    private val mBinding by FragmentBindingDelegate(FragmentCloudClinicNewBinding::class.java)

    /**
     * Scoped to the parent fragment, so it is null when this fragment has no parent; every use
     * goes through ?., which makes the touch handlers post nothing in that case. Because it is
     * lazy, the lookup happens on the first touch, not at creation.
     */
    private val workbenchViewModel: WorkbenchViewModel? by lazy {
        parentFragment?.let { ViewModelProvider(it).get(WorkbenchViewModel::class.java) }
    }
    private val cloudClinicViewModel by viewModels<CloudClinicViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Science page index: a refresh sets it to 1 and each load-more increments it before
     * requesting, so the first load-more asks for page 2 with 10 rows.
     */
    private var currentPage = 1
    /**
     * Id of the poster category the user picked. Empty means nothing is picked, so the category
     * strip checks its first entry when it binds.
     */
    private var selectedId = ""

    /**
     * Observers are registered before initData starts loading, so the first results from the view
     * model already have a receiver.
     */
    override fun initView() {
        // 设置列表边距与分割线
        applyListMargins()
        // 初始化列表
        initList()
        // 初始化数据观察
        initObserver()
        // 初始化请求数据
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置分页列表的左右边距与分割线。
     */
    private fun applyListMargins() {
        // The cast requires rvList's parent to give MarginLayoutParams and throws
        // ClassCastException otherwise; the 12dp side margins are set on it directly.
        val params = mBinding.rvList.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 12.dpToPx()
        params.marginEnd = 12.dpToPx()
        // -1 is the ARGB int 0xFFFFFFFF, so each 12dp gap between rows is drawn opaque white.
        mBinding.rvList.divider {
            setColor(-1)
            setDivider(12.dpToPx())
        }
    }

    fun initData() {
        mBinding.mPageRefreshLayout.showLoading()
    }

    /**
     * The touch listeners on the two horizontal strips never call performClick, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initList() {
        //正常的分页列表
        mBinding.rvList.linear().setup {
            // BRV uses each layout id as the view type, so itemViewType in onBind equals one of
            // these layouts, and the when below switches on it to decide which model to read.
            addType<HeaderItem>(R.layout.item_cloud_clinic_header)
            addType<PosterTitleItem>(R.layout.item_poster_title)
            addType<PosterTypeItem>(R.layout.item_poster_type)
            addType<PosterItem>(R.layout.item_poster)
            addType<ScienceTitleItem>(R.layout.item_science_title)
            addType<ScienceBean>(R.layout.item_science_article)

            onBind {
                when (itemViewType) {
                    R.layout.item_cloud_clinic_header -> {
                        val header = getModel<HeaderItem>()
                        findView<TextView>(R.id.tvUsername).text = header.username
                        findView<MediumTextView>(R.id.tvClinicName).text = header.clinicName
                        findView<TextView>(R.id.tvFansNum).text = header.fansNum.toString()
                        // The same values are written both to the row's views and to matching
                        // views in the fragment's own binding, the layout whose clUserCard is
                        // later passed to shareScreenshot.
                        header.qrBitmap?.let { bitmap ->
                            findView<ImageView>(R.id.wt_holder_poster_template_viewer_qr)
                                .loadBitmap(bitmap)
                            mBinding.wtHolderPosterTemplateViewerQr.loadBitmap(bitmap)
                        }

                        findView<ImageView>(R.id.iv_avatar).loadImage(AppPrefs.userHead, R.mipmap.base_default_avatar)
                        mBinding.ivAvatar.loadImage(AppPrefs.userHead, R.mipmap.base_default_avatar)

                        findView<MediumTextView>(R.id.tv_nickname).text = header.nickname
                        mBinding.tvNickname.text = header.nickname
                        findView<TextView>(R.id.tv_clinic_name).text = header.clinicName
                        mBinding.tvClinicName.text = header.clinicName

                        mBinding.ivPosterPic.loadImage(header.mClinicTopImg?.pic)
                        findView<ImageView>(R.id.ivTodayCalendar).loadImage(
                            header.mClinicTopImg?.pic
                        )
                        // Built from the current time at bind time, so on March 7 the month view
                        // shows "03/" and the day view "07". They change only when this row is
                        // bound again.
                        val currentDate = TimeUtils.millis2String(TimeUtils.getNowMills(), "MM") + "/"
                        findView<TextView>(R.id.tvMonth).text = currentDate
                        findView<TextView>(R.id.tvDay).text =
                            TimeUtils.millis2String(TimeUtils.getNowMills(), "dd")
                        findView<View>(R.id.tvOneKeyForward).apply {
                            // If StoreGuard.checkAccess returns true, the click stops here;
                            // otherwise the screenshot is shared only when the top image and its
                            // pic are both present.
                            setOnClickListener(throttled(this, 1000L) {
                                if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                                if (header.mClinicTopImg != null && header.mClinicTopImg?.pic != null) {
                                    cloudClinicViewModel.shareScreenshot(mBinding.clUserCard)
                                }
                            })
                        }
                        findView<View>(R.id.cardTodayCalendar).apply {
                            setOnClickListener(throttled(this, 1000L) {
                                if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                                // Starts HealthCalendarActivity with no intent extras.
                                AnkoInternals.internalStartActivity(
                                    requireActivity(),
                                    HealthCalendarActivity::class.java,
                                    emptyArray()
                                )
                            })
                        }
                        findView<View>(R.id.mJumpClinic).apply {
                            setOnClickListener(throttled(this, 1000L) {
                                if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                                ClinicRoutes.openClinicManagerNew()
                            })
                        }
                        findView<View>(R.id.tvInvitationFollow).apply {
                            setOnClickListener(throttled(this, 1000L) {
                                if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                                // Returns quietly if the fragment is no longer attached to an
                                // activity.
                                val activity =
                                    this@CloudClinicFragment.activity ?: return@throttled
                                // With no current user or no clinic name, the title is just the
                                // fixed suffix.
                                val title =
                                    (AppPrefs.currentUserValue?.clinicName ?: "") + " - 找身边医生，查健康宝典"
                                MiniProgramShare.shareMiniProgram(
                                    activity,
                                    title,
                                    AppPrefs.shareCoverUrl,
                                    AppPrefs.buildHomePath(),
                                )
                            })
                        }
                    }
                    R.layout.item_poster_title -> {
                        findView<View>(R.id.mRoot).apply {
                            setOnClickListener(throttled(this, 1000L) {
                                if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                                ClinicRoutes.openAppointmentList()
                            })
                        }
                    }
                    R.layout.item_poster_type -> {
                        findView<RecyclerView>(R.id.rvPosterType).apply {
                            // 按下或移动时通知 false，抬起时通知 true
                            setOnTouchListener(
                                fun(view: View, event: MotionEvent): Boolean {
                                    // Posts false to the workbench while a finger is down or
                                    // moving on the strip and true on up or cancel. Returning
                                    // false leaves the event to the RecyclerView, so it still
                                    // scrolls. postValue delivers on the main thread later, not
                                    // synchronously.
                                    if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                                        workbenchViewModel?.enabledLiveData?.postValue(false)
                                    } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                                        workbenchViewModel?.enabledLiveData?.postValue(true)
                                    }
                                    return false
                                },
                            )

                            // A new nested adapter is set up every time this row binds, and its
                            // models are replaced with the current posterTypeList.
                            linear(RecyclerView.HORIZONTAL).setup {
                                addType<PosterBean>(R.layout.item_poster_category)
                                onBind {
                                    val bean = getModel<PosterBean>()
                                    val tvType = findView<ShapeTextView>(R.id.tvType)
                                    // clickFlag 0 means selected and gets the tinted fill with
                                    // accent text; any other value gets the grey fill with dark
                                    // text.
                                    if (bean.clickFlag == 0) tvType.setSolidColor(
                                        ContextCompat.getColor(
                                            tvType.context,
                                            R.color.c_1a4969FF
                                        ), true
                                    ) else {
                                        tvType.setSolidColor(
                                            ContextCompat.getColor(tvType.context, R.color.c_f6f6f6),
                                            true,
                                        )
                                    }
                                    val tvTypeName = findView<MediumTextView>(R.id.tvTypeName)
                                    if (bean.clickFlag == 0) tvTypeName.setTextColor(
                                        ContextCompat.getColor(
                                            tvTypeName.context,
                                            R.color.colorAccent
                                        )
                                    ) else {
                                        tvTypeName.setTextColor(
                                            ContextCompat.getColor(
                                                tvTypeName.context,
                                                R.color.c_040404
                                            )
                                        )
                                    }
                                    tvTypeName.text = bean.name
                                }
                                // Maps the check state to clickFlag (checked gives 0, unchecked
                                // gives 1) and rebinds that one position so its colors follow.
                                onChecked { position, checked, allChecked ->
                                    getModel<PosterBean>(position).clickFlag = if (!checked) 1 else 0
                                    notifyItemChanged(position)
                                }
                                // Tapping the already-selected category does nothing. Otherwise,
                                // in single mode, setChecked also unchecks the previous entry,
                                // which fires onChecked for it. The tap then loads the first page
                                // of 5 posters for the id and records it. With a null id, only the
                                // check changes.
                                R.id.tvType.onClick {
                                    val model = getModel<PosterBean>(modelPosition)
                                    if (model.clickFlag == 0) {
                                        return@onClick
                                    }
                                    setChecked(modelPosition, true)
                                    model.id?.let {
                                        cloudClinicViewModel.loadClinicPosters(1, 5, it)
                                        selectedId = it
                                    }
                                }
                                // At most one category can be checked at a time.
                                singleMode = true
                            }.models = getModel<PosterTypeItem>().posterTypeList

                            // Every time this row is bound, the selected category (or the first
                            // one if none is selected) is checked after the models have been replaced.
                            val checkedIndex = bindingAdapter.models
                                ?.indexOfFirst { (it as? PosterBean)?.id == selectedId }
                                ?.takeIf { it >= 0 } ?: 0
                            // bindingAdapter here is the category strip's adapter, because this
                            // runs inside apply on rvPosterType. This check updates the highlight
                            // but does not call loadClinicPosters, so the poster strip keeps
                            // whatever list PosterItem already holds.
                            bindingAdapter.setChecked(checkedIndex, true)
                        }
                    }
                    R.layout.item_poster -> {
                        // Same touch handling as the category strip, so dragging posters also
                        // toggles the workbench flag.
                        findView<RecyclerView>(R.id.rvPoster).apply {
                            // 按下或移动时通知 false，抬起时通知 true
                            setOnTouchListener(
                                fun(view: View, event: MotionEvent): Boolean {
                                    if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                                        workbenchViewModel?.enabledLiveData?.postValue(false)
                                    } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                                        workbenchViewModel?.enabledLiveData?.postValue(true)
                                    }
                                    return false
                                },
                            )

                            linear(RecyclerView.HORIZONTAL).setup {
                                addType<ClinicPostersBean>(R.layout.item_poster_pic)
                                onBind {
                                    findView<RoundedImageView>(R.id.ivPosterPic).apply {
                                        this.loadImage(
                                            (getModel<ClinicPostersBean>()).pic
                                        )
                                        setOnClickListener(throttled(this, 1000L) {
                                            if (StoreGuard.checkAccess(this.context as FragmentActivity)) return@throttled
                                            // Passes parentId, posterCategoryId and id as strings
                                            // to open the template editor for the tapped poster.
                                            ClinicRoutes.openClinicPosterTemplate(
                                                getModel<ClinicPostersBean>().parentId.toString(),
                                                getModel<ClinicPostersBean>().posterCategoryId.toString(),
                                                getModel<ClinicPostersBean>().id.toString()
                                            )
                                        })
                                    }
                                }
                            }.models = getModel<PosterItem>().posterList
                        }
                    }
                    // The whole title row opens the popular-science H5 page.
                    R.layout.item_science_title -> {
                        val mRoot = findView<View>(R.id.mRoot)
                        mRoot.setOnClickListener(throttled(mRoot, 1000L) {
                            if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                            H5Router.openPopularScience()
                        })
                    }
                    R.layout.item_science_article -> {
                        val mRoot = findView<View>(R.id.mRoot)
                        val model = getModel<ScienceBean>()
                        findView<TextView>(R.id.tvTitle).text = model.title
                        findView<ImageView>(R.id.ivImage).loadImage(model.picCover)
                        // A null createTime sets null text, which leaves the date view empty.
                        findView<TextView>(R.id.tvCreateTime).text =
                            model.createTime?.formatDate()
                        mRoot.setOnClickListener(throttled(mRoot, 1000L) {
                            if (StoreGuard.checkAccess(this@onBind.context as FragmentActivity)) return@throttled
                            // Opens the article by its id converted to a string.
                            H5Router.openArticleDetail(model.id.toString())
                        })
                    }
                }
            }
        }

        mBinding.mPageRefreshLayout.apply {
            // A refresh resets paging and the category choice, then reloads the home list; the
            // results arrive through mergedListLiveData.
            onRefresh {
                currentPage = 1
                selectedId = ""
                cloudClinicViewModel.loadHomeData()
            }
            // Requests the next page of 10 science rows; the results arrive through
            // scienceLiveData.
            onLoadMore {
                currentPage++
                cloudClinicViewModel.loadScience(currentPage, 10)
            }
        }
    }

    // 同一视图在间隔时间内的重复点击会被忽略
    private fun throttled(
        view: View,
        interval: Long,
        action: () -> Unit
    ) = View.OnClickListener {
        // The last view hash and click time live in the shared ClickGuard, so the throttle applies
        // across all views. A tap on a different view runs at once. A repeat on the same view runs
        // only once more than interval ms have passed since the last tap that ran. For example,
        // with view A at t=0 (runs), A at 600 (ignored) and A at 1200 (runs), the ignored tap does
        // not move the timestamp.
        val hash = view.hashCode()
        if (hash != ClickGuard.lastViewHash) {
            ClickGuard.lastViewHash = hash
            ClickGuard.lastClickTime = System.currentTimeMillis()
            action.invoke()
        } else {
            if (System.currentTimeMillis() - ClickGuard.lastClickTime > interval) {
                ClickGuard.lastClickTime = System.currentTimeMillis()
                action.invoke()
            }
        }
    }

    fun initObserver() {

        cloudClinicViewModel.clinicPostersLiveData.observe(viewLifecycleOwner) {
            // The cast is non-null, so it throws if no PosterItem row exists, and rows!! throws if
            // the response has no rows. Only position 3 is notified, so the PosterItem must sit at
            // index 3 for its strip to redraw.
            val posterItem = mBinding.rvList.bindingAdapter.models?.firstOrNull { it is PosterItem } as PosterItem
            posterItem.posterList = it.rows!!.toList()
            mBinding.rvList.bindingAdapter.notifyItemChanged(3)
        }

        cloudClinicViewModel.scienceLiveData.observe(
            viewLifecycleOwner
        ) { bean ->
            // 正常数据
            mBinding.mPageRefreshLayout.addData(bean.rows) { !bean.rows.isNullOrEmpty() }
        }

        cloudClinicViewModel.mergedListLiveData.observe(
            viewLifecycleOwner
        ) {
            // 正常数据
            mBinding.mPageRefreshLayout.addData(it)
        }

        mainViewModel.userLiveData.observe(viewLifecycleOwner) {
            // Reads index 0 directly, so an empty model list throws. A first row that is not a
            // HeaderItem skips the count update, but position 0 is still notified.
            val holder = mBinding.rvList.bindingAdapter.models?.get(0) as? HeaderItem
            holder?.fansNum = it.friendsTotals
            mBinding.rvList.bindingAdapter.notifyItemChanged(0)
        }
    }
}
