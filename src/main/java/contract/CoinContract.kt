/*
 * Connects a coin screen to its presenter, which loads coin rows page by page (refresh or not) and
 * loads the user's own coin separately.
 */
package contract

import base.mvp.BaseView
import com.aldavik.common.entity.CoinBean
import com.aldavik.common.entity.MyCoinBean

/**
 * 货币
 */
object CoinContract {
    interface CoinView : BaseView {
        /**
         * The rows, the total and the more flag arrive together in one callback.
         */
        fun showCoins(success: Boolean, isMore: Boolean, rows: List<CoinBean>?, total: Int?)
        fun showMyCoin(coin: MyCoinBean?)
    }

    interface CoinPresenter {
        fun loadCoins(refresh: Boolean)
        fun loadMyCoin()
    }
}
