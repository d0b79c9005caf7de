/*
 * Holds one lazily created WalletApi service shared by all callers.
 */
package cn.welvivex.wallet.net

import net.ApiClient

object WalletApiManager {

    val walletApi : WalletApi by lazy {
        ApiClient.instance.createService(WalletApi::class.java)!!
    }
}
