/*
 * Binds one patient row in a RecyclerView and handles taps on it. `bind` copies a `PatientBean`
 * into the row's views and keeps it in `patient`, which `onItemClick` reads later. In selection
 * mode, taps ask the `listener` whether the patient is checked and report a select or unselect.
 * Otherwise, taps open the patient's page or the assistant screen. Labels come in as one
 * '#'-separated string and are shown in a nested horizontal list whose adapter is created once per
 * holder.
 */
package com.aldavik.working.mvp.ui.im.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.image.loadResource
import app.image.loadResourceAnimated
import app.navigation.H5Router
import app.util.DebounceState
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.event.NewPatientStatusEvent
import com.aldavik.working.mvp.ui.activity.MingYiAssistantActivity
import org.greenrobot.eventbus.EventBus

class PatientItemViewHolder(val view: View, val selectable: Boolean, val listener: PatientActionListener?) : RecyclerView.ViewHolder(view) {

    /**
     * The holder never changes its own check image after a tap, so the owner must rebind the row
     * for a new `isChecked` result to show.
     */
    interface PatientActionListener {
        fun onSelect(patientBean: PatientBean)
        fun isChecked(patientBean: PatientBean): Boolean
        fun onUnselect(patientBean: PatientBean)
    }

    var itemPosition: Int = 0
    var patient: PatientBean? = null


    /**
     * Compared for equality against the bean's avatar in `bind`, where a match loads a local
     * gender-based image instead.
     */
    private val defaultAvatar = "https://thirdwx.qlogo.cn/mmopen/vi_32/POgEwh4mIHO4nibH0KlMECNjjGxQUq24ZEaGT4poC6icRiccVGKSyXwibcPq4BWmiaIGuG1icwxaQX6grC9VemZoJ8rg/132"

    /**
     * Each view is looked up on first use, which happens in `init`.
     */
    private val headImage by lazy { view.findViewById<ImageView>(R.id.wt_holder_all_patients_head) }
    private val newTag by lazy { view.findViewById<ImageView>(R.id.wt_holder_all_patients_new) }
    private val nameText by lazy { view.findViewById<TextView>(R.id.wt_holder_all_patients_name) }
    private val attentionText by lazy { view.findViewById<TextView>(R.id.wt_holder_all_patients_attention) }
    private val desText by lazy { view.findViewById<TextView>(R.id.wt_holder_all_patients_des) }
    private val selectedImage by lazy { view.findViewById<ImageView>(R.id.wt_holder_all_patients_selected) }
    private val labelsList by lazy { view.findViewById<RecyclerView>(R.id.wt_holder_all_patients_labels) }

    /**
     * Hides the optional views and installs one adapter per holder, so `bind` only has to feed it
     * labels.
     */
    init {
        selectedImage.visibility = View.GONE
        newTag.visibility = View.GONE
        labelsList.visibility = View.GONE
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        labelsList.layoutManager = layoutManager
        labelsList.adapter = LabelListAdapter()
        view.findViewById<LinearLayout>(R.id.wt_holder_all_patients_root).setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        // Ignores a tap that comes too soon after the last one, so a double tap doesn't toggle
        // twice or open two pages.
        if (DebounceState.isDebounced()) {
            return
        }

        // Taps before any `bind`, or after binding null, do nothing.
        val patientBean = patient ?: return
        if (selectable) {
            // In selection mode the assistant entry does nothing on tap, matching `bind`, which
            // hides its check image.
            if (patientBean.isMingYiAssistant) {

            } else {
                if (listener?.isChecked(patientBean) == true) {
                    // 已选中状态
                    listener.onUnselect(patientBean)
                } else {
                    // 非选中状态
                    listener?.onSelect(patientBean)
                }
            }
        } else {
            if (patientBean.isMingYiAssistant) {
                AnkoInternals.internalStartActivity(this.view.context, MingYiAssistantActivity::class.java, emptyArray())
            } else {
                // A patient with a null id ignores the tap. Otherwise the event is posted before
                // the page opens.
                patientBean.id?.run {
                    EventBus.getDefault().post(NewPatientStatusEvent(this))
                    H5Router.openPlatformPage(this)
                }
            }
        }

    }

    /**
     * Recycled holders keep old view state, so each branch below sets every view it touches. A
     * null bean only clears `patient`, and the views stay as they were.
     */
    fun bind(position: Int, bean: PatientBean?) {
        this.itemPosition = position
        patient = bean
        bean?.run {
            newTag.isVisible = this.showNew()

            // A `gender` of 1 picks the women resource, and any other value, including missing,
            // picks the men's one.
            if (this.avatar == this@PatientItemViewHolder.defaultAvatar) {
                // 根据性别展示默认头像
                headImage.loadResource(if (this.gender == 1) R.mipmap.base_avatar_women else R.mipmap.base_avatar_man)
            } else {
                headImage.loadImage(this.avatar, if (gender == 1) R.mipmap.base_avatar_women else R.mipmap.base_avatar_man)
            }
            nameText.text = this.userName

            if (this.isUserInfoComplete) {
                attentionText.text = "已建档"
                attentionText.setBackgroundResource(R.drawable.wt_patient_follow_tag_1)
                attentionText.setTextColor(Color.parseColor("#476BFF"))
                attentionText.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the tag's space, so rows with and without it line up.
                attentionText.visibility = View.INVISIBLE
            }

            desText.text = this.patientItemDesStr

            if (label.isNullOrBlank()) {
                labelsList.visibility = View.GONE
            } else {
                labelsList.visibility = View.VISIBLE
                // The cast holds because `init` installed this adapter type.
                val adapter = labelsList.adapter as LabelListAdapter
                adapter.setLabels(this.label)
            }

            if (selectable) {
                selectedImage.visibility = View.VISIBLE
                // The check image is still loaded below even when hidden here.
                if (this.isMingYiAssistant) {
                    // 名医助手 禁用选择
                    selectedImage.visibility = View.GONE
                }
                if (listener?.isChecked(this) == true) {
                    selectedImage.loadResourceAnimated(R.mipmap.wt_select_ic_1)
                } else {
                    selectedImage.loadResourceAnimated(R.mipmap.wt_select_ic_0)
                }
            } else {
                selectedImage.visibility = View.GONE
            }
        }
    }

    /**
     * Inner class: shares the outer holder's instance, so one adapter belongs to one row.
     */
    inner class LabelListAdapter : RecyclerView.Adapter<LabelListAdapter.LabelItemView>() {

        private val labels: MutableList<String> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelItemView {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_patient_item_label_item, parent, false)
            return LabelItemView(view)
        }

        override fun onBindViewHolder(holder: LabelItemView, position: Int) {
            holder.bind(labels[position])
        }

        override fun getItemCount(): Int = labels.size

        /**
         * Splits on '#': "a#b" gives ["a","b"], "a##b" gives ["a","","b"] with an empty label
         * kept, and a null string leaves the list empty. Because `split` always returns at least
         * one element, the emptiness check passes whenever the string is non-null.
         */
        fun setLabels(labelsStr: String?) {
            labels.clear()
            labelsStr?.split("#")?.run {
                if (isNotEmpty()) {
                    labels.addAll(this)
                }
            }
            // Refreshes the whole list, because every label may have changed.
            notifyDataSetChanged()
        }

        inner class LabelItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val nameText by lazy { itemView.findViewById<TextView>(R.id.wt_holder_patient_item_label_item_name) }

            fun bind(label: String) {
                nameText.text = label
            }
        }
    }
}
