/*
 * Each subscription made through bindToViewModel calls onScopeStart, and later calls onScopeEnd
 * once.
 */
package app.nullsafe

import io.reactivex.disposables.Disposable

/**
 * 持有订阅的一方（ViewModel）：订阅开始时交给它保管，在它销毁时统一释放
 */
interface ScopeOwner {
    fun onScopeStart(d: Disposable)

    fun onScopeEnd()
}
