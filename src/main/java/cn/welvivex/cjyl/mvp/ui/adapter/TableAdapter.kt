/*
 * Feeds a fixed list of fragments to a pager, one page per list position, with page titles taken
 * from the vararg strings at the same index.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TableAdapter(fm: FragmentManager, list: List<Fragment>, vararg fTitles: String)
    : FragmentPagerAdapter(fm) {

    private var mFragments: List<Fragment>? = list
    private var mTitles: Array<out String>? = fTitles

    override fun getItem(position: Int): Fragment {
        return mFragments!![position]
    }

    override fun getCount(): Int {
        return mFragments!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (mTitles != null) {
            // Titles are matched to fragments by index, so fewer titles than fragments throws for
            // the later pages.
            return mTitles!![position]
        } else {
            return null
        }
    }

    /**
     * Both overrides only delegate to FragmentPagerAdapter.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }
}
