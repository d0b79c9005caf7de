/*
 * Backs a two-tab pager of MallManagerFragment pages. The pages are built once in init, and their
 * titles are matched to them by index.
 */
package com.aldavik.working.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aldavik.working.mvp.ui.fragment.MallManagerFragment

class MallManagerFragmentAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = mutableListOf<MallManagerFragment>()
    private val titles = listOf("自营商品", "分销商品")

    /**
     * The insertion order must match titles: position 0 is newInstance(1), titled "自营商品", and
     * position 1 is newInstance(0), titled "分销商品".
     */
    init {
        fragments.add(MallManagerFragment.newInstance(1))
        fragments.add(MallManagerFragment.newInstance(0))
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * The count comes from fragments, so a fragment added without a title would make getPageTitle
     * throw for that position.
     */
    override fun getCount(): Int {
        return fragments.size
    }
}
