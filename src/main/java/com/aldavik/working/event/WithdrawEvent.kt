package com.aldavik.working.event

/**
 * A withdrawal was applied for; type 0 asks the balances to be reloaded.
 */
class WithdrawEvent(val type: Int) {
    val isRefreshCash: Boolean
        get() = type == 0
}
