/*
 * Callback for incoming IM messages, usable as a lambda.
 */
package app.patient

import com.netease.nimlib.sdk.msg.model.IMMessage

fun interface ImMessageListener {
    fun onMessageReceived(message: IMMessage)
}
