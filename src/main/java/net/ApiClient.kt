package net

import core.UserSession

import fj.u_2

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class ApiClient private constructor() {

    companion object {
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }
    }

    private var mainRetrofit: u_2? = null
    private var devRetrofit: u_2? = null

    // 初始化okhttp
    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(UrlWhitelist.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        builder.writeTimeout(UrlWhitelist.WRITE_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(UrlWhitelist.READ_TIMEOUT, TimeUnit.SECONDS)

        builder.addInterceptor(TimeoutInterceptor())

        //日志拦截器
        if (UserSession.getDebug()) {
            val logging = c7.e_2.a_2()
                .x(c7.c.BASIC)
                .r(2)
                .c()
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

    fun <T> createService(cls: Class<T>): T? {
        return mainRetrofit?.g(cls)
    }

    fun <T> createDevService(cls: Class<T>): T? {
        return devRetrofit?.g(cls)
    }

    fun initMainRetrofit() {
        val builder = u_2.b()
        val baseUrl = UserSession.getAppHost()
        builder.c(baseUrl)
        builder.b(hj.a_2.f())
        builder.a(gj.h_2.d())
        builder.j(buildOkHttpClient())
        mainRetrofit = builder.f()
    }

    fun initDevRetrofit() {
        val builder = u_2.b()
        val baseUrl = "http://192.168.2.24:9090/"
        builder.c(baseUrl)
        builder.b(hj.a_2.f())
        builder.a(gj.h_2.d())
        builder.j(buildOkHttpClient())
        devRetrofit = builder.f()
    }
}
