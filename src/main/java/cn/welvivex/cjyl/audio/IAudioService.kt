/*
 * Contract that a bound client uses to control the player service, reached through the binder's
 * service property.
 */
package cn.welvivex.cjyl.audio

interface IAudioService {

    /**
     * immediateStart decides whether playback begins once preparation completes.
     */
    fun setDataSource(path: String, immediateStart: Boolean)

    fun playOrPause()

    fun isPlaying(): Boolean?

    fun stopPlay()

    fun getPosition(): Int?

    fun getDuration(): Int?

    fun seekTo(position: Int)

    fun setPlayCallBack(playCallBack: PlayCallBack)

    fun openNotification(title: String,des: String)
}
