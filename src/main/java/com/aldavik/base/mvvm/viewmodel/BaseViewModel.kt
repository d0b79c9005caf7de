/*
 * Holds a loading-indicator state as LiveData and collects Rx subscriptions for the ViewModel's
 * lifetime. Each Disposable passed to onScopeStart goes into one CompositeDisposable, and
 * onCleared disposes them together. Calling loadingState replaces the observed LoadingConfig, so
 * observers see only the latest request.
 */
package com.aldavik.base.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.nullsafe.ScopeOwner
import com.blankj.utilcode.util.StringUtils
import com.aldavik.base.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import loading.LoadingConfig

/**
 * ViewModel基类，管理加载状态以及订阅的释放
 */
open class BaseViewModel : ViewModel(), ScopeOwner {

    /**
     * Created on the first onScopeStart, so if nothing subscribed it stays null and onCleared
     * disposes nothing.
     */
    private var mDisposables: CompositeDisposable? = null
    private val _loadingModel by lazy { MutableLiveData<LoadingConfig>() }
    val loadingModel: MutableLiveData<LoadingConfig>
        get() = _loadingModel
    fun loadingState(
        showLoading: Boolean = false,
        showDelay: Long = 350,
        dismissDelay: Long = 0,
        loadingContent: String = StringUtils.getString(R.string.base_loading)
    ) {
        // Assigning value requires the main thread. Defaults show nothing, with a 350 ms show
        // delay.
        _loadingModel.value =
            LoadingConfig(showLoading, showDelay, dismissDelay, loadingContent)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite also makes RxJava dispose any Disposable added to it later.
        mDisposables?.dispose()
    }

    override fun onScopeStart(d: Disposable) {
        if (mDisposables == null) {
            mDisposables = CompositeDisposable()
        }
        mDisposables?.add(d)
    }

    override fun onScopeEnd() {
    }
}
