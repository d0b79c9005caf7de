/*
 * Lets a presenter's view supply an RxLifecycle transformer that ties a stream to its lifecycle.
 */
package base.mvp

import com.trello.rxlifecycle3.LifecycleTransformer

interface BaseView {
    /**
     * 绑定生命周期
     */
    fun <T> bindLifecycle(): LifecycleTransformer<T>
}
