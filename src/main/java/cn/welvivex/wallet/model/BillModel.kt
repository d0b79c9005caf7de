package cn.welvivex.wallet.model

/**
 * One wallet record (收支明细). Amounts are in the smallest unit the server uses and are shown
 * through formatDecimal; type 13 is a withdrawal, 14 an expense and 15 an income.
 */
data class BillModel(
    val recordId: String = "",
    val type: Int = 0,
    val typeDesc: String? = null,
    val tradeAmount: Int = 0,
    val serviceFee: Int = 0,
    val tradeTime: String? = null,
    val finishTime: String? = null,
    val orderNo: String? = null,
    val bankInfo: String? = null
)
