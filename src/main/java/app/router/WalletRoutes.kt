/*
 * Holds the wallet module's ARouter routes in nested classes, one per screen. Each class has its
 * path and a companion launcher that starts the screen by plain navigation() with no extras. All
 * paths share the /wallet/ prefix kept in WALLET_PATH, which no launcher builds on its own.
 */
package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 钱包相关路由
 */
object WalletRoutes {

    const val WALLET_PATH = "/wallet/"

    class WithdrawalRoutes {
        companion object {
            const val WITHDRAWAL_PATH = "/wallet/WithdrawalActivity"

            fun openWithdrawal() {
                ARouter.getInstance()
                    .build(WITHDRAWAL_PATH)
                    .navigation()
            }
        }
    }

    class BankCardRoutes {
        companion object {
            const val BANK_CARD_PATH = "/wallet/BankCardActivity"

            fun openBankCard() {
                ARouter.getInstance()
                    .build(BANK_CARD_PATH)
                    .navigation()
            }
        }
    }

    class PendingReviewRoutes {
        companion object {
            const val PENDING_REVIEW_PATH = "/wallet/WalletPendingReviewActivity"

            fun openPendingReview() {
                ARouter.getInstance()
                    .build(PENDING_REVIEW_PATH)
                    .navigation()
            }
        }
    }
}
