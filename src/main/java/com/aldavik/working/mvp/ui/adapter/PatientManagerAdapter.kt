/*
 * Shows a header row with the total patient count, followed by one row per patient. setData
 * flattens the response into items, putting the Int total first and the PatientBean entries after
 * it, and the view type is chosen by whether an item is an Int. Tapping the header opens the
 * all-patients page. Tapping a patient row opens the assistant page for assistant entries;
 * otherwise it posts a NewPatientStatusEvent and opens the patient's platform page.
 * markPatientRead changes a patient in place and refreshes only that row.
 */
package com.aldavik.working.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.image.loadResourceAnimated
import app.navigation.H5Router
import app.router.ClinicRoutes
import app.util.DebounceState
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.res.NewPatientsAndCountRes
import com.aldavik.working.event.NewPatientStatusEvent
import org.greenrobot.eventbus.EventBus

class PatientManagerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeAll = 0
    private val viewTypeItem = 1
    /**
     * Holds at most one Int, the total at index 0, followed by patients; the list is empty when no
     * response was given.
     */
    private val items = mutableListOf<Any>()

    /**
     * A null response empties the list; a response with null patientVos leaves only the header
     * row.
     */
    fun setData(res: NewPatientsAndCountRes?) {
        items.clear()
        res?.let {
            items.add(it.total)
            it.patientVos?.let {
                items.addAll(it)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * 标记未读的患者为已读
     */
    fun markPatientRead(patientId: String) {
        // Stops at the first patient with a matching id; an id that matches no patient changes
        // nothing.
        items.forEachIndexed { i, e ->
            if (e is PatientBean) {
                if (patientId == e.id) {
                    e.newFlag = 0
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the total is stored as an Int, so that check alone picks the header type.
        if (items[position] is Int) {
            return viewTypeAll
        }

        return viewTypeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeAll) {
            return AllViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_patient_manager_all, parent, false
                )
            )
        }

        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wt_holder_patient_manager_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the item's type rather than the holder's class; the casts rely on
        // onCreateViewHolder having built the matching holder for that type.
        if (getItemViewType(position) == viewTypeAll) {
            val allVh = holder as AllViewHolder
            allVh.bind(position)
        } else {
            val itemVh = holder as ItemViewHolder
            itemVh.bind(position)
        }
    }

    inner class AllViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private val numLazy = lazy {
            view.findViewById<TextView>(R.id.wt_holder_patient_manager_tv_num)
        }

        private val lateLazy = lazy {
            view.findViewById<TextView>(R.id.wt_holder_patient_manager_tv_late)
        }

        init {
            // The header's click listener is attached once, when the holder is created.
            view.findViewById<LinearLayout>(R.id.wt_holder_patient_manager_btn_all).setOnClickListener {
                onAllClick(it)
            }
        }

        private fun onAllClick(view: View) {
            if (DebounceState.isDebounced())
                return

            ClinicRoutes.openAllPatients(false)
        }

        private fun getNumView(): TextView {
            return numLazy.value
        }

        private fun getLateView(): TextView {
            return lateLazy.value
        }

        fun bind(position: Int) {
            getNumView().text = items[position].toString()
            // The late label is shown only when at least one patient row follows the total.
            if (items.size > 1) {
                getLateView().visibility = View.VISIBLE
            } else {
                getLateView().visibility = View.GONE
            }
        }
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Set on each bind; the click handler uses it to fetch the patient from items.
         */
        private var position = 0

        private val headLazy = lazy {
            view.findViewById<ImageView>(R.id.wt_holder_patient_manager_item_head)
        }

        private val newLazy = lazy {
            view.findViewById<ImageView>(R.id.wt_holder_patient_manager_item_new)
        }

        private val nameLazy = lazy {
            view.findViewById<TextView>(R.id.wt_holder_patient_manager_item_name)
        }

        private val timeLazy = lazy {
            view.findViewById<TextView>(R.id.wt_holder_patient_manager_item_time)
        }

        init {
            // The starting state before any bind: the new badge is hidden and the default avatar
            // is shown.
            getNewView().visibility = View.GONE
            getHeadView().loadResourceAnimated(R.mipmap.base_default_avatar)
            view.findViewById<LinearLayout>(R.id.wt_holder_patient_manager_item_click).setOnClickListener {
                onItemClick(this@PatientManagerAdapter, this, it)
            }
        }

        private fun onItemClick(
            adapter: PatientManagerAdapter,
            holder: ItemViewHolder,
            view: View
        ) {
            if (DebounceState.isDebounced())
                return

            // The cast assumes the row was bound to a patient, which holds because index 0 is the
            // only non-patient item.
            val patient = adapter.items[holder.position] as PatientBean

            // 如果是助手
            if (patient.isMingYiAssistant) {
                ClinicRoutes.openMingYiAssistant()
                return
            }

            // Patients with a null id do nothing on tap; otherwise the status event is posted
            // before the page opens, both carrying the same id.
            patient.id?.let {
                EventBus.getDefault().post(NewPatientStatusEvent(it))
                H5Router.openPlatformPage(it)
            }
        }

        private fun getHeadView(): ImageView {
            return headLazy.value
        }

        private fun getNewView(): ImageView {
            return newLazy.value
        }

        private fun getNameView(): TextView {
            return nameLazy.value
        }

        private fun getTimeView(): TextView {
            return timeLazy.value
        }

        fun bind(position: Int) {
            this.position = position

            val patient = items[position]

            // Entries that are not patients leave the row's views as they were.
            if (patient !is PatientBean)
                return

            // The badge is set explicitly on every bind, so a reused holder never keeps another
            // patient's state.
            if (patient.showNew()) {
                getNewView().visibility = View.VISIBLE
            } else {
                getNewView().visibility = View.GONE
            }

            getNameView().text = patient.userName.toString()
            getTimeView().text = patient.createTimeStr

            (getHeadView())
                .loadImage(patient.avatar, R.mipmap.base_default_avatar, true)
        }
    }
}
