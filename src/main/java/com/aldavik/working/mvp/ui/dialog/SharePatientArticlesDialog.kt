/*
 * Shows a centred dialog that previews an article's cover image and title above a horizontal strip
 * of patient avatars and names. The constructor supplies the patient list, the preview data, a
 * business id and a callback. Once the activity is created, the list and the buttons are wired up.
 * Cancel only closes the dialog, while Done hands the whole list and the id to the callback and
 * then closes it. Touches outside the dialog do not close it.
 */
package com.aldavik.working.mvp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.image.loadUrl
import app.util.ScreenUtils
import com.aldavik.common.dialog.BaseCentreDialog
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity

/**
 * mList is read by both the adapter and the Done handler, so the rows shown are exactly the list
 * passed to the callback.
 */
class SharePatientArticlesDialog(private val mList: List<AZItemEntity<PatientBean>>,
                                 private val title: String,
                                 private val thumbnailUrl: String,
                                 private val bizId: String,
                                 private val listener: ShareListener) : BaseCentreDialog() {

    // 4/5 of the screen width
    private val dialogWidth by lazy {
        // Dividing before multiplying truncates first: a 1081 px screen gives 1081 / 5 = 216, then
        // 216 * 4 = 864.
        ScreenUtils.screenWidth1 / 5 * 4
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_dialog_share_patient_articles
    }

    override fun getWidth(): Int {
        return getDialogWidthPx()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        // Only the Cancel and Done buttons can close the dialog.
        return false
    }

    fun getDialogWidthPx(): Int {
        return dialogWidth
    }

    private fun onCancelClick(view: View){
        this.dismiss()
    }

    private fun onDoneClick(view: View){
        // The callback runs before dismissal and receives the unfiltered list, since rows offer no
        // selection.
        listener.onShare(mList, bizId)
        this.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requireView throws unless the dialog's view has already been created, so this wiring
        // must stay after super.
        super.onActivityCreated(savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.wt_dialog_share_patient_articles_recycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.wt_dialog_share_patient_articles_recycler).adapter = PatientListAdapter()
        //封面图片
        val ivCover = requireView().findViewById<ImageView>(R.id.wt_dialog_share_patient_articles_cover)
        ivCover.loadUrl(thumbnailUrl)
        requireView().findViewById<TextView>(R.id.wt_dialog_share_patient_articles_title).text = this.title

        //点击事件
        requireView().findViewById<TextView>(R.id.wt_dialog_share_patient_articles_cancel).setOnClickListener(this::onCancelClick)
        requireView().findViewById<TextView>(R.id.wt_dialog_share_patient_articles_done).setOnClickListener(this::onDoneClick)
    }

    inner class PatientListAdapter: RecyclerView.Adapter<PatientItemView>(){
        override fun onBindViewHolder(holder: PatientItemView, position: Int) {
            // Every entry must hold a non-null value, or binding throws.
            holder.bind(mList[position].value!!)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientItemView {
            // Passing the parent with attachToRoot false applies the row's layout params and
            // leaves attaching to the RecyclerView.
            return PatientItemView(LayoutInflater.from(context).inflate(R.layout.wt_holder_share_patient_articles, parent, false))
        }

        override fun getItemCount(): Int {
            return mList.size
        }
    }

    inner class PatientItemView(view: View): RecyclerView.ViewHolder(view){
        /**
         * Each holder looks up its views on its first bind and then reuses the cached references
         * on later binds.
         */
        private val headViewLazy = lazy { view.findViewById<ImageView>(R.id.wt_holder_share_patient_articles_head) }
        private val nameViewLazy = lazy { view.findViewById<TextView>(R.id.wt_holder_share_patient_articles_name) }

        fun bind(patientBean: PatientBean){
            mImgHead.loadImage(patientBean.avatar, R.mipmap.common_head_def_ic, true)
            nameView.text = patientBean.userName
        }

        val mImgHead: ImageView
            get() = headViewLazy.value

        val nameView: TextView
            get() = nameViewLazy.value
    }

    interface ShareListener{
        fun onShare(patientList: List<AZItemEntity<PatientBean>>,bizId: String)
    }

}
