/*
 * Shows image paths in a RecyclerView grid, each loaded into a square cover with a delete button.
 * Callers append paths with addPaths, then read them back or check the free slots. Holders are
 * inner classes, so a delete removes the entry from the adapter's shared list and notifies the
 * adapter itself.
 */
package com.aldavik.working.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrl
import app.util.DebounceState
import com.aldavik.common.widgets.SquareImageView
import com.aldavik.working.R

class AddMedicalRecordImgAdapter(
    private val maxSize: Int = 10
) : RecyclerView.Adapter<AddMedicalRecordImgAdapter.AddMRItemView>() {

    private val paths = mutableListOf<String>()

    fun addPaths(pathList: List<String>) {
        paths += pathList
        notifyDataSetChanged()
    }

    /**
     * addPaths does not cap the list, so this can go negative: with maxSize 10 and 12 paths it
     * returns -2.
     */
    fun getRemainingCount(): Int = maxSize - paths.size

    /**
     * Returns the adapter's own mutable list, so later deletions show up through this reference.
     */
    fun getPaths(): List<String> = paths

    override fun onBindViewHolder(holder: AddMRItemView, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Paths beyond maxSize stay in the list but are never bound.
        if (paths.size > maxSize) {
            return maxSize
        }

        return paths.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMRItemView {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.wt_holder_add_medical_record_img_item, parent, false)

        return AddMRItemView(itemView)
    }

    inner class AddMRItemView(view: View) : RecyclerView.ViewHolder(view) {
        private val coverLazy: Lazy<SquareImageView> = lazy { itemView.findViewById(R.id.wt_holder_add_medical_record_img_item_cover); }
        private val delLazy: Lazy<ImageView> = lazy { itemView.findViewById(R.id.wt_holder_add_medical_record_img_item_del) }

        /**
         * Set on each bind and used as the index to delete.
         */
        var currentPosition: Int = 0

        init {
            delLazy.value.setOnClickListener { onDeleteClicked() }
        }

        private fun onDeleteClicked() {
            if (DebounceState.isDebounced()) {
                return
            }

            // The range notification rebinds the items that follow, so their currentPosition moves
            // down by one.
            paths.removeAt(currentPosition)
            // 删除 item
            notifyItemRemoved(currentPosition)
            // 重新为父布局分配 item
            notifyItemRangeChanged(currentPosition, paths.size)
        }

        fun getCover() = coverLazy.value
        fun getDeleteBtn() = delLazy.value

        fun bind(pos: Int) {
            currentPosition = pos

            val imgPath = paths[pos]

            getCover().loadUrl(imgPath, anim = true)
        }

    }

}
