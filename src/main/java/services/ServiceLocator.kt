/*
 * Holds one instance of each remote API interface for the whole process. Each instance is made by
 * ApiClient the first time it is requested. The private lazy properties hold the instances, and
 * the public functions only expose them.
 */
package services

import app.api.CoinService
import app.api.ConfigService
import app.api.ContentService
import app.api.LiveService
import app.api.PushService
import app.api.UserService
import course.CourseService
import course.PaymentService
import net.ApiClient

/**
 * 服务定位器
 */
object ServiceLocator {
    /**
     * By default, Kotlin's lazy initializes under a lock, so each service is created at most once
     * even when first requested from several threads.
     */
    private val contentService by lazy {
        ApiClient.instance.createService(ContentService::class.java)
    }

    private val userService by lazy {
        ApiClient.instance.createService(UserService::class.java)
    }

    private val coinService by lazy {
        ApiClient.instance.createService(CoinService::class.java)
    }

    private val configService by lazy {
        ApiClient.instance.createService(ConfigService::class.java)
    }

    private val pushService by lazy {
        ApiClient.instance.createService(PushService::class.java)
    }

    private val liveService by lazy {
        ApiClient.instance.createService(LiveService::class.java)
    }

    private val courseService by lazy {
        ApiClient.instance.createService(CourseService::class.java)
    }

    private val paymentService by lazy {
        ApiClient.instance.createService(PaymentService::class.java)
    }

    /**
     * Each accessor returns the same cached instance on every call.
     */
    fun coinService() = coinService
    fun configService() = configService
    fun contentService() = contentService
    fun userService() = userService
    fun pushService() = pushService
    fun liveService() = liveService
    /**
     * These two have nullable return types, so callers must unwrap the result even though it comes
     * from the same lazy property.
     */
    fun courseApi(): CourseService? = courseService
    fun paymentApi(): PaymentService? = paymentService
}
