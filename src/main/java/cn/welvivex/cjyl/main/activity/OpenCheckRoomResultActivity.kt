/*
 * Shows a result screen with a blank title and one button that opens the bank-card route and then
 * closes this activity. Button taps are debounced per view through the timestamp and view hash
 * kept in ClickRecorder.
 */
package cn.welvivex.cjyl.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import cn.welvivex.cjyl.databinding.ActivityOpenCheckRoomResultBinding
import app.ui.common.ClickGuard as ClickRecorder
import com.aldavik.base.mvvm.page.BaseActivity
import app.router.WalletRoutes

class OpenCheckRoomResultActivity : BaseActivity() {
    /**
     * The generated binding's static inflate is called by reflection. The first access also
     * installs the root as the content view, so the screen stays empty until something reads
     * binding.
     */
    private val binding by lazy {
        val binding = ActivityOpenCheckRoomResultBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityOpenCheckRoomResultBinding
        setContentView(binding.root)
        binding
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleText("")
        val button = binding.stvToBindCard
        button.setOnClickListener {
            // ignore repeated clicks on the same view within 1000 ms
            if (button.hashCode() != ClickRecorder.lastViewHash) {
                ClickRecorder.lastViewHash = button.hashCode()
                ClickRecorder.lastClickTime = System.currentTimeMillis()
            } else {
                // ClickRecorder state is shared, so a tap on another view resets the window. For
                // example, a second tap on this button 800 ms after the first returns early; one
                // at 1200 ms goes through and restarts the window.
                if (System.currentTimeMillis() - ClickRecorder.lastClickTime <= 1000L) {
                    return@setOnClickListener
                }
                ClickRecorder.lastClickTime = System.currentTimeMillis()
            }
           WalletRoutes.BankCardRoutes.openBankCard()
            // Finishing after navigation takes this screen out of the back stack.
            finish()
        }
    }
}
