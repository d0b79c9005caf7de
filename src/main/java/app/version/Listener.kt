/*
 * A pair of callbacks that report integer progress and then completion.
 */
package app.version

interface Listener  {
    fun onProgress(progress: Int)
    fun onComplete()
}
