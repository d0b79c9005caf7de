/*
 * Holds integer status codes: 1 means enabled and 2 means disabled.
 */
package contract

object Constants {
    // 状态常量
    const val STATUS_ENABLED = 1
    const val STATUS_DISABLED = 2
}
