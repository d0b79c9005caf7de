/*
 * Builds two Retrofit instances with the same client setup, one on UserSession's app host and one
 * on its shop host, and creates service proxies from them. The single lazily created instance
 * builds both during construction. Calling initMainRetrofit or initDevRetrofit again rebuilds that
 * instance, so a changed host applies to services created afterwards. Each Retrofit gets its own
 * OkHttpClient with base timeouts, a per-URL timeout override, basic logging in debug builds,
 * request signing and session cookie capture.
 */
package net

import app.core.UserSession

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ApiClient private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy creates at most one ApiClient even when several threads ask at once,
         * and the hosts are read at that moment.
         */
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }
    }

    private var mainRetrofit: Retrofit? = null
    private var devRetrofit: Retrofit? = null

    // 初始化okhttp
    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(UrlWhitelist.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        builder.writeTimeout(UrlWhitelist.WRITE_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(UrlWhitelist.READ_TIMEOUT, TimeUnit.SECONDS)

        // Interceptors run in the order they are added, so the debug logger sees each request
        // before SignInterceptor adds its headers.
        builder.addInterceptor(TimeoutInterceptor())

        //日志拦截器
        if (UserSession.getDebug()) {
            val logging = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
            builder.addInterceptor(logging)
        }

        // 签名拦截器
        builder.addInterceptor(SignInterceptor())
        builder.addInterceptor(CookieInterceptor())
        return builder.build()
    }


    init {
        initMainRetrofit()
        initDevRetrofit()
    }

    /**
     * Each call makes a new proxy from the current mainRetrofit, and proxies made before a re-init
     * keep the old base URL.
     */
    fun <T> createService(cls: Class<T>): T? {
        return mainRetrofit?.create(cls)
    }

    fun <T> createDevService(cls: Class<T>): T? {
        return devRetrofit?.create(cls)
    }

    fun initMainRetrofit() {
        val builder = Retrofit.Builder()
        // Retrofit's baseUrl rejects a host string that is not a valid URL and requires one with a
        // path to end in '/'.
        val baseUrl = UserSession.getAppHost()
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.createDefault())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.client(buildOkHttpClient())
        mainRetrofit = builder.build()
    }

    fun initDevRetrofit() {
        val builder = Retrofit.Builder()
        // Same setup as initMainRetrofit, but on the shop host and stored in devRetrofit.
        val baseUrl = UserSession.getShopHost()
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.createDefault())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.client(buildOkHttpClient())
        devRetrofit = builder.build()
    }
}
