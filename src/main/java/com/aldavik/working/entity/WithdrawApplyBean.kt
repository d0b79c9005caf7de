package com.aldavik.working.entity

import java.math.BigDecimal

/**
 * What a withdrawal would be: the bound card, the amounts and the platform rule text.
 */
class WithdrawApplyBean {
    var bankCard: BankCard? = null
        private set
    var withdrawAmount: BigDecimal? = null//提现金额
        private set
    var withdrawAble: BigDecimal? = null//可提现金额
        private set
    var serviceFeeAmount: BigDecimal? = null//手续费
        private set
    var incomeAmount: BigDecimal? = null//到账金额
        private set
    var rule: String? = null//提现规则
        private set

    class BankCard {
        var bankName: String? = null//开户行
            private set
        var cardNumber: String? = null//银行卡号
            private set
    }
}
