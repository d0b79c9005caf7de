package com.aldavik.working.entity

/**
 * isBound: a bank card is bound; url: the page that binds one.
 */
class BankBindStatus {
    var isBound: Boolean? = null
        private set
    var url: String? = null
        private set
}
