/*
 * Holds a serializable user profile with clinic fields, and derives display values from them. The
 * boolean getters compare integer status codes against fixed values. The clinic address parts are
 * picked from fullAddress by level and joined together. getShowName returns the first non-empty
 * value among the clinic name, user name, masked mobile and nick.
 */
package com.aldavik.common.entity

import java.io.Serializable

class UserBean : Serializable {
    var appletStatus: Int = 0
        private set
    var avatarUrl: String? = null
    var certificateStatus: Int = 0
    var clinicId: String? = null
    var clinicName: String? = null
    var effectiveEndDate: String? = null
        private set
    var friendsTotals: Int = 0
        private set
    var hasBankCard: Int = 0
        private set
    var hasInspect: Int = 0
    var isCheck: Int = 0
        private set
    var memberStatus: Int = 0
        private set
    var merchantId: String? = null
    /** 小程序开通状态，见 WxMiniOpenStatus：1 未开通 */
    var miniProgramStatus: Int = 1
    var mobile: String? = null
        private set
    var nick: String? = null
    var perfectStatus: Int = 0
        private set
    var remainingEffectiveDays: Int? = null
        private set
    var uid: String? = null
        private set
    var unionid: String? = null
    var userName: String? = null
    var userStatus: Int = 0
        private set
    /**
     * Private with no setter, so outside code reads it only through the three isWallet getters
     * below.
     */
    private var walletAccountStatus: Int = 0//1：已开通 2：已禁用 3：绑定中
    private var aideStatus: Int = 0//是否显示群健康助手：0、隐藏   1、显示
    var wxAlias: String? = null
        private set

    /**
     * 注册渠道
     * 21：微经办小程序
     */
    val regSource: Int = 8
    val clinicStatus: Int = 8
    /**
     * Defaults to an empty list, so every clinic part getter then returns "" and clinicAddress is
     * "".
     */
    val fullAddress: List<AreaBean> = listOf()

    /**
     * fullAddress为地址list列表
     * level含义：
     * level=1 省
     * level=2 市
     * level=3 区
     * level=99 详细地址
     */
    val clinicAddress: String
        get() = clinicProvince + clinicCity + clinicArea + clinicDetail

    /**
     * Takes the first entry whose level is 3 and ignores later duplicates; with no such entry it
     * yields "".
     */
    val clinicArea: String
        get() = fullAddress.firstOrNull { it.level == 3 }?.name ?: ""

    val clinicCity: String
        get() = fullAddress.firstOrNull { it.level == 2 }?.name ?: ""

    val clinicDetail: String
        get() = fullAddress.firstOrNull { it.level == 99 }?.name ?: ""

    val clinicProvince: String
        get() = fullAddress.firstOrNull { it.level == 1 }?.name ?: ""

    val isClinicAuth: Boolean
        get() = certificateStatus == 1

    val isClinicInfoImproved: Boolean
        get() = perfectStatus == 1

    val isOpenClinic: Boolean
        get() {
            // A clinic counts as open only when clinicId is non-empty and certificateStatus is 1;
            // a certified user with no clinicId gets false.
            return if (clinicId.isNullOrEmpty()) {
                false
            } else {
                isClinicAuth
            }
        }

    val isShowGroupAide: Boolean
        get() = aideStatus == 1

    val isVip: Boolean
        get() = memberStatus == 1

    val isWalletBinging: Boolean
        get() = walletAccountStatus == 3
    val isWalletDisabled: Boolean
        get() = walletAccountStatus == 2
    val isWalletOpened: Boolean
        get() = walletAccountStatus == 1
    /**
     * regSource has no setter and defaults to 8, so this is false unless a value of 21 is set
     * during deserialization.
     */
    val isWjwUser: Boolean
        get() = regSource == 21


    /**
     * 默认显示诊所名称-> 用户名称-> 手机号（中间四位打码）-> 昵称 （不传参默认展示诊所名称）
     * @param isHideClinicName true隐藏诊所名称，显示用户真实名称 false 展示诊所名称
     */
    fun getShowName(isHideClinicName: Boolean = false): String? {
        // With isHideClinicName true, clinicName is skipped even when set, and the search starts
        // at userName.
        if (!isHideClinicName) {
            if (clinicName.isNullOrEmpty().not()) {
                return clinicName
            }
        }

        if (userName.isNullOrEmpty().not()) {
            return userName
        }

        mobile?.let {
            if (it.isNotEmpty()) {
                // Numbers shorter than 11 characters are returned unmasked.
                if (it.length < 11) {
                    return it
                }
                var mobilePhone = it
                try {
                    // For "13812345678" this gives "138" + "****" + "5678" = "138****5678",
                    // replacing indexes 3 to 6; the length check above keeps both substrings in
                    // range.
                    val frontNum = it.substring(0, 3)
                    val endNum = it.substring(7, it.length)
                    mobilePhone = frontNum + "****" + endNum
                } catch (e: Exception) {
                    // 打码失败时返回原手机号
                }
                return mobilePhone
            }
        }

        if (nick.isNullOrEmpty().not()) {
            return nick
        }
        // Returns "" rather than null when every source is null or empty.
        return ""
    }

}
