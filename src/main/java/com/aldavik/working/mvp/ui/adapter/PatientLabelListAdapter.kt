/*
 * Shows patient groups as a collapsible list where each group is one title row, followed by its
 * member rows when it is expanded. The adapter keeps groupList and expandedFlags side by side, one
 * flag per group at the same index, and setGroups rebuilds both together. getItemCount,
 * getItemViewType, getItem and findGroupTitle all walk the flags in the same way to turn a flat
 * adapter position into a group title or a member. Clicking a title row toggles that group's flag
 * and refreshes the whole list, so the row count and every later position shift.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DebounceState
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.PatientGroupTitle
import com.aldavik.working.entity.PatientGroupTree
import com.aldavik.working.mvp.ui.im.holder.PatientItemViewHolder

class PatientLabelListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val groupList = mutableListOf<PatientGroupTree>()
    /**
     * Entry i tells whether group i is expanded; it must stay the same length as groupList,
     * because the position walks index groupList by the flag index.
     */
    private val expandedFlags = mutableListOf<Boolean>()

    /**
     * A null list keeps the old groups and flags but still forces a full refresh; a non-null list
     * starts every group collapsed.
     */
    fun setGroups(list: List<PatientGroupTree>?) {
        list?.let {
            groupList.apply {
                clear()
                addAll(it)
            }
            expandedFlags.apply {
                clear()
                repeat(groupList.size) { add(false) }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the group that owns a flat position, whether that position is its title or one of
     * its members. Example: groups of 2 and 3 members with the first expanded give title 0,
     * members 1 and 2, and the second title at 3; target 2 moves pos from 0 to 2 and returns the
     * first group. Positions past the end give null.
     */
    fun findGroupTitle(target: Int): PatientGroupTitle? {
        var pos = -1
        for ((i, flag) in expandedFlags.withIndex()) {
            pos++
            if (pos == target) {
                return groupList[i].group
            }
            if (flag) {
                pos += groupList[i].subList.size
                if (pos >= target) {
                    return groupList[i].group
                }
            }
        }
        return null
    }

    /**
     * For an expanded group whose title is at pos, positions pos+1 through pos+size map to
     * subList[position-pos-1]. Example: title at 0 with 2 members, position 2 gives subList[1].
     */
    fun getItem(position: Int): Any {
        var pos = -1
        for ((i, flag) in expandedFlags.withIndex()) {
            pos++
            if (pos == position) {
                return groupList[i].group
            }
            if (flag) {
                if (position <= pos + groupList[i].subList.size) {
                    return groupList[i].subList[position - pos - 1]
                }
                pos += groupList[i].subList.size
            }
        }
        return Any()
    }

    /**
     * Returns 0 for a title row and 1 for a member row, using the same walk as getItem so the two
     * agree for any position.
     */
    override fun getItemViewType(position: Int): Int {
        var pos = -1
        for ((i, flag) in expandedFlags.withIndex()) {
            pos++
            if (pos == position)
                return 0
            if (flag) {
                pos += groupList[i].subList.size
                if (pos >= position)
                    return 1
            }
        }
        return 0
    }

    /**
     * Each group counts as one title row, plus its member count when expanded.
     */
    override fun getItemCount(): Int {
        var count = 0
        for ((i, _) in expandedFlags.withIndex()) {
            count += if (expandedFlags[i]) {
                1 + groupList[i].subList.size
            } else {
                1
            }
        }
        return count
    }

    /**
     * View type 1 gets a patient row holder; any other value gets a group title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return PatientItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_all_patients_content, parent, false
                ),
                false,
                null
            )
        }
        return GroupTitleItemView(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wt_holder_patient_group_title, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType and getItem resolving the same position to the same
        // kind of item.
        if (holder is GroupTitleItemView) {
            val groupBean = getItem(position) as PatientGroupTitle
            holder.bind(groupBean)
        } else if (holder is PatientItemViewHolder) {
            val contentBean = getItem(position) as PatientBean
            holder.bind(position, contentBean)
        }
    }

    /**
     * Inner class so that bind and the click handler can read the adapter's expandedFlags.
     */
    inner class GroupTitleItemView(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * The title from the last bind; the click handler reads it to decide which group to
         * toggle.
         */
        private var group: PatientGroupTitle? = null

        /**
         * Each child view is looked up only on first use and then reused across binds.
         */
        private val arrowLazy = lazy {
            view.findViewById<ImageView>(R.id.wt_holder_patient_group_arrow)
        }

        private val labelLazy = lazy {
            view.findViewById<TextView>(R.id.wt_holder_patient_group_label)
        }

        private val numLazy = lazy {
            view.findViewById<TextView>(R.id.wt_holder_patient_group_num)
        }

        private val lineLazy = lazy {
            view.findViewById<View>(R.id.wt_holder_patient_group_line)
        }

        init {
            // The listener is set once per holder, so it acts on whichever group was bound most
            // recently.
            view.setOnClickListener {
                onGroupClick(this, this@PatientLabelListAdapter, it)
            }
        }

        private fun getArrowView(): ImageView {
            return arrowLazy.value
        }

        private fun getLabelView(): TextView {
            return labelLazy.value
        }

        private fun getNumView(): TextView {
            return numLazy.value
        }

        private fun getLineView(): View {
            return lineLazy.value
        }

        private fun onGroupClick(
            holder: GroupTitleItemView,
            adapter: PatientLabelListAdapter,
            view: View
        ) {
            if (DebounceState.isDebounced())
                return

            // Nothing happens before the first bind, because group is still null, and nothing
            // happens for groups whose num is zero or less.
            holder.group?.let {
                if (it.num > 0) {
                    adapter.toggleGroup(it)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(groupBean: PatientGroupTitle) {
            group = groupBean
            getLabelView().text = groupBean.title
            getNumView().text = "(" + groupBean.num + ")"
            // The flag is read through the title's own index, so that index must match the group's
            // slot in groupList. When expanded, arrow_1 is shown and the divider line is hidden;
            // when collapsed, arrow_0 is shown and the line is visible.
            if (expandedFlags[groupBean.index]) {
                getArrowView().setImageResource(R.mipmap.wt_patient_group_title_arrow_1)
                getLineView().visibility = View.GONE
            } else {
                getArrowView().setImageResource(R.mipmap.wt_patient_group_title_arrow_0)
                getLineView().visibility = View.VISIBLE
            }
        }
    }

    /**
     * Like bind, this reads the flag through the title's index rather than searching groupList.
     */
    fun isExpanded(groupBean: PatientGroupTitle): Boolean {
        return expandedFlags[groupBean.index]
    }

    /**
     * Groups are matched by title, so when two groups share a title only the first one is toggled.
     */
    fun toggleGroup(group: PatientGroupTitle) {
        for ((index, item) in groupList.withIndex()) {
            if (item.group.title == group.title) {
                expandedFlags[index] = !expandedFlags[index]
                notifyDataSetChanged()
                break
            }
        }
    }
}
