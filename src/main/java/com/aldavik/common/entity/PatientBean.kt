/*
 * Holds a patient's profile as a Serializable bean and derives display text and flags from it.
 * patientItemDesStr joins gender, age, nickname and mobile with slashes and skips blank parts.
 * isUserInfoComplete requires userName, genderString and patientAge. setGenderStringFor keeps
 * gender and genderString in step, and the boolean properties map numeric flags to checks.
 */
package com.aldavik.common.entity

import java.io.Serializable

class PatientBean : Serializable {
    var id: String? = null

    var userName: String? = null
    var nickName: String? = null
    var genderString: String? = null
    var gender: Int? = null

    var patientAge: Int? = null

    var registerTime: String? = null
        private set
    var weixinUnionId: String? = null
        private set
    var avatar: String? = null
        private set
    var province: String? = null
        private set
    var city: String? = null
        private set
    var district: String? = null
        private set
    var address: String? = null
        private set
    var followFlag = 0
        private set
    var mpOpenId: String? = null
        private set
    var maOpenId: String? = null
        private set
    var mobile: String? = null

    var blacklistFlag = 0
    var birthday: String? = null
        private set
    var label
            : String? = null
    /**
     * Defaults to 1, so showNew is true until newFlag is changed.
     */
    var newFlag = 1
    var createTime: String? = null
        private set
    var createTimeStr: String? = null
        private set

    val patientItemDesStr: String
        get() {
            // Example: genderString "男", age 30, nickName null, mobile "123" gives "男/30岁/123".
            var itemDes = ""
            if (!genderString.isNullOrBlank()) {
                itemDes += genderString
            }
            if (patientAge != null) {
                // A slash is added only when text is already present, so an age on its own has no
                // leading slash.
                if (itemDes.isNotBlank()) {
                    itemDes += "/"
                }
                itemDes += patientAge.toString() + "岁"
            }
            if (!nickName.isNullOrBlank()) {
                // Nickname and mobile always get a slash prefix, so when gender and age are both
                // absent the result starts with "/".
                itemDes += "/$nickName"
            }
            if (!mobile.isNullOrBlank()) {
                itemDes += "/$mobile"
            }
            return itemDes
        }

    val isBlack: Boolean
        get() = blacklistFlag == 1
    val isUserInfoComplete: Boolean
        get() {
            if (userName.isNullOrEmpty()) {
                return false
            }
            if (genderString.isNullOrEmpty()) {
                return false
            }
            // Returns false as soon as one of the three values is missing; userName and
            // genderString fail on null or empty.
            return if (patientAge == null) {
                false
            } else true
        }

    fun setGenderStringFor(gender: Int) {
        this.gender = gender
        // 0 maps to "男", and every other value maps to "女".
        genderString = if (gender == 0) "男" else "女"
    }

    val isFollowFlag: Boolean
        get() = followFlag == 0

    val isMingYiAssistant: Boolean
        get() = "1262944614803152896" == id

    fun showNew(): Boolean {
        return newFlag == 1
    }
}
