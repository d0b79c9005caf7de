/*
 * Formats a Double to two decimal places with the default locale's decimal separator.
 */
package app.util

object NumberFormatter {

    /**
     * 保留两位小数，不足两位则补零
     * 例如：3.50 → "3.50"
     */
    fun formatTwoDecimals(num: Double): String = String.format("%.2f", num)
}
