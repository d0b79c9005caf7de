package cn.welvivex.cjyl.audio

/**
 * One item AudioPlayControl plays: the course id, the cover image, the title and the file url.
 * duration (ms) is filled in by AudioPlayControl once the player has prepared the file.
 */
data class Audio(val id: String?, val imageUrl: String?, val title: String?, val audioUrl: String?) {
    var duration: Int = 0
}
