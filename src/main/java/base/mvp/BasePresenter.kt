/*
 * Holds a presenter's view through a weak reference and gathers its Rx subscriptions in one
 * CompositeDisposable. Construction binds the view and then calls initialize, so a subclass sees
 * an attached view there. detachView later calls releaseResources, disposes every gathered
 * subscription and clears the reference; after that, addDisposable drops new subscriptions until
 * bindView runs again.
 */
package base.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * view-presenter 基类
 */
abstract class BasePresenter<V : BaseView?>(iView: V) {

    protected var viewRef: Reference<V>? = null
    private var disposables: CompositeDisposable? = null

    val pageSize: Int = 20

    fun isViewAttached(): Boolean {
        // Because the reference is weak, this can turn false once the view is garbage-collected,
        // even if detachView was never called.
        return viewRef != null && viewRef!!.get() != null
    }

    fun getView(): V? = viewRef?.get()

    // 子类写作 view?.xxx() 或 getView()?.xxx()，两者相同
    val view: V?
        @JvmName("viewValue") get() = viewRef?.get()

    fun addDisposable(disposable: Disposable) {
        if (disposables == null || disposables!!.isDisposed()) {
            return
        }
        disposables!!.add(disposable)
    }

    abstract fun releaseResources()

    abstract fun initialize()

    init {
        bindView(iView)
        initialize()
    }

    fun bindView(iView: V) {
        viewRef = WeakReference(iView)
        disposables = CompositeDisposable()
    }

    fun detachView() {
        // Once the view is collected this returns early, skipping releaseResources and dispose() too.
        if (!isViewAttached()) {
            return
        }
        releaseResources()
        if (disposables != null) {
            disposables!!.dispose()
            disposables = null
        }
        if (viewRef != null) {
            viewRef!!.clear()
            viewRef = null
        }
    }

}
