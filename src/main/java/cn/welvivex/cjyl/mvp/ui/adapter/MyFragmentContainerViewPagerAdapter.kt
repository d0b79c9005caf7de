/*
 * Serves a fixed array of fragment instances to a ViewPager2, one page per fragment, with the page
 * position used directly as the array index.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyFragmentContainerViewPagerAdapter(fragment: Fragment, vararg fragments: Fragment) :
    FragmentStateAdapter(fragment) {

    val fragments = fragments

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
