/*
 * Holds a clinic's profile fields and builds a one-line address from fullAddress entries by level:
 * 1 province, 2 city, 3 area, 99 detail.
 */
package com.aldavik.common.entity

class ClinicInfoBean {
    var avatarUrl: String? = null
    var businessClosingTime: String? = null
    var businessDate: String? = null
    var businessOpeningTime: String? = null
    var clcCertificateCardPic: String? = null
    var clinicCoverImage: String? = null
    var clinicDescription: String? = null
    var clinicDescriptionPic: String? = null
    var clinicDescriptionVideo: String? = null
    var clinicId: String? = null
    var clinicMobile: String? = null
    val perfectStatus = 0
    var clinicName: String? = null
    var clinicSpecialty: String? = null
    var helpCount = 0
    var miniProgramStatus = 1
    var isHelpCoin = false
    var mobile: String? = null
    val praiseCount = 0
    val readCount = 0
    var userName: String? = null
    var weixin: String? = null
    val fullAddress: List<AreaBean> = emptyList()

    /**
     * Joins the parts without separators, a missing level adding an empty string: levels 1 "A", 2
     * "B" and 99 "D" give "ABD".
     */
    fun getClinicAddress(): String =
        getClinicProvince() + getClinicCity() + getClinicArea() + getClinicDetail()

    /**
     * Takes the first entry of that level, ignoring later duplicates; an empty list yields an
     * empty string.
     */
    fun getClinicProvince(): String = fullAddress.find { it.level == 1 }?.name ?: ""

    fun getClinicCity(): String = fullAddress.find { it.level == 2 }?.name ?: ""

    fun getClinicArea(): String = fullAddress.find { it.level == 3 }?.name ?: ""

    fun getClinicDetail(): String = fullAddress.find { it.level == 99 }?.name ?: ""
}
