package api

import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import cn.welvivex.cjyl.entity.res.HomeItemInfoResBean

import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse

import io.reactivex.Observable

/**
 * 产品相关网络
 *
 */
interface ItemApi {
    /**
     * 获取首页 参加活动的人样式 或者 出现项目的分类
     */
    fun getHomeIndex(): Observable<HttpResult<HomeItemIndexResBean>>

    /**
     * 产品列表
     */
    fun getItemList(): Observable<HttpResult<List<ItemBean>>>

    /**
     * 根据类型分页查询
     */
    fun getItemsByType(itemType: String, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResponse<ItemBean>>>

    /**
     * 请求项目首页
     */
    fun getHomeItemInfo(): Observable<HttpResult<HomeItemInfoResBean>>

    /**
     * 获取全部 项目
     */
    fun getAllItems(): Observable<HttpResult<ArrayList<ItemBean>>>

    /**
     * 提交 问题建议
     * @param content 问题建议
     */
    fun submitFeedback(content: String): Observable<HttpResult<EmptyDataRes>>
}
