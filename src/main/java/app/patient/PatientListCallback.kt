/*
 * Patient list contract: supplies its items and reports selections and removals.
 */
package app.patient

import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity

interface PatientListCallback {
    fun getItems(): List<AZItemEntity<PatientBean>>
    fun onItemSelected(item: AZItemEntity<PatientBean>)
    fun onItemRemoved(item: AZItemEntity<PatientBean>)
}
