/*
 * Lists the same playback events as PlayCallBack, plus an onStop event.
 */
package cn.welvivex.cjyl.audio

interface UICallBack {
    fun onPrepare()
    fun onStartPlay()
    fun onPlay()
    fun onPause()
    fun onOver()
    fun onStop()
}
