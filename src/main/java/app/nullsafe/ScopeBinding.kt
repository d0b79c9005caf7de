/*
 * Extension operators that add threading and ownership to an Rx chain. bindToViewModel reports
 * each subscription's Disposable, and the end of that subscription, to a ScopeOwner. The loading
 * variant adds a loading dialog on top of that, and bindToLifecycleOwner instead disposes on
 * ON_DESTROY. bindLifecycle and attachLifecycle are plain aliases of bindToViewModel.
 */
package app.nullsafe

import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 请求在 io 线程执行、结果回到主线程，订阅交给 owner 保管，结束时通知 owner
 */
fun <T> Observable<T>.bindToViewModel(owner: ScopeOwner): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { owner.onScopeStart(it) }
        .doFinally { owner.onScopeEnd() }
}

fun <T> bindLifecycle(observable: Observable<T>, owner: ScopeOwner): Observable<T> {
    return observable.bindToViewModel(owner)
}

fun <T> attachLifecycle(observable: Observable<T>, owner: ScopeOwner): Observable<T> {
    return observable.bindToViewModel(owner)
}

/**
 * 同 bindToViewModel，另外在请求期间显示 ViewModel 的加载框（订阅时显示，结束时关闭）
 */
fun <T> Observable<T>.bindToViewModelWithLoading(viewModel: BaseViewModel): Observable<T> {
    // The same ViewModel serves as both the scope owner and the host of the loading dialog.
    return bindToViewModel(viewModel)
        .doOnSubscribe { viewModel.loadingState(showLoading = true) }
        .doFinally { viewModel.loadingState(showLoading = false) }
}

/**
 * 页面（Activity / Fragment）上的请求：io 线程执行、主线程回调，页面销毁时取消订阅
 */
fun <T> Observable<T>.bindToLifecycleOwner(owner: LifecycleOwner): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { d ->
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself before disposing, so each subscription adds
                        // one observer and leaves none behind.
                        source.lifecycle.removeObserver(this)
                        d.dispose()
                    }
                }
            })
        }
}
