/*
 * Sizes the VIP card image to the screen width and makes a tap on it open
 * H5Router.openMemberIntro() after the debounce check.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadResourceAnimated
import app.navigation.H5Router
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.R

class MainMineVipItem(view: View) : RecyclerView.ViewHolder(view) {
    init {
        val width = ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(15f * 2)
        // Width is the screen width less 30 dp in pixels, and height keeps a 140:345 ratio to it.
        // For example, a width of 690 px gives 690 * 140 / 345 = 280 px, with integer division
        // dropping any remainder.
        val height = width * 140 / 345
        val imgVip = itemView.findViewById<ImageView>(R.id.holder_main_mine_vip_item_img)
        imgVip.layoutParams.width = width
        imgVip.layoutParams.height = height
        imgVip.loadResourceAnimated(R.mipmap.mine_vip_card_bg)
        imgVip.setOnClickListener { onVipCardClick(it) }
    }

    private fun onVipCardClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.openMemberIntro()
    }
}
