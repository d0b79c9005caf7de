/*
 * Shows one avatar image per entry of the list that the listener supplies, and reports taps on an
 * entry back to that same listener. The adapter keeps no list of its own: the item count, binding
 * and click handling each call getItems() again, so the listener's list is the single source of
 * data. Each holder remembers the position it was last bound to, and a tap uses that position to
 * pick the entry passed to onItemSelected.
 */
package com.aldavik.working.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.image.loadResource as loadDrawableIntoView
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity

class PatientsSearchHearAdapter(private var listener:PatientSelectListener?) : RecyclerView.Adapter<PatientsSearchHearAdapter.SearchItemView>() {

    interface PatientSelectListener{
        fun onItemSelected(item:AZItemEntity<PatientBean>)
        fun getItems():List<AZItemEntity<PatientBean>>
    }

    private val defaultAvatarUrl = "https://thirdwx.qlogo.cn/mmopen/vi_32/POgEwh4mIHO4nibH0KlMECNjjGxQUq24ZEaGT4poC6icRiccVGKSyXwibcPq4BWmiaIGuG1icwxaQX6grC9VemZoJ8rg/132"


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemView {
        return SearchItemView(LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_patient_search_head_item,parent,false))
    }


    override fun getItemCount(): Int {
        // A null listener, or a null list from it, gives zero items, so no rows are created or
        // bound.
        return listener?.getItems()?.size ?: 0
    }

    override fun onBindViewHolder(holder: SearchItemView, position: Int) {
        holder.bind(position)
    }

    inner class SearchItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Updated on every bind, so a recycled holder's tap reports the entry it now shows, not
         * the one it first held.
         */
        private var itemPosition = 0
        private val imgHead by lazy {
             itemView.findViewById<ImageView>(R.id.wt_holder_patient_search_head_item)
        }

        init {
            itemView.setOnClickListener {
                listener?.getItems()?.let{ azItemEntities:List<AZItemEntity<PatientBean>> ->
                    if(azItemEntities.isNotEmpty()){
                        listener?.onItemSelected(azItemEntities[itemPosition])
                    }
                }
            }
        }

        fun bind(position: Int){
            this.itemPosition = position
            listener?.getItems()?.let { azItemEntities:List<AZItemEntity<PatientBean>>->
                val item = azItemEntities[itemPosition]
                // The default avatar URL is replaced by a local avatar chosen by gender
                if(item.value?.avatar == defaultAvatarUrl){
                    imgHead.loadDrawableIntoView(
                        if(item.value?.gender == 1)R.mipmap.base_avatar_women else R.mipmap.base_avatar_man
                    )
                }else{
                    // Non-default avatars load from their own value, with the same gender-based
                    // drawable passed as the second argument.
                    imgHead.loadImage(item.value?.avatar, if(item.value?.gender == 1)R.mipmap.base_avatar_women else R.mipmap.base_avatar_man)
                }
            }
        }
    }

}
