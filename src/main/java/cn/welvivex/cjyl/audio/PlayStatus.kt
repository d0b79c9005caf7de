/*
 * There is no separate paused state, so a control only ever sees these two.
 */
package cn.welvivex.cjyl.audio

/**
 * 播放状态，音频控件据此切换播放/暂停图标
 */
enum class PlayStatus {
    PLAY, STOP
}
