/*
 * Renders an assistant message feed with two row layouts, a plain text row and a card row with
 * cover and title, chosen per message by isCardStyle. setMessages replaces the whole list and
 * redraws it. getItemViewType is the single decision point, so onCreateViewHolder and
 * onBindViewHolder agree on the holder class. Each holder binds the avatar, time and content, then
 * installs a click listener. Plain rows open a web link, while card rows route by serialNo to a
 * web page, the clinic mini-program store flow or the clinic profile.
 */
package com.aldavik.working.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.image.loadUrl
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.core.UserSession
import app.router.ClinicRoutes
import app.router.WebRoutes
import app.util.DebounceState
import com.aldavik.working.R
import com.aldavik.working.entity.AssistantMsgBean
import com.aldavik.working.entity.AssistantMsgContentBean
import ui.dialog.StoreGuard

class MingYiAssistantAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These constants only need to differ from each other, because the framework hands them back
     * to onCreateViewHolder.
     */
    private val normalViewType: Int = 0
    private val cardViewType: Int = 1

    private val messages = mutableListOf<AssistantMsgBean>()

    /**
     * Null clears the list. The elements are copied into the adapter's own list, so later changes
     * to the caller's ArrayList are not seen until the next call. notifyDataSetChanged rebinds
     * every row.
     */
    fun setMessages(newMessages: ArrayList<AssistantMsgBean>?) {
        messages.clear()
        if (null != newMessages) {
            messages.addAll(newMessages)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (messages[position].isCardStyle) cardViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed here, and each cast is sound only because onCreateViewHolder
        // built the matching holder for the same type.
        if (getItemViewType(position) == normalViewType) {
            val vh = holder as MYAssistantNormalItem
            vh.bind(messages[position])
        } else if (getItemViewType(position) == cardViewType) {
            val vh = holder as MYAssistantCardItem
            vh.bind(messages[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than cardViewType falls back to the plain layout.
        if (viewType == cardViewType) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_ming_yi_asssistant_card, parent, false)
            holder = MYAssistantCardItem(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_ming_yi_asssistant_normal, parent, false)
            holder = MYAssistantNormalItem(itemView)
        }
        return holder
    }

    // 一般样式
    inner class MYAssistantNormalItem(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        // 头像
        private val mImgHead: ImageView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_normal_head)
        }

        // 时间
        private val timeText: TextView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_normal_time)
        }

        // 内容
        private val contentText: TextView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_normal_content)
        }


        /**
         * The click listener is set again on every bind, so a recycled row always acts on the
         * message it currently shows.
         */
        fun bind(item: AssistantMsgBean) {
            // 处理内容
            val content: AssistantMsgContentBean = item.contentBean

            // 设置头像
            mImgHead.loadImage(item.avatar, holder = null, anim = true)

            // 设置时间
            timeText.text = item.createTime

            // 内容
            contentText.text = content.content

            rootView.setOnClickListener {
                onItemClick(content, it)
            }
        }

        private fun onItemClick(content: AssistantMsgContentBean, view: View) {
            // Rapid repeated taps are dropped before any navigation happens.
            if (DebounceState.isDebounced()) {
                return
            }
            // A null or blank link makes the tap do nothing.
            if (content.link.isNullOrBlank()) {
                return
            }
            // The URL is the session token joined directly to the link with no separator. For
            // example, token "T" and link "/a" give "T/a". The content title becomes the page
            // title.
            WebRoutes.openWeb(UserSession.getToken() + content.link, content.title)
        }
    }

    // 带卡片样式
    inner class MYAssistantCardItem(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        // 头像
        private val mImgHead: ImageView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_card_head)
        }

        // 时间
        private val timeText: TextView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_card_time)
        }

        private val mImgCover: ImageView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_card_cover)
        }

        // 标题
        private val titleText: TextView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_card_title)
        }

        // 内容
        private val contentText: TextView by lazy {
            rootView.findViewById(R.id.wt_holder_ming_assistant_card_content)
        }

        /**
         * This binds the same fields as the plain row, plus the cover image and title taken from
         * the content bean.
         */
        fun bind(item: AssistantMsgBean) {
            val content = item.contentBean

            // 设置头像
            mImgHead.loadImage(item.avatar, holder = null, anim = true)

            // 设置时间
            timeText.text = item.createTime

            // 设置封面
            mImgCover.loadUrl(content.img)

            // 设置标题
            titleText.text = content.title

            // 设置描述
            contentText.text = content.content

            // As in the plain row, the listener captures this bind's content, so recycled cards
            // stay correct.
            rootView.setOnClickListener {
                onItemClick(content, it)
            }
        }

        /**
         * Only serialNo 2, 3 and 5 do anything, and any other value makes the tap a no-op. There
         * is no debounce here, unlike the plain row.
         */
        private fun onItemClick(content: AssistantMsgContentBean, view: View) {
            /**
             * 序号 serialNo
             * 2：网页，
             * 3：小程序（诊所门店），
             * 5：诊所资料
             */
            when (content.serialNo) {
                // This follows the same rule as plain rows: a blank link is ignored, and otherwise
                // the token is prefixed to the link.
                2 -> {
                    if (content.link.isNullOrBlank()) {
                        return
                    }
                    WebRoutes.openWeb(UserSession.getToken() + content.link, content.title)
                }

                // Statuses are checked in order: opened goes to the clinic page, not open goes to
                // the mini clinic H5 page, and arrearage goes to the same page with true. Any
                // other status goes to the StoreGuard check.
                3 -> {
                    // 按小程序开通状态跳转
                    if (AppPrefs.wxMiniOpenStatus.isOpened) {
                        ClinicRoutes.openMyClinic()
                    } else if (AppPrefs.wxMiniOpenStatus.isNotOpen) {
                        H5Router
                            .openMiniClinicOrClinic()
                    } else if (AppPrefs.wxMiniOpenStatus.isArrearage) {
                        H5Router
                            .openMiniClinicOrClinic(true)
                    } else {
                        // The cast requires the row to live inside a FragmentActivity, and any
                        // other context throws ClassCastException.
                        StoreGuard.checkWxMiniOpen(view.context as FragmentActivity)
                    }
                }

                // An improved clinic profile opens the clinic page, and otherwise the shop profile
                // H5 page opens so it can be completed.
                5 -> {
                    if (AppPrefs.isClinicInfoImproved()) {
                        ClinicRoutes.openMyClinic()
                    } else {
                        H5Router
                            .openShopProfile()
                    }
                }
            }
        }
    }
}
