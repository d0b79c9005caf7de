package api

import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import cn.welvivex.cjyl.entity.res.HomeItemInfoResBean

import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse

import io.reactivex.Observable as i0

/**
 * 产品相关网络
 *
 */
interface ItemApi {
    /**
     * 获取首页 参加活动的人样式 或者 出现项目的分类
     */
    fun getHomeIndex(): i0<HttpResult<HomeItemIndexResBean>>

    /**
     * 产品列表
     */
    fun getItemList(): i0<HttpResult<List<ItemBean>>>

    /**
     * 根据类型分页查询
     */
    fun getItemsByType(itemType: String, pageNo: Int, pageSize: Int): i0<HttpResult<ListResponse<ItemBean>>>

    /**
     * 请求项目首页
     */
    fun getHomeItemInfo(): i0<HttpResult<HomeItemInfoResBean>>

    /**
     * 获取全部 项目
     */
    fun getAllItems(): i0<HttpResult<ArrayList<ItemBean>>>

    /**
     * 提交 问题建议
     * @param content 问题建议
     */
    fun submitFeedback(content: String): i0<HttpResult<EmptyDataRes>>
}
