/*
 * Displays the reagent application screen, titled through the title bar, with its binding inflated
 * by reflection on first access.
 */
package cn.welvivex.cjyl.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import cn.welvivex.cjyl.databinding.ActivityReagentApplicationBinding
import com.aldavik.base.mvvm.page.BaseActivity

class ReagentApplicationActivity : BaseActivity() {
    private val binding by lazy {
        val binding = ActivityReagentApplicationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityReagentApplicationBinding
        setContentView(binding.root)
        binding
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // This first read of binding is what inflates the layout and calls setContentView.
        binding.titleBar.setTitleText("试剂申领")
    }
}
