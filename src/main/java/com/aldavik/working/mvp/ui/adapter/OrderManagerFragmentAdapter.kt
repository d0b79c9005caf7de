/*
 * Supplies four order-list pages to a view pager, each an OrderManagerFragment built from its
 * index 0 to 3, with titles taken from the titles list by position. Only the current page is
 * resumed. getTabView builds a custom tab view from a count and the selected index passed in by
 * the caller.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.aldavik.working.R
import com.aldavik.working.mvp.ui.fragment.OrderManagerFragment

class OrderManagerFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)  {

    /**
     * Indexed in parallel with fragments, so both lists must keep the same order and length.
     */
    private val titles = listOf("全部订单", "待付款", "可使用", "已完成")

    private val fragments = mutableListOf<Fragment>()


    init {
        // All pages are created up front, and each argument is the page index in the same order as
        // the titles.
        this.fragments.add(OrderManagerFragment.createInstance(0))
        this.fragments.add(OrderManagerFragment.createInstance(1))
        this.fragments.add(OrderManagerFragment.createInstance(2))
        this.fragments.add(OrderManagerFragment.createInstance(3))

    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
    @SuppressLint("SetTextI18n", "CutPasteId", "ResourceAsColor")
    fun getTabView(
        context: Context,
        currentIndex: Int,
        position: Int,
        count: Int
    ): View {
        val tabView: View = LayoutInflater.from(context).inflate(R.layout.wt_tab_item_order_layout, null)
        // Tab 0 shows its title alone, while the others append the count: position 2 with count 5
        // gives the third title followed by (5).
        if (position == 0) {
            tabView.findViewById<TextView>(R.id.wt_tab_item_order_title).text = titles[position]
        } else {
            tabView.findViewById<TextView>(R.id.wt_tab_item_order_title).text =
                titles[position] + "(" + count + ")"
        }
        // Only the tab whose position equals currentIndex gets the highlight colour, and the rest
        // get the other colour.
        if (currentIndex == position) {
            tabView.findViewById<TextView>(R.id.wt_tab_item_order_title).setTextColor(
                Color.parseColor("#E94544"))
        } else {
            tabView.findViewById<TextView>(R.id.wt_tab_item_order_title).setTextColor(
                Color.parseColor("#666666")
            )
        }
        return tabView
    }
    override fun getPageTitle(position: Int): CharSequence? {
        // Plain title, without the count that getTabView adds.
        return titles[position];
    }


}
