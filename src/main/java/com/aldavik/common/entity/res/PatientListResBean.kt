/*
 * Like ListResBean, but with no pageSize or isHaveMore field.
 */
package com.aldavik.common.entity.res

import com.aldavik.common.entity.PatientBean

/** 患者分页列表 */
class PatientListResBean {
    var rows: MutableList<PatientBean>? = null
    var total: Int = 0
    var pageNo: Int = 1
}
