/*
 * Single-method callback that receives one string, passed in as url.
 */
package app.callback

interface StringCallback {
    fun accept(url: String)
}
