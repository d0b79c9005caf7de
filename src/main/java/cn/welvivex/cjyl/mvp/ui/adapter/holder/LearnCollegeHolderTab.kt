/*
 * Shows one tab row of the learning list: a horizontal RecyclerView of channels, an optional
 * recommend title, and an optional recommended audio block with a link to the audio list. The
 * constructor sets up the layout manager, the CollegeTabAdapter and the more-link once. bind()
 * then only changes visibilities and data, so it can run again each time the holder is reused.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.LearnCollegeBean
import cn.welvivex.cjyl.mvp.ui.activity.AudioListActivity
import cn.welvivex.cjyl.mvp.ui.adapter.CollegeTabAdapter
import cn.welvivex.cjyl.mvp.ui.adapter.LearnCollegeAdapter
import cn.welvivex.cjyl.widget.LearnAudioView
import com.aldavik.course.entity.Channel

class LearnCollegeHolderTab(itemView: View, listener: LearnCollegeAdapter.CollegeClickListener) : RecyclerView.ViewHolder(itemView) {
    private var view: View? = null
    private var listener: LearnCollegeAdapter.CollegeClickListener? = null
    private var adapter: CollegeTabAdapter? = null
    /**
     * Never reassigned. bind() clears and refills this list, so the reference handed to
     * CollegeTabAdapter in init stays the one that is updated.
     */
    private val channels: MutableList<Channel> = ArrayList()

    init {
        this.view = itemView
        this.listener = listener

        val layoutManager = LinearLayoutManager(itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        this.itemView.findViewById<RecyclerView>(R.id.item_college_learn_tab_recycler_view)?.layoutManager = layoutManager

        adapter = CollegeTabAdapter(channels, listener)
        this.itemView.findViewById<RecyclerView>(R.id.item_college_learn_tab_recycler_view)?.adapter = adapter

        this.itemView.findViewById<LinearLayout>(R.id.item_college_learn_audio_title_more)?.setOnClickListener{ onRecommendMoreClick(this@LearnCollegeHolderTab, it) }
    }

    // 点击item_college_learn_audio_title_more
    private fun onRecommendMoreClick(holder: LearnCollegeHolderTab, view: View) {
        // Uses the stored view's context. The holder argument is always this holder, as passed
        // from init.
        val intent = Intent(holder.view?.context, AudioListActivity::class.java)
        holder.view?.context?.startActivity(intent)
    }

    fun bind(bean: LearnCollegeBean?) {
        // The recommend title is visible only when a bean is present and hasRecommend() is true. A
        // null bean hides it.
        if (bean != null && bean.hasRecommend()) {
            this.itemView.findViewById<TextView>(R.id.item_college_learn_tab_recommend_title)?.visibility = View.VISIBLE
        } else {
            this.itemView.findViewById<TextView>(R.id.item_college_learn_tab_recommend_title)?.visibility = View.GONE
        }
        // Clearing first means a null bean or a null channel() leaves the tab strip empty rather
        // than still holding the previous item's channels.
        channels.clear()
        bean?.channel()?.let { channels.addAll(it) }
        adapter?.notifyDataSetChanged()

        // A null bean also takes this branch and hides both the audio title row and the
        // LearnAudioView. Otherwise both are shown and the view is bound with recommend() and the
        // value 1, where the !! relies on this same null check.
        if (bean?.recommend() == null) {
            this@LearnCollegeHolderTab.itemView.findViewById<LinearLayout>(R.id.item_college_learn_audio_title_view)?.visibility = View.GONE
            this@LearnCollegeHolderTab.itemView.findViewById<LearnAudioView>(R.id.item_college_learn_audio_view)?.visibility = View.GONE
            return
        }
        else {
            this@LearnCollegeHolderTab.itemView.findViewById<LinearLayout>(R.id.item_college_learn_audio_title_view)?.visibility = View.VISIBLE
            this@LearnCollegeHolderTab.itemView.findViewById<LearnAudioView>(R.id.item_college_learn_audio_view)?.visibility = View.VISIBLE
            this@LearnCollegeHolderTab.itemView.findViewById<LearnAudioView>(R.id.item_college_learn_audio_view)?.bind(bean.recommend()!!, 1)
        }
    }
}
