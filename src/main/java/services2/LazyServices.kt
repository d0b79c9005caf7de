/*
 * Provides one API interface for each backend area, each built by ApiClient on the first getter
 * call and then cached for the life of the process. Each private provider object is the
 * initializer for its lazy field, and each getter only reads that field's value. The shop
 * interface comes from createDevService; all the others come from createService. A null result is
 * cached like any other value, while an exception leaves the lazy uninitialized so that a later
 * call tries again.
 */
package services2

import net.ApiClient
import net.ellazo.AideApi
import net.ellazo.ClinicApi
import net.ellazo.ClinicCheckApi
import net.ellazo.ExampleApi
import net.ellazo.MessageApi
import net.ellazo.PatientApi
import net.ellazo.PosterApi
import net.ellazo.ShopApi

/**
 * 延迟初始化的服务类，用于获取各种API服务接口
 * 每个服务使用lazy实现单例，在首次访问时创建
 */
object LazyServices {

    // Example服务
    private val exampleService: Lazy<ExampleApi?> = lazy(ExampleServiceProvider)

    /**
     * Example服务提供者
     */
    private object ExampleServiceProvider : Function0<ExampleApi?> {
        // Each provider is a Function0 passed to lazy as its initializer. Under the default
        // synchronized mode, invoke runs once per successful initialization even when several
        // threads ask at the same time.
        override fun invoke(): ExampleApi? {
            // ApiClient.instance is read on first access rather than when LazyServices
            // loads, so the client must be ready before any getter is called.
            return ApiClient.instance.createService(ExampleApi::class.java)
        }
    }

    /**
     * 获取Example服务
     * @return Example API服务接口
     */
    fun getExampleService(): ExampleApi? {
        // Reading value makes other threads wait while the first caller runs invoke. Later calls
        // return the stored result straight away, even when that result is null.
        return exampleService.value
    }

    // 消息服务
    private val messageService: Lazy<MessageApi?> = lazy(MessageServiceProvider)

    /**
     * 消息服务提供者
     */
    private object MessageServiceProvider : Function0<MessageApi?> {
        override fun invoke(): MessageApi? {
            return ApiClient.instance.createService(MessageApi::class.java)
        }
    }

    /**
     * 获取消息服务
     * @return 消息API服务接口
     */
    fun getMessageService(): MessageApi? {
        return messageService.value
    }

    // 诊所服务
    private val clinicService: Lazy<ClinicApi?> = lazy(ClinicServiceProvider)

    /**
     * 诊所服务提供者
     */
    private object ClinicServiceProvider : Function0<ClinicApi?> {
        override fun invoke(): ClinicApi? {
            return ApiClient.instance.createService(ClinicApi::class.java)
        }
    }

    /**
     * 获取诊所服务
     * @return 诊所API服务接口
     */
    fun getClinicService(): ClinicApi? {
        return clinicService.value
    }

    // 患者服务
    private val patientService: Lazy<PatientApi?> = lazy(PatientServiceProvider)

    /**
     * 患者服务提供者
     */
    private object PatientServiceProvider : Function0<PatientApi?> {
        override fun invoke(): PatientApi? {
            return ApiClient.instance.createService(PatientApi::class.java)
        }
    }

    /**
     * 获取患者服务
     * @return 患者API服务接口
     */
    fun getPatientService(): PatientApi? {
        return patientService.value
    }

    // 商店服务
    private val shopService: Lazy<ShopApi?> = lazy(ShopServiceProvider)

    /**
     * 商店服务提供者
     */
    private object ShopServiceProvider : Function0<ShopApi?> {
        override fun invoke(): ShopApi? {
            // Unlike the other providers, this one builds its interface through createDevService
            // rather than createService.
            return ApiClient.instance.createDevService(ShopApi::class.java)
        }
    }

    /**
     * 获取商店服务
     * @return 商店API服务接口
     */
    fun getShopService(): ShopApi? {
        return shopService.value
    }

    // 海报服务
    private val posterService: Lazy<PosterApi?> = lazy(PosterServiceProvider)

    /**
     * 海报服务提供者
     */
    private object PosterServiceProvider : Function0<PosterApi?> {
        override fun invoke(): PosterApi? {
            return ApiClient.instance.createService(PosterApi::class.java)
        }
    }

    /**
     * 获取海报服务
     * @return 海报API服务接口
     */
    fun getPosterService(): PosterApi? {
        return posterService.value
    }

    // 助手服务
    private val aideService: Lazy<AideApi?> = lazy(AideServiceProvider)

    /**
     * 助手服务提供者
     */
    private object AideServiceProvider : Function0<AideApi?> {
        override fun invoke(): AideApi? {
            return ApiClient.instance.createService(AideApi::class.java)
        }
    }

    /**
     * 获取助手服务
     * @return 助手API服务接口
     */
    fun getAideService(): AideApi? {
        return aideService.value
    }

    // 诊所检查服务
    private val clinicCheckService: Lazy<ClinicCheckApi?> = lazy(ClinicCheckServiceProvider)

    /**
     * 诊所检查服务提供者
     */
    private object ClinicCheckServiceProvider : Function0<ClinicCheckApi?> {
        override fun invoke(): ClinicCheckApi? {
            return ApiClient.instance.createService(ClinicCheckApi::class.java)
        }
    }

    /**
     * 获取诊所检查服务
     * @return 诊所检查API服务接口
     */
    fun getClinicCheckService(): ClinicCheckApi? {
        // If ApiClient throws while building the service, the exception reaches the caller, and
        // this lazy stays uninitialized so the next getter call runs the provider again.
        return clinicCheckService.value
    }
}
