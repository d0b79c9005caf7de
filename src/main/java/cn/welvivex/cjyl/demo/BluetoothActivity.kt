/*
 * Activity whose afterCreate hook calls initViews and then initData, both of which have empty
 * bodies.
 */
package cn.welvivex.cjyl.demo

import android.os.Bundle
import com.aldavik.base.mvvm.page.BaseActivity

class BluetoothActivity : BaseActivity() {

    override fun afterCreate(savedInstanceState: Bundle?) {
        initViews()
        initData()
    }

    fun initData() {

    }

    fun initViews() {

    }
}
