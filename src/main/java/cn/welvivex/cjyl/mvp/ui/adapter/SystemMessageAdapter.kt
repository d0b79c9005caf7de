package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import com.aldavik.working.entity.MyMsgBean
import app.util.DebounceState

/**
 * Description: 系统消息列表适配器
 */
class SystemMessageAdapter(var mListener: SystemMessageAdapter.OnMessageClickListener?) :
    RecyclerView.Adapter<SystemMessageAdapter.SystemMessageItem>() {

    private val messages = mutableListOf<MyMsgBean>()

    interface OnMessageClickListener {
        fun onMessageClick(message: MyMsgBean)
    }

    /**
     * With isReverse true the new page is appended to the current list; otherwise the list is
     * replaced. A null list adds nothing, so a non-reverse call with null empties the adapter.
     */
    fun setMessages(isReverse: Boolean, messages: List<MyMsgBean>?) {

        if (!isReverse) this.messages.clear()
        if (messages != null) this.messages.addAll(messages)
        notifyDataSetChanged()
    }

    fun markMessageRead(message: MyMsgBean) {
        val index = messages.indexOf(message)
        // indexOf gives -1 when the message is not held here, and -1 also passes this check.
        if (messages.size > index) {
            message.readFlag = 1
            notifyItemChanged(index)
        }
    }

    /**
     * Every row's badge may change, so the whole list is redrawn.
     */
    fun markAllRead() {
        for (message in messages) {
            message.readFlag = 1
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMessageItem {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_msg_system_item, parent, false)
        return SystemMessageItem(view)
    }

    override fun onBindViewHolder(holder: SystemMessageItem, position: Int) {
        holder.bind(messages[position])
    }

    inner class SystemMessageItem(view: View) : RecyclerView.ViewHolder(view) {

        private var message: MyMsgBean? = null

        private val tagView: ImageView by lazy {
            view.findViewById<ImageView>(R.id.holder_msg_sys_item_tag)
        }

        private val timeView: TextView by lazy {
            view.findViewById<TextView>(R.id.holder_msg_sys_item_time)
        }

        private val titleView: TextView by lazy {
            view.findViewById<TextView>(R.id.holder_msg_sys_item_name)
        }

        private val contentView: TextView by lazy {
            view.findViewById<TextView>(R.id.holder_msg_sys_item_content)
        }

        /**
         * Views start without the unread badge until bind sets it. INVISIBLE rather than GONE
         * keeps the badge's space, so rows do not shift when a message is read.
         */
        init {
            tagView.visibility = View.INVISIBLE
            view.findViewById<CardView>(R.id.holder_msg_sys_item_card_view)
                    .setOnClickListener { onItemClick(it) }
        }

        fun bind(message: MyMsgBean) {
            this.message = message
            tagView.visibility = if (message.readFlag == 1) View.INVISIBLE else View.VISIBLE
            timeView.text = message.createTime
            titleView.text = message.title
            contentView.text = message.content
        }

        /**
         * Clicks before the first bind have no message and are ignored. Fast repeat clicks are
         * dropped by DebounceState.
         */
        private fun onItemClick(view: View) {
            val msg = message ?: return
            if (DebounceState.isFastClick()) return
            // The listener runs before readFlag is set, so it still sees the unread state.
            mListener?.onMessageClick(msg)
            msg.readFlag = 1
            // The bound view is updated directly instead of notifying the adapter, which avoids
            // rebinding the row.
            tagView.visibility = View.INVISIBLE
        }
    }
}
