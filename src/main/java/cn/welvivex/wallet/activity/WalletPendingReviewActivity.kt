/*
 * Shows a fixed page that is reached through the ARouter path on the class. afterCreate only reads
 * the lazily inflated binding, which attaches the layout, and then clears the title bar text.
 */
package cn.welvivex.wallet.activity

import android.os.Bundle
import android.view.LayoutInflater
import cn.welvivex.wallet.databinding.ActivityWalletPendingReviewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.base.mvvm.page.BaseActivity

@Route(path = "/wallet/WalletPendingReviewActivity")
class WalletPendingReviewActivity : BaseActivity() {
    private val binding: ActivityWalletPendingReviewBinding by lazy {
        // Inflates the layout through its generated inflate method and sets it as the content view
        val inflated = ActivityWalletPendingReviewBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityWalletPendingReviewBinding
        setContentView(inflated.root)
        inflated
    }
    override fun afterCreate(savedInstanceState: Bundle?) {
        // Reading binding here is what triggers inflation and setContentView, and the empty title
        // leaves the bar without text.
        binding.titleBar.setTitleText("")
    }
}
