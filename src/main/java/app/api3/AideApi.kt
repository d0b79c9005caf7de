package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.AideBean

import io.reactivex.Observable

/**
 * 助理相关API
 */
interface AideApi {

    /**
     * 获取助理信息
     */
    fun getAide(): Observable<HttpResult<AideBean>>


    /**
     * 申请助理
     */
    fun apply(): Observable<HttpResult<AideBean>>

}
