/*
 * Declares a view that receives a config result and an optional message.
 */
package contract

interface ConfigView: ViewBase {
    fun showConfig(success: Boolean, message: String?)
}
