/*
 * Shows the patient address book: a ViewPager of patient pages kept in step with a tab bar, a
 * letter side bar, and search, blacklist, add and send buttons whose listeners hold a reference
 * back to this fragment. initViews wires the buttons and the letter bar, and initPager, run from
 * initData, builds the pager adapter. The search listener and the letter bar read adapter, which
 * stays null until initPager runs. Pager callbacks keep currentPage, which tells the adapter which
 * page a chosen letter filters. Scroll callbacks slide the send button out and back in.
 */
package com.aldavik.working.mvp.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.aldavik.common.CommonFragment
import com.aldavik.working.R
import com.aldavik.working.mvp.ui.im.adapter.PatentAddressBookFragmentAdapter
import com.aldavik.working.mvp.ui.view.AZHintSideBar
import com.aldavik.working.mvp.ui.view.AZSideBar
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.clinic.mvp.PatientAddressBookContract
import app.presenter3.PatientAddressBookPresenter
import kotlinx.android.synthetic.main.wt_fragment_patient_address_book.*
import app.ui.common.withFragmentStatusBar as statusBar
import listener.OnPatientListFragmentListener as AddressBookCallback
import com.trello.rxlifecycle3.LifecycleTransformer

class PatientAddressBookFragment : CommonFragment<PatientAddressBookPresenter>(), PatientAddressBookContract.View,
    AddressBookCallback {

    /**
     * Written by onPageSelected and also by onPageScrolled. During a drag, onPageScrolled reports
     * the left-hand page.
     */
    private var currentPage = 0

    override fun onResume() {
        super.onResume()
        statusBar {
            setLightStatusBar(true)
        }
    }

    /**
     * Hands the fragment's RxLifecycle transformer to callers of the contract's View interface, so
     * streams bound with it end with this fragment's lifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    @SuppressLint("SetTextI18n")
    override fun updateTotalCount(totalCount: Int) {
        wt_fragment_patient_address_book_num.text = "共有${totalCount}名患者"
    }

    override fun updateArchivedCount(archivedCount: Int) {
        tvCompleteInfoUser.text = "已建档(${archivedCount})"
    }


    /**
     * Both callbacks replay one cached AnimationSet each. The button's resting state between them
     * comes from fillAfter in the providers.
     */
    override fun onScrollStart() {
        wt_fragment_patient_address_book_send.startAnimation(scrollOutAnimation)
    }

    override fun onScrollEnd() {
        wt_fragment_patient_address_book_send.startAnimation(scrollInAnimation)
    }

    /*消失动画*/
    val scrollOutAnimation: AnimationSet by lazy(ScrollOutAnimationProvider)

    /*显示动画*/
    val scrollInAnimation: AnimationSet by lazy(ScrollInAnimationProvider)

    /**
     * Set in initPager and read by the letter bar and by SearchClickListener.
     */
    var adapter: PatentAddressBookFragmentAdapter? = null

    override fun getLayoutId(): Int = R.layout.wt_fragment_patient_address_book

    override fun createPresenter(): PatientAddressBookPresenter? = PatientAddressBookPresenter(this)

    /**
     * Sets the title bar height to the status bar height, skipped when context is null. It then
     * attaches the debounced listeners, each with a 1000 ms window, and sets up the letter bar.
     */
    override fun initViews(view: View) {
        context?.let {
            val params = view.findViewById<View>(R.id.wt_fragment_patient_address_book_title_bar).layoutParams as LinearLayout.LayoutParams
            params.height = ScreenUtils.getStatusBarHeight(it)
        }

        //搜索
        val search = view.findViewById<TextView>(R.id.wt_fragment_patient_address_book_search)
        search.setOnClickListener(
            SearchClickListener(
                search,
                1 * 1000L,
                this
            )
        )

        //黑名单
        val black = view.findViewById<TextView>(R.id.wt_fragment_patient_address_book_black)
        black.setOnClickListener(
            BlackListClickListener(
                black,
                1 * 1000L,
                this
            )
        )

        //添加
        val add = view.findViewById<TextView>(R.id.wt_fragment_patient_address_book_add)
        add.setOnClickListener(
            AddClickListener(
                add, 1 * 1000L, this
            )
        )
        //小屏手机缩小发送按钮
        val send = view.findViewById<ImageView>(R.id.wt_fragment_patient_address_book_send)
        // On screens whose screenHeight1 is 1280 or less, the send button shrinks to 60 by 60 dp.
        if(ScreenUtils.screenHeight1 <= 1280){
            (send.layoutParams as CoordinatorLayout.LayoutParams).width = DimensionUtils.dpToPx(60f)
            (send.layoutParams as CoordinatorLayout.LayoutParams).height = DimensionUtils.dpToPx(60f)
        }

        //发送消息
        send.setOnClickListener(
            SendClickListener(
                send, 1 * 1000L, this
            )
        )
        bindLetterBar(view)
    }

    fun bindLetterBar(view: View) {
        val letters = view.findViewById<AZHintSideBar>(R.id.wt_fragment_patient_address_book_letter_bar)

        //适配一下小屏幕手机
        if(ScreenUtils.screenHeight1 <= 1280){
            // Uses the same 1280 threshold: the letter bar gets a 110 dp top margin and a 60 dp
            // bottom margin.
            letters.layoutParams.apply {
                (this as CoordinatorLayout.LayoutParams).topMargin = DimensionUtils.dpToPx(110f)
            }
            letters.layoutParams.apply {
                (this as CoordinatorLayout.LayoutParams).bottomMargin = DimensionUtils.dpToPx(60f)
            }
        }

        letters.setOnChooseLetterChangedListener(object : AZSideBar.OnLetterChangedListener {
            override fun onLetterChanged(s: String) {
                // Letters chosen before the adapter exists are ignored by the safe call.
                adapter?.filterPatients(s, currentPage)
            }

            override fun onTouchReleased() {}
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        initPager()
    }

    fun initPager() {
        wt_fragment_patient_address_book_letter_bar.visibility = View.VISIBLE
        wt_fragment_patient_address_book_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                System.out.println("position：$position - positionOffset：$positionOffset - positionOffsetPixels$positionOffsetPixels")
                //第0、2页带字母索引栏，滑动时渐隐
                if (position == 0 || position == 2) {
                    // Fades the letter bar while dragging off page 0 or 2. Offset 0.1 gives alpha
                    // 0.4, and alpha reaches 0 at offset 1/6, about 0.167.
                    wt_fragment_patient_address_book_letter_bar.alpha = 1 - positionOffset * 6
                }
                currentPage = position
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab bar in step with swipes. TabSelectionHandler handles the other
                // direction, from tab to pager.
                mTabLayout.setCurrentItem(position)
                // Only pages 0 and 2 show the letter bar. Every other page hides it with GONE.
                if(position == 0 || position == 2){
                    wt_fragment_patient_address_book_letter_bar.visibility = View.VISIBLE
                }else{
                    wt_fragment_patient_address_book_letter_bar.visibility = View.GONE
                }
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Keeps up to three pages on each side of the current one instead of recreating them.
        wt_fragment_patient_address_book_pager.setOffscreenPageLimit(3)
        adapter = PatentAddressBookFragmentAdapter(this.childFragmentManager, this)
        wt_fragment_patient_address_book_pager.adapter = adapter
        //切换选中tab
        mTabLayout.configTabLayoutConfig {

            onSelectIndexChange = TabSelectionHandler(this@PatientAddressBookFragment)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
