package base.mvp

import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * view-presenter 基类
 */
abstract class BasePresenter<V : BaseView?>(iView: V) {

    /**
     * Weak, so the presenter does not keep a finished view alive.
     */
    protected var viewRef: Reference<V>? = null
    private var disposables: nd.c? = null

    val pageSize: Int = 20

    fun isViewAttached(): Boolean {
        return viewRef != null && viewRef!!.get() != null
    }

    fun getView(): V? = viewRef?.get()

    fun addDisposable(disposable: nd.f_2) {
        if (disposables == null || disposables!!.c()) {
            return
        }
        disposables!!.a(disposable)
    }

    abstract fun releaseResources()

    abstract fun initialize()

    /**
     * This runs in the base constructor, so subclass property initializers have not run yet when
     * initialize() is called.
     */
    init {
        bindView(iView)
        initialize()
    }

    fun bindView(iView: V) {
        viewRef = WeakReference(iView)
        disposables = nd.c()
    }

    fun detachView() {
        // Once the view is collected this returns early, skipping releaseResources and f() too.
        if (!isViewAttached()) {
            return
        }
        releaseResources()
        if (disposables != null) {
            disposables!!.f()
            disposables = null
        }
        if (viewRef != null) {
            viewRef!!.clear()
            viewRef = null
        }
    }

}
