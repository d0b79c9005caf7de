/*
 * Builds each item request as a JSONObject and turns it into a body with the inherited
 * getRequestBody. It sends the body through the ApiService from ServiceLocator and returns the
 * Observable composed with RxSchedulers.io_main(). Every method follows that path, and the service
 * is looked up again in each call, so no state is kept between requests.
 */
package api

import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import cn.welvivex.cjyl.entity.res.HomeItemInfoResBean

import com.aldavik.base.entity.EmptyDataRes
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ListResponse

import base.mvp.JsonRequestBuilder
import app.services.ServiceLocator
import io.reactivex.Observable
import app.net.observer.RxSchedulers
import service.ApiService
import app.util.LogUtils2

import org.json.JSONException
import org.json.JSONObject

/**
 * 服务 相关网络
 *
 */
class ItemApiImpl : JsonRequestBuilder(), ItemApi {


    /**
     * 获取首页 参加活动的人样式 或者 出现项目的分类
     */
    override fun getHomeIndex(): Observable<HttpResult<HomeItemIndexResBean>> {
        // The service is fetched on every call; if ServiceLocator returns null, the !! on the next
        // line throws NullPointerException before any request is sent.
        val apiService: ApiService? = ServiceLocator.getApiService()
        return apiService!!
            .getHomeIndex(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }


    /**
     * 产品列表
     */
    override fun getItemList(): Observable<HttpResult<List<ItemBean>>> {
        // An empty JSONObject still goes through getRequestBody, so the request carries a body
        // with no fields.
        val jsonObject = JSONObject()
        val apiService: ApiService? = ServiceLocator.getApiService()
        return apiService!!
            .getItemList(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 根据类型分页查询
     */
    override fun getItemsByType(itemType: String, pageNo: Int, pageSize: Int):
            Observable<HttpResult<ListResponse<ItemBean>>> {
        // The three values are sent as given with no range check, so pageNo 1 and pageSize 10
        // reach the service unchanged.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("itemType", itemType)
            jsonObject.put("pageNo", pageNo)
            jsonObject.put("pageSize", pageSize)
        } catch (e: JSONException) {
            // A failed put is only logged, and the request still goes out with whatever fields
            // were added before the failure.
            LogUtils2.logInfo(e.message!!)
        }
        val apiService: ApiService? = ServiceLocator.getApiService()
        return apiService!!
            .getItemsByType(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }


    /**
     * 请求项目首页
     */
    override fun getHomeItemInfo(): Observable<HttpResult<HomeItemInfoResBean>> {
        val jsonObject = JSONObject()
        val apiService: ApiService? = ServiceLocator.getApiService()
        return apiService!!
            .getHomeItemInfo(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 获取全部 项目
     */
    override fun getAllItems(): Observable<HttpResult<ArrayList<ItemBean>>> {
        val jsonObject = JSONObject()
        val apiService: ApiService? = ServiceLocator.getApiService()
        return apiService!!
            .getAllItems(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }

    /**
     * 提交 问题建议
     * @param content 问题建议
     */
    override fun submitFeedback(content: String): Observable<HttpResult<EmptyDataRes>> {

        val jsonObject = JSONObject()

        try {
            jsonObject.put("content", content)
            // terminalType is the fixed value 2, sent with every feedback submission next to the
            // content.
            jsonObject.put("terminalType", 2)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }

        val apiService: ApiService? = ServiceLocator.getApiService()
        return apiService!!
            .submitFeedback(getRequestBody(jsonObject))
            .compose(RxSchedulers.io_main())
    }

}
