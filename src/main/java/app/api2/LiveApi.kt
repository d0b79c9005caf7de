package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean
import io.reactivex.Observable as i0

/**
 * id is a String for cancelLive and getLiveInfo but an Int for getLiveStatus, so callers must
 * convert to match.
 */
interface LiveApi {
    /**
     * 获取直播列表
     */
    fun getLiveList(pageNo: Int, pageSize: Int): i0<HttpResult<ListResponse<LiveBean>>>

    /**
     * 取消直播
     */
    fun cancelLive(id: String): i0<HttpResult<Any>>

    /**
     * 获取直播状态
     */
    fun getLiveStatus(id: Int): i0<HttpResult<Any>>

    /**
     * 获取直播详情
     */
    fun getLiveInfo(id: String):i0<HttpResult<LiveBean>>
}
