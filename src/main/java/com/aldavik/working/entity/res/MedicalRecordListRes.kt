/*
 * One page of medical records: total count, a more-pages flag and the rows.
 */
package com.aldavik.working.entity.res

import com.aldavik.working.entity.MedicalRecordBean

class MedicalRecordListRes {
    var total: Int? = null
        private set
    var isHaveMore: Boolean = false
        private set
    var rows: List<MedicalRecordBean>? = null
        private set
}
