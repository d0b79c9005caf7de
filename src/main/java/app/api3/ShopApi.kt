/*
 * Turns product and order operations into JSON request bodies for the shop service obtained from
 * LazyServices. Each method builds a fresh JSONObject, wraps it with the inherited getRequestBody,
 * calls one service method, and composes the Observable with RxSchedulers.io_main(). The class
 * keeps no state. If a JSONException occurs while a body is being built, it is logged and the
 * partial body is still sent.
 */
package app.api3

import app.net.observer.RxSchedulers
import app.util.LogUtils2
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.OrderBean
import com.aldavik.working.entity.OrderCountBean
import com.aldavik.working.entity.ProductBean
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import services2.LazyServices

class ShopApi : JsonRequestBuilder(), ProductApi {
    // 获取商品
    override fun getProduct(productId: Int): Observable<HttpResult<ProductBean>> {
        val param = JSONObject()
        try {
            param.put("productId", productId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.getProductDetail(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 分页查询商品列表
    override fun getProductPage(productType: Int, sortType: Int, sort: Int, productStatus: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<ProductBean>>> {
        // All six filter and paging values are sent as ints, exactly as given.
        val param = JSONObject()
        try {
            param.put("productType", productType)
            param.put("sortType", sortType)
            param.put("sort", sort)
            param.put("productStatus", productStatus)
            param.put("pageNo", pageNo)
            param.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.listProducts(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 获取订单详情
    override fun getOrder(orderId: String): Observable<HttpResult<OrderBean?>> {
        // The orderId parameter is sent under the key "shopOrderId".
        val param = JSONObject()
        try {
            param.put("shopOrderId", orderId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.getShopOrderDetail(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 删除商品
    override fun deleteProduct(productId: String): Observable<HttpResult<Any>> {
        // productId is a String here, while getProduct takes an Int; either way it goes under
        // "productId".
        val param = JSONObject()
        try {
            param.put("productId", productId)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.removeProduct(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 商品订单统计
    override fun getOrderCount(): Observable<HttpResult<OrderCountBean?>> {
            // Sends an empty JSON body.
            return LazyServices.getShopService()!!.getShopOrderStatistics(getRequestBody(JSONObject())).compose(RxSchedulers.io_main())
        }

    // 推送商品
    // productShelveId--货架id  pushToPatientIdList--患者id列表
    override fun pushProductShelve(productShelveId: String, pushToPatientIdList: List<String>): Observable<HttpResult<Any>> {
        // Patient ids are copied in order into a JSONArray. An empty list sends an empty
        // "pushToPatientIdList" array.
        val param = JSONObject()
        try {
            param.put("productShelveId", productShelveId)
            val array = JSONArray()
            pushToPatientIdList.forEach {
                array.put(it)
            }
            param.put("pushToPatientIdList", array)
        } catch (e: JSONException) {
            // Logs only when the exception has a message, so a null message is skipped rather than
            // hitting a !! as the other methods do.
            e.message?.let { LogUtils2.logInfo(it) }
        }
        return LazyServices.getShopService()!!.pushProduct(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 商品订单核销
    override fun writeOff(codes: String, writeOffMethod: Int): Observable<HttpResult<Any>> {
        val param = JSONObject()
        try {
            param.put("writeOffMethod", writeOffMethod)
            val array = JSONArray()
            // codes is split on commas without trimming. "A1,B2" gives ["A1","B2"], "A1, B2" gives
            // ["A1"," B2"], and an empty string gives one empty code, [""].
            for (code in codes.split(",")) {
                array.put(code)
            }
            param.put("couponCodeList", array)
        } catch (e: JSONException) {
            e.message?.let { LogUtils2.logInfo(it) }
        }
        return LazyServices.getShopService()!!.writeOffShopOrderProduct(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 分页查询订单列表
    override fun getOrderPage(type: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<OrderBean>?>> {
        // type selects the order list, and it is sent with the paging pair as ints.
        val param = JSONObject()
        try {
            param.put("type", type)
            param.put("pageNo", pageNo)
            param.put("pageSize", pageSize)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.listShopOrders(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 上下架商品
    override fun shelveProduct(shelve: Boolean, product: ProductBean): Observable<HttpResult<ProductBean?>> {
        // shelve chooses productStatus: true sends 2 and false sends 3, always together with the
        // product's id and productType.
        val param = JSONObject()
        try {
            param.put("productId", product.id)
            param.put("productType", product.productType)
            if (shelve) {
                param.put("productStatus", 2)
            } else {
                param.put("productStatus", 3)
            }
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.shelveProduct(getRequestBody(param)).compose(RxSchedulers.io_main())
    }

    // 新增/更新商品
    override fun saveProduct(product: ProductBean): Observable<HttpResult<Any>> {
        // id is sent via toInt() only when present. The other fields are put without null checks,
        // and org.json drops any key whose Object value is null.
        val param = JSONObject()
        try {
            product.id?.let {
                param.put("id", it.toInt())
            }
            param.put("name", product.name)
            param.put("content", product.content)
            param.put("price", product.price)
            param.put("crossPrice", product.crossPrice)
            param.put("pic", product.pic)
            param.put("introduce", product.introduce)
            param.put("remind", product.remind)
            // product.status is sent under the key "shelveStatus".
            param.put("shelveStatus", product.status)
        } catch (e: JSONException) {
            LogUtils2.logInfo(e.message!!)
        }
        return LazyServices.getShopService()!!.handleProduct(getRequestBody(param)).compose(RxSchedulers.io_main())
    }
}
