// Stand-in for com.angcyo.tablayout.DslTabLayoutConfig (angcyo DslTabLayout, not served): the selection callback of a DslTabLayout.
package com.angcyo.tablayout

open class DslTabLayoutConfig {
    /** (fromIndex, selectIndexList, reselect, fromUser) */
    var onSelectIndexChange: ((Int, List<Int>, Boolean, Boolean) -> Unit)? = null
}
