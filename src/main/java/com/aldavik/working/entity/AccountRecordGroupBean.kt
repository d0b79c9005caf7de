package com.aldavik.working.entity

/**
 * One day of wallet records: the date and the records of that date.
 */
class AccountRecordGroupBean {
    var changeDate: String = ""
        private set
    val items: ArrayList<AccountRecordBean> = arrayListOf()
}
