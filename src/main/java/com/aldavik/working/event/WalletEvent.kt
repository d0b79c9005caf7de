package com.aldavik.working.event

/**
 * The wallet was opened (0).
 */
class WalletEvent(val type: Int)
