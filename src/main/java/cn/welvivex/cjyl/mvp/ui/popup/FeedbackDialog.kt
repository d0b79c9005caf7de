/*
 * Shows a bottom dialog that lists feedback types in a vertical RecyclerView. Each row shows the
 * type's message. Tapping a row passes that bean to the callback and then closes the dialog. The
 * cancel text only closes the dialog. The inner adapter reads the outer dialog's typeList. Each
 * holder fetches the callback through getCallback() at tap time, so a callback set later with
 * setCallback is the one that gets called. An empty list shows no rows.
 */
package cn.welvivex.cjyl.mvp.ui.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.welvivex.cjyl.R

import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.common.entity.FeedbackTypeBean

class FeedbackDialog(
    private val typeList: List<FeedbackTypeBean>,
    private var callback: FeedbackCallback
) : BaseBottomDialog() {
    private fun dismissDialog() {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_feedback_layout
    }


    override fun initView() {
        requireView().findViewById<TextView>(R.id.dialog_feedback_cancel).setOnClickListener {
            dismissDialog()
        }
        // The layout manager is attached before the adapter, so the rows lay out as a vertical
        // list.
        requireView().findViewById<RecyclerView>(R.id.dialog_feedback_recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.dialog_feedback_recycler_view).adapter =
            TypeListAdapter()
    }

    inner class TypeListAdapter : RecyclerView.Adapter<TypeListAdapter.TypeItemHolder>() {
        inner class TypeItemHolder(private val view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The lookup runs once per holder, on its first bind. Recycled holders reuse the
             * cached view.
             */
            private val typeTextLazy: Lazy<TextView> =
                lazy { itemView.findViewById(R.id.feedback_item_type_tv) }

            private fun getTypeTextView(): TextView {
                return typeTextLazy.value
            }

            private fun getItemView(): View {
                return view
            }

            /**
             * The callback runs before the dismiss, so it receives the selection while the dialog
             * is still showing.
             */
            private fun onItemClick(typeBean: FeedbackTypeBean) {
                val callback = this@FeedbackDialog.getCallback()
                callback.onTypeSelected(typeBean)
                this@FeedbackDialog.dismiss()
            }

            fun bind(typeBean: FeedbackTypeBean) {
                val typeTextView = getTypeTextView()
                typeTextView.setText(typeBean.message)
                // The listener is replaced on every bind, so a recycled row reports the bean it
                // currently shows.
                getItemView().setOnClickListener { onItemClick(typeBean) }
            }
        }

        override fun getItemCount(): Int {
            return typeList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeItemHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_feedback_item_type_layout, parent, false)
            return TypeItemHolder(view)
        }

        override fun onBindViewHolder(holder: TypeItemHolder, position: Int) {
            // The position indexes typeList directly. The valid range 0 until size comes from
            // getItemCount().
            holder.bind(typeList[position])
        }


    }

    fun getCallback(): FeedbackCallback {
        return callback
    }

    fun setCallback(callback: FeedbackCallback) {
        this.callback = callback
    }

    fun getTypeList(): List<FeedbackTypeBean> {
        return typeList
    }

    /**
     * Implemented by the caller to receive the single chosen type.
     */
    interface FeedbackCallback {
        fun onTypeSelected(typeBean: FeedbackTypeBean)
    }
}
