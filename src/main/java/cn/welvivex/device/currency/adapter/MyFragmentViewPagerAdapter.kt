package cn.welvivex.device.currency.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的页面适配器：按传入顺序一页一个 Fragment。
 */
class MyFragmentViewPagerAdapter(
    activity: FragmentActivity,
    vararg fragments: Fragment
) : FragmentStateAdapter(activity) {

    private val fragmentList: List<Fragment> = fragments.toList()

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
