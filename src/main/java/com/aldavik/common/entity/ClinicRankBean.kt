/*
 * rank and score default to 0; clinicName stays null until set.
 */
package com.aldavik.common.entity

/** 诊所排名 */
class ClinicRankBean {
    var rank: Int = 0
    var clinicName: String? = null
    var score: Int = 0
}
