/*
 * Process-wide state kept in a companion object. The fields live as long as the process and are
 * shared by every caller until clear runs at logout.
 */
package app.cache

import com.aldavik.common.entity.PatientBean

/**
 * 内存中的患者缓存：
 * - patients：群发消息时选中的患者列表（全部患者页写入，群发页读取后清空）；
 * - patientMap：会话页按 IM 账号查到的患者（账号 -> 患者），聊天页从这里取；
 * 以及未读的患者咨询消息数
 */
class PatientCache {
    companion object PatientCacheInstance {
        /**
         * JvmName keeps the generated property getter from clashing with the explicit getPatients
         * function on the JVM. patientMap does the same for its own accessors.
         */
        @get:JvmName("patientsValue")
        @set:JvmName("patientsValue")
        var patients: MutableList<PatientBean>? = null

        @get:JvmName("patientMapValue")
        @set:JvmName("patientMapValue")
        var patientMap: LinkedHashMap<String, PatientBean?>? = null

        var unreadCount: Int = 0

        fun getPatients(): MutableList<PatientBean>? = patients

        fun setPatients(list: MutableList<PatientBean>?) {
            patients = list
        }

        fun getPatientMap(): Map<String, PatientBean?>? = patientMap

        fun unreadNum(): Int = unreadCount

        // 退出登录时清空
        fun clear() {
            // The list is emptied before it is dropped, so a caller still holding the same list
            // object also sees it empty.
            patients?.clear()
            patients = null
            patientMap?.clear()
            patientMap = null
            unreadCount = 0
        }
    }
}
