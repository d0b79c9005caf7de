/*
 * Creates the API and storage service proxies from the shared ApiClient on first use, then hands
 * out the same instances afterwards.
 */
package app.services

import net.ApiClient
import service.ApiService
import service.StorageService

// 唯一的服务提供者
object ServiceLocator {
    // 单例
    @get:JvmName("apiServiceValue")
    private val apiService by lazy {
        // Built lazily, so ApiClient is first touched on the first getApiService call.
        ApiClient.instance.createService(ApiService::class.java)
    }

    public fun getApiService() : ApiService? {
        return apiService;
    }

    // 单例
    @get:JvmName("storageServiceValue")
    private val storageService by lazy {
        ApiClient.instance.createService(StorageService::class.java)
    }

    public fun getStorageService() : StorageService? {
        return storageService;
    }
}
