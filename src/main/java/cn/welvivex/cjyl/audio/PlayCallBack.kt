/*
 * Receives the player service's prepare, start, play, pause and completion events.
 */
package cn.welvivex.cjyl.audio

interface PlayCallBack {
    fun onPrepare()
    fun onStartPlay()
    fun onPlay()
    fun onPause()
    fun onOver()
}
