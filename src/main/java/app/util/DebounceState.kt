package app.util

class DebounceState {

    companion object Debouncer {

        /**
         * One timestamp shared by every caller, so unrelated actions within 300 ms suppress each
         * other.
         */
        private var lastTimestamp = 0L

        // 调用方写作 DebounceState.debouncer.isFastClick()，即本伴生对象
        val debouncer: Debouncer
            get() = this

        @JvmStatic
        fun isFastClick(): Boolean = isDebounced()

        // Returns true for a call 1 to 300 ms after the last accepted one; otherwise records this call
        fun isDebounced():Boolean {
            val now = System.currentTimeMillis()
            val last = lastTimestamp
            val d = now - last
            if (1L <= d && d < 301L) {
                return true
            }
            lastTimestamp = now
            return false
        }
    }
}
