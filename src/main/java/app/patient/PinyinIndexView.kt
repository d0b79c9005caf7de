/*
 * Patient list view contract: supplies items, receives pinyin and search indexes, clears
 * selection, and is notified of inserted or changed items.
 */
package app.patient

import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.PinyinSearchIndex

interface PinyinIndexView {
    fun getPatientItems(): List<AZItemEntity<PatientBean>>
    fun setPinyinIndexes(indexes: List<PinyinSearchIndex>)
    fun clearSelection()
    fun setSearchIndexes(indexes: List<PinyinSearchIndex>)
    fun onItemInserted(item: AZItemEntity<PatientBean>)
    fun onItemChanged(item: AZItemEntity<PatientBean>)
}
