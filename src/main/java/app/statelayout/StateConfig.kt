/*
 * Holds global defaults for state layouts: state view ids, layout resources for loading, empty and
 * error, a configuration block for each state, a StateHandler and an enabled switch. Each setter
 * only stores its argument in the matching property.
 */
package app.statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object StateConfig {

    /**
     * Stays null until setStateIds is called; the vararg ids are kept as an array in call order.
     */
    var ids: IntArray? = null

    /**
     * The layout resource properties stay at -1 until they are assigned.
     */
    @LayoutRes @JvmStatic var loadingLayoutRes = -1

    @LayoutRes @JvmStatic var emptyLayoutRes = -1

    @LayoutRes @JvmStatic var errorLayoutRes = -1

    // default blocks
    var loadingBlock: ((stateLayout:View, sembled: Any?) -> Unit)? = null

    var emptyBlock: ((stateLayout:View, sembled: Any?) -> Unit)? = null

    var errorBlock: ((stateLayout:View, sembled: Any?) -> Unit)? = null

    var contentBlock: ((stateLayout:View, sembled: Any?) -> Unit)? = null

    /**
     * Stays null until a handler is assigned.
     */
    @JvmStatic var handler: StateHandler? = null

    var enabled = true

    /** 为 StateLayout 声明全局默认 ID */
    @JvmStatic
    fun setStateIds(@IdRes vararg ids: Int) {
        this.ids = ids
    }

    /** 为 StateLayout 声明全局默认 内容布局的配置块 */
    @JvmStatic
    fun setDefaultContentBlock(block: (stateLayout:View, sembled: Any?) -> Unit) {
        contentBlock = block
    }

    /** 为 StateLayout 声明全局默认 加载中布局的配置块 */
    @JvmStatic
    fun setDefaultLoadingBlock(block: (stateLayout:View, sembled: Any?) -> Unit) {
        loadingBlock = block
    }

    /** 为 StateLayout 声明全局默认 空数据布局的配置块 */
    @JvmStatic
    fun setDefaultEmptyBlock(block: (stateLayout:View, sembled: Any?) -> Unit) {
        emptyBlock = block
    }

    /** 为 StateLayout 声明全局默认 错误布局的配置块 */
    @JvmStatic
    fun setDefaultErrorBlock(block: (stateLayout:View, sembled: Any?) -> Unit) {
        errorBlock = block
    }
}
