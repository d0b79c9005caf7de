/*
 * Fetches example content for automatic service messages, one message type per call.
 */
package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.res.ExampleContentRes

import io.reactivex.Observable

/**
 * 自动服务消息示例内容相关API
 */
interface MsgExampleApi {

    /**
     * The MsgTypeEnum value selects which example is returned.
     */
    fun getExampleContent(type: MsgTypeEnum): Observable<HttpResult<ExampleContentRes>>
}
