/*
 * Supplies the three patient-list pages of a pager: a letter-indexed list, a label list and a full
 * list, each given the same listener passed to the constructor. The three fragments are created in
 * init and kept in fragments, which getItem hands out. instantiateItem then stores into each slot
 * the fragment the pager really attaches and sets the listener on it again. getLetterPatients and
 * filterPatients reach into those slots by index, so they act on the attached instances. titles
 * and fragments share indices, and getCount is taken from titles.
 */
package com.aldavik.working.mvp.ui.im.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.mvp.ui.fragment.PatientListOfAllFragment
import com.aldavik.working.mvp.ui.fragment.PatientListOfLabelFragment
import com.aldavik.working.mvp.ui.fragment.PatientListOfLetterFragment

import listener.OnPatientListFragmentListener as PatientListFragmentListener

/**
 * 患者通讯录适配器
 */
class PatentAddressBookFragmentAdapter(
    fm: FragmentManager,
    private val fragmentListener: PatientListFragmentListener
) : FragmentPagerAdapter(fm) {

    /**
     * Order must match the fragment order built in init; its size of 3 is the page count returned
     * by getCount.
     */
    private val titles = arrayListOf("已建档", "按标签", "全部")

    /**
     * Built once in init; after a recreation instantiateItem puts the pager's restored pages in
     * their place. Index 0 is the letter list, 1 the label list and 2 the full list, matching
     * titles.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    init {

        // Each fragment gets the listener before the pager ever sees it, so pages created fresh by
        // getItem are wired from the start.
        val letterFragment = PatientListOfLetterFragment()
        letterFragment.setOnPatientListFragmentListener(fragmentListener)
        val labelFragment = PatientListOfLabelFragment()
        labelFragment.setOnPatientListFragmentListener(fragmentListener)
        val allFragment = PatientListOfAllFragment()
        allFragment.setOnPatientListFragmentListener(fragmentListener)

        fragments.add(letterFragment)
        fragments.add(labelFragment)
        fragments.add(allFragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // FragmentPagerAdapter returns a fragment already held by the FragmentManager for this
        // position if there is one (for example after recreation), and only otherwise calls
        // getItem; such a restored instance never passed through init, hence the listener is set
        // again below.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is PatientListOfLetterFragment -> fragment.setOnPatientListFragmentListener(fragmentListener)
            is PatientListOfLabelFragment -> fragment.setOnPatientListFragmentListener(fragmentListener)
            is PatientListOfAllFragment -> fragment.setOnPatientListFragmentListener(fragmentListener)
        }
        // Replacing the slot keeps getLetterPatients and filterPatients pointed at the attached
        // fragment rather than the unused one made in init.
        fragments[position] = fragment as Fragment
        return fragment
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    fun getLetterPatients() : List<AZItemEntity<PatientBean>>? {
        // The cast relies on slot 0 holding the letter list, which init and the pager's position 0
        // both keep.
        val letterFragment = fragments[0] as PatientListOfLetterFragment
        return letterFragment.getAllPatientItems()
    }

    /**
     * 根据关键词搜索患者
     * @param keywords 关键词
     * @param tabPosition tab的位置
     */
    fun filterPatients(keywords: String, tabPosition: Int) {
        // tabPosition must still lie in 0..2, or the lookup below throws.
        if (fragments.isEmpty()) {
            return
        }
        // Only tabs 0 and 2 react: the letter list scrolls to the keywords as a letter, the full
        // list scrolls to a matching patient, and the label tab (1) ignores the search.
        val currentFragment = fragments[tabPosition]
        if (currentFragment is PatientListOfLetterFragment) {
            currentFragment.scrollToLetter(keywords)
        } else if (currentFragment is PatientListOfAllFragment) {
            currentFragment.scrollToPatient(keywords)
        }
    }
}
