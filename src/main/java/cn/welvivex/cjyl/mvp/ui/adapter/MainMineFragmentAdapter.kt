/*
 * Shows a fixed two-row profile screen: row 0 is the top user and wallet item, row 1 a function
 * item. The position doubles as the view type. User changes rebind row 0 through onBindViewHolder,
 * while wallet data is pushed straight into a visible top holder without a rebind.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.holder.MainMineFun2Item
import cn.welvivex.cjyl.mvp.ui.adapter.holder.MainMineTopItem
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.AccountBean

class MainMineFragmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * 刷新钱包信息
     */
    fun updateTopItem(recyclerView: RecyclerView, bean: AccountBean?) {
        if (bean == null) return
        try {
            // Child 0 is the first attached view, which is the top item only while row 0 is on
            // screen; otherwise the type check skips the update and the wallet data is not
            // applied. Any exception is swallowed.
            val view = recyclerView.getChildAt(0) ?: return
            val holder = recyclerView.getChildViewHolder(view)
            if (holder != null && holder is MainMineTopItem) {
                holder.bindWallet(bean)
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * userBean is not read; the rebind makes the top item load user data through refreshUser.
     */
    fun notifyUserChanged(userBean: UserBean) {
        notifyItemChanged(0)
    }

    /**
     * Row 1 has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //顶部处理逻辑
        if (holder is MainMineTopItem) {
            holder.refreshUser()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_main_mine_top_item, parent, false)
            MainMineTopItem(view)
        } else {
            val view2 = LayoutInflater.from(parent.context).inflate(R.layout.holder_main_mine_fun2_item, parent, false)
            MainMineFun2Item(view2)
        }
    }
}
