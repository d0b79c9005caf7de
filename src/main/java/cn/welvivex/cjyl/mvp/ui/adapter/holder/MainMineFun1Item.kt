/*
 * Wires three tap targets of a profile-area row. Gold coins open GoldCoinListActivity with the
 * argument "0", and the collect and parties entries open H5Router's favorites and invite-traffic
 * pages. Each handler first asks DebounceState.debouncer.isFastClick() and drops the tap when it
 * returns true.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.navigation.H5Router
import app.util.DebounceState
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.GoldCoinListActivity

class MainMineFun1Item(view: View) : RecyclerView.ViewHolder(view) {
    init {
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_fun1_item_gold).setOnClickListener { onGoldCoinClick(it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_fun1_item_collect).setOnClickListener { onCollectClick(it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_fun1_item_parties).setOnClickListener { onPartiesClick(it) }
    }

    private fun onGoldCoinClick(view: View) {
        // A true result ends the handler before any navigation, so rapid repeat taps start
        // nothing.
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        GoldCoinListActivity.start(view.context, "0")
    }

    private fun onCollectClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.openMyFavorites()
    }

    private fun onPartiesClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.openInviteTraffic()
    }
}
