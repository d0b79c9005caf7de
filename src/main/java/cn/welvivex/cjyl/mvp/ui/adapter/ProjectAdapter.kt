/*
 * Binds project items into the item_project layout, showing the first picture, an applicant-count
 * and start-time line, and a status tag. The type field selects the layout. When type is 1, the
 * count line shows and the status tag is coloured by applyStatus; any other type hides both.
 * Clicking a row hands the item to the listener, flagged as the finished tab when type is 2.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import app.image.loadUrlWithPlaceholder
import com.aldavik.common.recyclerviewlib.BViewHolder
import com.aldavik.common.recyclerviewlib.BaseAdapter

class ProjectAdapter(
    var type: Int?, data: MutableList<ItemBean>?,
    private var listener: ItemSelectionListener?
) : BaseAdapter<ItemBean, BViewHolder>(data, R.layout.item_project) {

    interface ItemSelectionListener {
        fun onItemChosen(item: ItemBean?, isFinishedTab: Boolean)
    }

    override fun convert(viewHolder: BViewHolder, item: ItemBean) {
        var imagePath: String? = null
        val picPathList: List<String?>? = item.picPathList
        // Only the first path is used; a null or empty list leaves imagePath null, so the
        // placeholder is shown.
        if (!picPathList.isNullOrEmpty()) {
            imagePath = picPathList[0]
        }
        val imageView =
            viewHolder.getView(R.id.project_item_image) as ImageView?
        imageView?.loadUrlWithPlaceholder(
            imagePath,
            R.drawable.common_shape_placeholder_bg,
            true
        )
        val personCount = item.applicantCount
        val startTime = item.startTimeStr
        viewHolder.setText2(
            R.id.project_item_other,
            "${personCount}人加入合作  |  开始时间：${startTime}"
        )

        val statusName = item.applyStatusName
        // When the name is null, no text is set here; for type 1 the tag is then hidden below.
        statusName?.let {
            viewHolder.setText2(R.id.project_item_status, it)
        }

        viewHolder.itemView.setOnClickListener { v ->
            onItemClick(
                this as ProjectAdapter?,
                item,
                v
            )
        }

        if (type != null && type == 1) {
            if (item.applyStatusName.isNullOrEmpty()){
                viewHolder.setVisibility(R.id.project_item_status, View.INVISIBLE)
            } else {
                viewHolder.setVisibility(R.id.project_item_status, View.VISIBLE)
                // applyStatus 1 uses shape_project_tag_bg_2 and 2 uses shape_project_tag_bg; any
                // other value hides the tag even when it has a name.
                if (item.applyStatus != null && item.applyStatus == 1) {
                    viewHolder.setBackground(
                        R.id.project_item_status,
                        R.drawable.shape_project_tag_bg_2
                    )
                } else if (item.applyStatus != null && item.applyStatus == 2) {
                    viewHolder.setBackground(
                        R.id.project_item_status,
                        R.drawable.shape_project_tag_bg
                    )
                } else {
                    viewHolder.setVisibility(R.id.project_item_status, View.INVISIBLE)
                }
            }
        } else {
            // For any type other than 1, the count line is collapsed and the status tag is hidden
            // but keeps its space.
            viewHolder.setVisibility(R.id.project_item_other, View.GONE)
            viewHolder.setVisibility(R.id.project_item_status, View.INVISIBLE)
        }
    }

    /**
     * isFinishedTab is true only when this adapter's type is 2.
     */
    fun onItemClick(adapter: ProjectAdapter?, item: ItemBean, v: View?) {
        adapter?.listener?.onItemChosen(item, adapter.type == 2)
    }
}
