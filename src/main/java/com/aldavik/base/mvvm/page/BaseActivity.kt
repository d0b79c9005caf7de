/*
 * Base activity that hands onCreate work to afterCreate right after the superclass call. It also
 * offers a LoadingController that is built on first access and then reused for the activity's
 * lifetime.
 */
package com.aldavik.base.mvvm.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingController

abstract class BaseActivity : AppCompatActivity() {

    val loadingWrapper by lazy { LoadingController() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        afterCreate(savedInstanceState)
    }

    /**
     * 替代 [onCreate] 的方法。
     *
     * @param savedInstanceState [AppCompatActivity.onCreate].
     */
    protected abstract fun afterCreate(savedInstanceState: Bundle?)


}
