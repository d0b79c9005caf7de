/*
 * Feeds a RecyclerView that shows one patient's header followed by that patient's medical records,
 * or a placeholder row offering to add one. A single mixed list holds a PatientBean at index 0,
 * then either MedicalRecordBean rows or a String placeholder, and getItemViewType maps these to
 * header, placeholder and record holders. Callers set the header through setPatient or
 * prependPatient and the rows through updateRecords and removeRecord. The inner holders turn taps
 * into listener callbacks or activity launches, and every tap handler first checks DebounceState
 * and does nothing when it reports debounced.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.mvp.ui.activity.PreviewActivity
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.aldavik.working.entity.MedicalRecordBean
import com.aldavik.working.mvp.ui.activity.AddMedicalRecordActivity
import com.aldavik.working.mvp.ui.activity.PatientDataActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import app.image.loadUrl
import app.image.loadResource as loadDrawableIntoView
import app.image.loadImage
import org.jetbrains.anko.startActivity
import app.util.DebounceState

/**
 * mListener is nullable and read with ?. at every use. After clearListener, the callbacks and the
 * add and edit navigation no longer run, because those need the listener's patient id; image
 * preview and the patient-data launch still work.
 */
class PatientDetailsAdapter(
    var mListener: PatientDetailsListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Avatar value that bind treats as having no custom photo: a patient whose avatar equals it
     * gets a bundled gender drawable instead of a load from that value.
     */
    private val defaultAvatarUrl = "https://thirdwx.qlogo.cn/mmopen/vi_32/POgEwh4mIHO4nibH0KlMECNjjGxQUq24ZEaGT4poC6icRiccVGKSyXwibcPq4BWmiaIGuG1icwxaQX6grC9VemZoJ8rg/132"
    /**
     * Mixed rows: a PatientBean at index 0, then MedicalRecordBean items or the String
     * placeholder. The init block seeds an empty PatientBean, so position 0 exists and
     * updateRecords can read items[0] before any patient is set.
     */
    private val items: MutableList<Any> = mutableListOf()

    init {
        items.add(PatientBean())
    }
    /**
     * Removes the first record whose id matches, and an unknown id leaves the list untouched. The
     * labelled run lets return@loop leave forEachIndexed at the first hit. Example: [patient, A,
     * B] with A's id becomes [patient, B]; removing B next leaves only the header, so the
     * placeholder is appended at position 1.
     */
    fun removeRecord(id: Int) {
        var index: Int? = null
        run loop@{
            items.forEachIndexed { i, any ->
                if (any is MedicalRecordBean && any.id == id) {
                    index = i
                    return@loop
                }
            }
        }
        index?.let { position ->
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed position on, so each CaseViewHolder refreshes its
            // stored position and the divider rule that depends on position 1.
            notifyItemRangeChanged(position, items.size)
            // only the patient header is left: show the empty placeholder
            if (items.size == 1) {
                items.add("null")
                notifyItemRangeInserted(1, 1)
            }
        }
    }
    fun clearListener() {
        mListener = null
    }
    override fun getItemCount(): Int = items.size
    /**
     * Position 0 is the header type whatever object it holds. Any String elsewhere is the
     * placeholder, and everything else is treated as a record and later cast to MedicalRecordBean.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0
            items[position] is String -> 1
            else -> 2
        }
    }

    @Synchronized
    fun updateRecords(dataFlag: Boolean, list: List<MedicalRecordBean>?) {
        if (!dataFlag) {
            if (list.isNullOrEmpty()) {
                val patient = items[0]
                items.clear()
                items.add(patient)
                items.add("null")
                notifyDataSetChanged()
                return
            }
            // Trims only when something follows the header; a list holding just the header is kept
            // as it is before the append.
            if (items.size >= 2) {
                val patient = items[0]
                items.clear()
                items.add(patient)
                notifyDataSetChanged()
            }
        }
        val length = items.size
        list?.let { items.addAll(it) }
        // A null list adds nothing and reports an insertion of zero items at the end.
        notifyItemRangeInserted(length, list?.size ?: 0)
    }
    @Synchronized
    fun setPatient(patient: PatientBean?) {
        patient ?: return
        items.clear()
        items.add(patient)
        notifyDataSetChanged()
    }
    @Synchronized
    fun prependPatient(patient: PatientBean?) {
        patient ?: return
        items.add(0, patient)
        items.removeAt(1)
        notifyItemChanged(0)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as TopViewHolder).bind(position)
            1 -> (holder as NullViewHolder).bind(position)
            2 -> (holder as CaseViewHolder).bind(position)
        }
    }
    /**
     * View types match getItemViewType: 0 is the header, 1 the placeholder, and any other value
     * the record layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TopViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_patient_details_top_view,
                    parent, false
                )
            )
            1 -> NullViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_patient_details_null_view,
                    parent, false
                )
            )
            else -> CaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_patient_details_case_view,
                    parent, false
                )
            )
        }
    }

    /**
     * Callbacks the holders call on taps, plus the doctor and patient ids they pass to
     * AddMedicalRecordActivity.
     */
    interface PatientDetailsListener {
        fun getDoctorId(): String?
        fun getPatientId(): String?
        fun onLabelSelected(label: String?)
        /**
         * CaseViewHolder passes the tapped record's id here, taken from the MedicalRecordBean.
         */
        fun onRecordClick(index: Int)
    }
    /**
     * Shows one medical record. bind sets position, and both click handlers use it to fetch the
     * record from items, so they act on the row last bound to this holder.
     */
    inner class CaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val divider by lazy { view.findViewById<View>(R.id.wt_holder_patient_des_case_divider) }
        private val timeText by lazy { view.findViewById<TextView>(R.id.wt_holder_patient_des_case_time) }
        private val deleteButton by lazy { view.findViewById<ImageView>(R.id.wt_holder_patient_des_case_del) }
        private val diagnosisText by lazy { view.findViewById<TextView>(R.id.wt_holder_patient_des_case_diagnosis) }
        private val complaintText by lazy { view.findViewById<TextView>(R.id.wt_holder_patient_des_case_complaint) }
        private val imageList by lazy { view.findViewById<RecyclerView>(R.id.wt_holder_patient_des_case_img_list) }
        private val createTimeText by lazy { view.findViewById<TextView>(R.id.wt_holder_patient_des_case_create_time) }
        private val imageContainer by lazy { view.findViewById<LinearLayout>(R.id.wt_holder_patient_des_case_img_layout) }

        private val imageUrls = mutableListOf<String>()
        private var position = 0

        init {
            // Each record owns a nested five-column image grid backed by ImageListAdapter, which
            // reads this holder's imageUrls.
            imageList.layoutManager = GridLayoutManager(view.context, 5)
            imageList.adapter = ImageListAdapter()
            deleteButton.setOnClickListener(::onCaseClick)
            imageContainer.setOnClickListener(::onEditClick)
        }
        private fun onCaseClick(view: View?) {
            if (DebounceState.isDebounced()) return
            mListener?.onRecordClick((items[position] as MedicalRecordBean).id)
        }
        private fun onEditClick(view: View?) {
            if (DebounceState.isDebounced()) return
            mListener?.let {
                // Editing needs a patient id, and without one the tap does nothing. The doctor id
                // may be null and is passed on unchanged.
                val patientId = it.getPatientId() ?: return
                val navigator = AddMedicalRecordActivity.Companion
                val context = itemView.context
                val doctorId = it.getDoctorId()
                navigator.start(context, patientId, doctorId, items[position] as MedicalRecordBean)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            this.position = position
            // Position 1 is the first record directly under the header, so its divider is hidden
            // but still takes up space.
            divider.visibility = if (position == 1) View.INVISIBLE else View.VISIBLE
            (items[position] as MedicalRecordBean).let {
                timeText.text = it.listItemTagTime
                val diagnosis = it.diagnosis
                // A null or blank diagnosis falls back to fixed text after the prefix. The span
                // covers indexes 0 to 4, exactly the four-character bracketed prefix, so only the
                // prefix is coloured; with INCLUSIVE_EXCLUSIVE, text inserted at its start would
                // share the colour and text inserted at its end would not.
                val diagnosisSpan = SpannableString("[诊断] " + if (null == diagnosis || diagnosis.isBlank()) "无" else diagnosis)
                diagnosisSpan.setSpan(ForegroundColorSpan(Color.parseColor("#040404")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                diagnosisText.text = diagnosisSpan
                val chiefComplaint = it.chiefComplaint
                // Same prefix and fallback rule, applied to the chief complaint.
                val complaintSpan = SpannableString("[主诉] " + if (null == chiefComplaint || chiefComplaint.isBlank()) "无" else chiefComplaint)
                complaintSpan.setSpan(ForegroundColorSpan(Color.parseColor("#040404")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                complaintText.text = complaintSpan
                (imageList.adapter as ImageListAdapter).setImages(it.imgs)
                createTimeText.text = it.createTime + "创建"
            }
        }

        /**
         * One thumbnail. position indexes into the enclosing holder's imageUrls.
         */
        inner class ImageItemView(view: View) : RecyclerView.ViewHolder(view) {
            private val imageView by lazy { view.findViewById<ImageView>(R.id.wt_holder_patient_des_case_img) }
            private var position = 0

            init {
                imageView.setOnClickListener(::onImageClick)
            }
            private fun onImageClick(view: View) {
                if (DebounceState.isDebounced()) return
                // The preview gets a fresh ArrayList copy of the URLs, so later setImages calls on
                // this holder do not change the list it received.
                val list = ArrayList<String>()
                imageUrls.forEach{
                    val url = it
                    list.add(url)
                }
                // The view's context must be an Activity for this cast to succeed. The tapped
                // position is passed along with the list.
                PreviewActivity.launch(view.context as Activity, list, position, 303)
            }
            fun bind(position: Int) {
                this.position = position
                imageView.loadUrl(imageUrls[position], true)
            }
        }
        inner class ImageListAdapter : RecyclerView.Adapter<ImageItemView>() {
            override fun getItemCount(): Int = imageUrls.size
            override fun onBindViewHolder(holder: ImageItemView, position: Int) {
                holder.bind(position)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemView {
                return ImageItemView(
                    LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_patient_details_case_img, parent, false)
                )
            }
            /**
             * imgs is a '#'-separated string: "a.jpg#b.jpg" gives two URLs, a value without '#'
             * gives one, and null or blank gives none. The grid is refreshed first and then hidden
             * when empty, so a record without pictures takes no space.
             */
            fun setImages(imgs: String?) {
                imageUrls.clear()
                imgs?.run {
                    if (!isBlank()) {
                        imageUrls.addAll(split("#"))
                    }
                }
                notifyDataSetChanged()
                if (imageUrls.isNullOrEmpty()) {
                    imageList.visibility = View.GONE
                    return
                }
                imageList.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Placeholder shown when there are no records. It has nothing to bind, and its add text opens
     * AddMedicalRecordActivity without a record, only when the listener supplies a patient id.
     */
    inner class NullViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val addText by lazy { view.findViewById<TextView>(R.id.wt_holder_patient_des_add_case) }

        init {
            addText.setOnClickListener(::onAddClick)
        }

        fun bind(position: Int) {  }

        private fun onAddClick(view: View?) {
            if (DebounceState.isDebounced()) return
            mListener?.let {
                val patientId = it.getPatientId()
                if (null != patientId) {
                    val navigator = AddMedicalRecordActivity.Companion
                    val context = itemView.context
                    val doctorId = it.getDoctorId()
                    navigator.start(context, patientId, doctorId)
                }
            }
        }
    }
    /**
     * Patient header. patient keeps the bean from the last bind so that label and profile taps act
     * on it. labels is the same list the tag adapter was built with, so setLabels refreshes the
     * tags in place.
     */
    inner class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headImage by lazy { view.findViewById<CircleImageView>(R.id.patient_item_head_img) }
        private val followText by lazy { view.findViewById<TextView>(R.id.patient_des_top_follow_tag_text) }
        private val nameText by lazy { view.findViewById<TextView>(R.id.patient_des_top_user_name) }
        private val desText by lazy { view.findViewById<TextView>(R.id.patient_des_top_des) }
        private val noLabelLayout by lazy { view.findViewById<LinearLayout>(R.id.wt_act_patient_des_top_mark_no_layout) }
        private val labelLayout by lazy { view.findViewById<LinearLayout>(R.id.wt_act_patient_des_top_mark_layout) }
        private val tagFlowLayout by lazy { view.findViewById<TagFlowLayout>(R.id.top_tag_flow_layout) }
        private var patient: PatientBean? = null
        private val labels = mutableListOf<String>()

        init {
            // Stays hidden until bind finds a non-blank label.
            labelLayout.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.wt_act_patient_des_top_head_layout).setOnClickListener(::openPatientData)
            noLabelLayout.setOnClickListener(::onNoLabelClick)
            labelLayout.setOnClickListener(::onLabelClick)
            tagFlowLayout.adapter = LabelTagAdapter(labels)
        }

        private fun onNoLabelClick(view: View?) {
            if (DebounceState.isDebounced()) return
            mListener?.onLabelSelected(null)
        }
        private fun onLabelClick(view: View?) {
            if (DebounceState.isDebounced()) return
            mListener?.onLabelSelected(patient?.label)
        }
        private fun openPatientData(view: View) {
            // Does nothing before a patient has been bound. The patient id is sent under the
            // patient_id extra.
            if (DebounceState.isDebounced() || null == patient) return
            view.context.startActivity<PatientDataActivity>("patient_id" to patient?.id)
        }
        fun bind(position: Int) {
            patient = (items[position] as PatientBean).apply {
                when {
                    // An avatar equal to defaultAvatarUrl uses a bundled drawable chosen by
                    // gender: 1 selects the women image and any other value the men image. Other
                    // avatars are loaded from their value, with the same gender drawable passed as
                    // the second argument.
                    avatar == defaultAvatarUrl -> {
                        headImage.loadDrawableIntoView(
                            when {
                                gender == 1 -> R.mipmap.base_avatar_women
                                else -> R.mipmap.base_avatar_man
                            }
                        )
                    }
                    else -> {
                        val defaultAvatar = if (gender == 1) R.mipmap.base_avatar_women else R.mipmap.base_avatar_man
                        headImage.loadImage(avatar, defaultAvatar)
                    }
                }
                // isFollowFlag picks both the status text and the matching background, so the two
                // always agree.
                if (isFollowFlag) {
                    followText.text = "已关注"
                    followText.setBackgroundResource(R.drawable.wt_patient_des_follow_tag_1)
                } else {
                    followText.text = "未关注"
                    followText.setBackgroundResource(R.drawable.wt_patient_des_follow_tag_0)
                }
                nameText.text = userName
                desText.text = patientItemDesStr
                // The label is split on '#', so "a#b" shows two tags. The isNullOrBlank check is
                // what makes label!! non-null in the else branch.
                if (label.isNullOrBlank()) {
                    labelLayout.visibility = View.GONE
                    noLabelLayout.visibility = View.VISIBLE
                } else {
                    labelLayout.visibility = View.VISIBLE
                    noLabelLayout.visibility = View.GONE
                    setLabels(label!!.split("#"))
                }
            }
        }

        /**
         * Replaces the contents of the shared labels list and asks TagFlowLayout to redraw. This
         * relies on LabelTagAdapter holding that same list.
         */
        fun setLabels(los: List<String>) {
            labels.clear()
            labels.addAll(los)
            tagFlowLayout.adapter.notifyDataChanged()
        }
        /**
         * Renders each label as a plain TextView with the tag background and colour, creating a
         * new view on every getView call.
         */
        inner class LabelTagAdapter(val labelList: List<String>) : com.zhy.view.flowlayout.TagAdapter<String>(labelList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String): View {
                return createTagView(t)
            }
            fun createTagView(str: String): View {
                return TextView(tagFlowLayout.context).apply {
                    setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
                    setTextColor(Color.parseColor("#040404"))
                    setTextSize(14F)
                    setText(str)
                }
            }
        }
    }
}
