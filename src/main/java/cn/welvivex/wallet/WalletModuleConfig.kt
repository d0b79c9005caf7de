/*
 * Keeps the latest wallet info in memory and in stored preferences, and answers the wallet status,
 * bank card and balance questions from the stored values. The getters return only their defaults
 * until saveWalletInfo has stored a model. clearWalletCache removes the stored keys but leaves
 * WALLET as it was.
 */
package cn.welvivex.wallet

import cn.welvivex.wallet.model.WalletInfoModel
import app.ui.common.intOrZero
import app.util.PrefsCache

class WalletModuleConfig private constructor(){
    companion object{
        private const val SP_KEY_WALLET_STATUS = "wallet_status"
        private const val SP_KEY_BANK_CARD = "bank_card"
        private const val SP_KEY_BANK_NAME = "bank_name"
        private const val SP_KEY_BALANCE = "balance"
        private const val SP_KEY_REAL_BALANCE = "real_balance"

        /**
         * Only saveWalletInfo sets this here, and clearWalletCache does not reset it.
         */
        var WALLET: WalletInfoModel ? = null
        fun clearWalletCache(){
            PrefsCache.removeKeys(
                SP_KEY_WALLET_STATUS,
                SP_KEY_BANK_CARD,
                SP_KEY_BANK_NAME,
                SP_KEY_BALANCE,
                SP_KEY_REAL_BALANCE
            )
        }
        /**
         * Status 2 counts as opened and 1 as binding. With nothing stored, the default 0 makes
         * both checks false.
         */
        fun isWalletOpened(): Boolean {
            return PrefsCache.getInt(SP_KEY_WALLET_STATUS, 0) == 2
        }
        fun isWalletBinging(): Boolean {
            return PrefsCache.getInt(SP_KEY_WALLET_STATUS, 0) == 1
        }
        fun getBankCard(): String {
            return PrefsCache.getSecureString(SP_KEY_BANK_CARD, "")
        }
        fun getBankName(): String {
            return PrefsCache.getSecureString(SP_KEY_BANK_NAME, "")
        }
        fun getBalance(): Int {
            return PrefsCache.getInt(SP_KEY_BALANCE, 0)
        }
        fun getRealBalance(): Int {
            return PrefsCache.getInt(SP_KEY_REAL_BALANCE, 0)
        }
        fun saveWalletInfo(model: WalletInfoModel?) {
            // A null model is ignored, so neither WALLET nor any stored value changes.
            model?.also { info ->
                WALLET = info

                PrefsCache.putInt(SP_KEY_WALLET_STATUS, info.merchantStatus)

                // A missing bank is stored as an empty string, the same value the getters return
                // when nothing was saved.
                PrefsCache.putSecureString(SP_KEY_BANK_CARD, info.bank?.bankCard ?: "")
                PrefsCache.putSecureString(SP_KEY_BANK_NAME, info.bank?.bankName ?: "")

                PrefsCache.putInt(SP_KEY_BALANCE, info.account?.balance.intOrZero())
                PrefsCache.putInt(SP_KEY_REAL_BALANCE, info.account?.realBalance.intOrZero())
            }
        }
    }

}
