/*
 * Immutable page jump request made through its Builder; left unset, params stay null and the
 * request code stays 0, which RouteNavigator opens with a plain startActivity.
 */
package route

/**
 * 页面跳转请求：页面名（url）、参数（作为 Intent extras）、requestCode（> 0 时等待返回结果）
 */
class RouteRequest private constructor(
    val url: String,
    val params: Map<String, Any>?,
    val requestCode: Int
) {
    /**
     * Each setter returns the builder for chaining; build takes the current values, so one builder
     * can produce several requests.
     */
    class Builder {
        private var url: String = ""
        private var params: Map<String, Any>? = null
        private var requestCode: Int = 0

        fun url(url: String): Builder {
            this.url = url
            return this
        }

        fun params(params: Map<String, Any>?): Builder {
            this.params = params
            return this
        }

        fun requestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun build(): RouteRequest = RouteRequest(url, params, requestCode)
    }
}
