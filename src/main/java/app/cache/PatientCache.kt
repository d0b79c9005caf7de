package app.cache

import com.aldavik.common.entity.PatientBean

/**
 * 内存中的患者缓存：会话页按 IM 账号查到的患者（账号 -> 患者），群发等页面从这里取；
 * 以及未读的患者咨询消息数
 */
class PatientCache {
    companion object PatientCacheInstance {
        var patients: LinkedHashMap<String, PatientBean>? = null

        var unreadCount: Int = 0

        fun unreadNum(): Int = unreadCount

        // 退出登录时清空
        fun clear() {
            patients?.clear()
            patients = null
            unreadCount = 0
        }
    }
}
