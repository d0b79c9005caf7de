package services

import app.api.CoinService
import app.api.ConfigService
import app.api.ContentService
import app.api.LiveService
import app.api.PushService
import app.api.UserService
import net.ApiClient

/**
 * 服务定位器
 */
object ServiceLocator {
    /**
     * Each service is created on first use through ApiClient.instanceHolder and then reused;
     * lazy's default mode synchronizes that first creation.
     */
    private val contentService by lazy {
        ApiClient.instanceHolder.createService(ContentService::class.java)
    }

    private val userService by lazy {
        ApiClient.instanceHolder.createService(UserService::class.java)
    }

    private val coinService by lazy {
        ApiClient.instanceHolder.createService(CoinService::class.java)
    }

    private val configService by lazy {
        ApiClient.instanceHolder.createService(ConfigService::class.java)
    }

    private val pushService by lazy {
        ApiClient.instanceHolder.createService(PushService::class.java)
    }

    private val liveService by lazy {
        ApiClient.instanceHolder.createService(LiveService::class.java)
    }

    /**
     * Accessors return the same instance on every call.
     */
    fun coinService() = coinService
    fun configService() = configService
    fun contentService() = contentService
    fun userService() = userService
    fun pushService() = pushService
    fun liveService() = liveService
}
