/*
 * Fragment that shows its layout through BaseFragment; newInstance takes no arguments, and neither
 * override adds behaviour.
 */
package cn.welvivex.cjyl.main.fragment

import cn.welvivex.cjyl.R
import com.aldavik.base.mvvm.page.BaseFragment

class ShadowImageCenterFragment : BaseFragment(R.layout.fragment_shadow_image_center) {
    companion object {
        fun newInstance() = ShadowImageCenterFragment()
    }

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
