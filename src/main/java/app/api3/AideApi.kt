package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.working.entity.AideBean

import io.reactivex.Observable as i0

/**
 * 助理相关API
 */
interface AideApi {

    /**
     * 获取助理信息
     */
    fun getAide(): i0<HttpResult<AideBean>>


    /**
     * 申请助理
     */
    fun apply(): i0<HttpResult<AideBean>>

}
