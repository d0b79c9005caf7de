/*
 * Inflates fragment_mine_new through BaseFragment; initView is empty, so no view is wired up.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import cn.welvivex.cjyl.R
import com.aldavik.base.mvvm.page.BaseFragment

class MineNewFragment : BaseFragment(R.layout.fragment_mine_new) {
    override fun initView() {
    }
}
