package base.mvp

/**
 * Implemented by every view that a BasePresenter holds weakly.
 */
interface BaseView {
    /**
     * 绑定生命周期
     */
    fun <T> bindLifecycle(): xb.c<T>
}
