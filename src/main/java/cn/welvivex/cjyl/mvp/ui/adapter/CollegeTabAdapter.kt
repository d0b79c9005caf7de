/*
 * Binds each channel to an equal-width tab card showing its image and name, and hands taps to the
 * shared click listener.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.widget.ImageView
import app.image.loadResourceAnimated
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import com.aldavik.common.recyclerviewlib.BViewHolder
import com.aldavik.common.recyclerviewlib.BaseAdapter
import com.aldavik.course.entity.Channel

class CollegeTabAdapter(data: MutableList<Channel>?, var listener: LearnCollegeAdapter.CollegeClickListener?)
    : BaseAdapter<Channel, BViewHolder>(data, R.layout.item_college_learn_tab_card) {

    override fun convert(holder: BViewHolder, item: Channel) {
        val layoutParams = holder.itemView.layoutParams
        // Width is the screen width minus 30dp split evenly by the item count, e.g. 1080 px less
        // 90 px over 4 items gives 247 px each.
        layoutParams.width = (ScreenUtils.screenWidth1 - ScreenUtils.dpToPx(30f)) / itemCount

        // A channel with no resource id keeps its card but shows no image.
        item.resId()?.toInt()?.let { holder.getView<ImageView>(R.id.item_college_learn_tab_card_image)?.loadResourceAnimated(it) }
        holder.setText2(R.id.item_college_learn_tab_card_text, item.name)
        holder.itemView.setOnClickListener { listener?.onChannelClick(item) }
    }
}
