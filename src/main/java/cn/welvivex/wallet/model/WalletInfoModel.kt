package cn.welvivex.wallet.model

/**
 * 钱包信息: merchantStatus 2 means opened and 1 means binding; bank is the bound card and
 * account holds the balances.
 */
data class WalletInfoModel(
    val merchantStatus: Int = 0,
    val bank: BankCardModel? = null,
    val account: Account? = null
) {
    data class Account(
        val balance: Int? = null,
        val realBalance: Int? = null
    )
}
