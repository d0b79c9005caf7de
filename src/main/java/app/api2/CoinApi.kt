/*
 * Declares the coin calls: the caller's own coin summary, deleting one entry by id, and a paged
 * record list, each as an RxJava Observable of HttpResult.
 */
package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.common.entity.res.CoinRecordListResBean
import io.reactivex.Observable

interface CoinApi {

    /**
     * 我的积分
     */
    fun getMyCoin(): Observable<HttpResult<MyCoinBean>>

    /**
     * 删除积分
     */
    fun deleteCoin(id: Int): Observable<HttpResult<Any>>

    /**
     * 获取积分列表
     */
    fun getCoinRecords(pageNo: Int, pageSize: Int): Observable<HttpResult<CoinRecordListResBean>>
}
