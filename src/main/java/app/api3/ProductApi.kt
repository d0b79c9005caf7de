package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.OrderBean
import com.aldavik.working.entity.OrderCountBean
import com.aldavik.working.entity.ProductBean

import io.reactivex.Observable

/**
 * Product and order API. getProductPage takes productType, sortType, sort, productStatus, pageNo
 * and pageSize in that order, which differs from the order of its parameter docs, so prefer named
 * arguments. Product ids are Int for getProduct but String for deleteProduct.
 */
interface ProductApi {

    /**
     * 分页查询线上项目
     * @param productStatus 产品状态（0：全部，1：已创建，2：已上架，3: 已下架)
     * @param pageNo 分页第N页
     * @param pageSize 分页每页大小
     * @param productType 项目类型
     * @param sort 1：按创建时间升序 0：按创建时间降序
     * @param sortType 排序规则，1：按创建时间排序，2：按更新时间排序
     */
    fun getProductPage(productType: Int, sortType: Int, sort: Int, productStatus: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<ProductBean>>>

    /**
     * 查询项目
     * @param productId 项目ID
     */
    fun getProduct(productId: Int): Observable<HttpResult<ProductBean>>


    /**
     * 修改/保存 项目
     */
    fun saveProduct(product: ProductBean): Observable<HttpResult<Any>>


    /**
     * 删除项目
     */
    fun deleteProduct(productId: String): Observable<HttpResult<Any>>


    /**
     * 项目上架
     * @param shelve 是否上架
     * @param product 项目
     */
    fun shelveProduct(shelve: Boolean, product: ProductBean): Observable<HttpResult<ProductBean?>>


    /**
     * 推送项目优惠上架信息
     * @param productShelveId 项目上架ID
     * @param pushToPatientIdList 推送的患者ID列表
     */
    fun pushProductShelve(productShelveId: String, pushToPatientIdList: List<String>): Observable<HttpResult<Any>>

    /**
     * 查询项目订单
     * @param orderId 顾客服务订单ID
     */
    fun getOrder(orderId: String): Observable<HttpResult<OrderBean?>>

    /**
     * 分页查询项目订单
     * @param type 订单状态（-1：全部 0：未支付(待支付) 1：已支付 2：已接受服务 100：已完成(核销) 3：已取消(过期)
     * @param pageNo 分页第N页
     * @param pageSize 分页每页大小
     */
    fun getOrderPage(type: Int, pageNo: Int, pageSize: Int): Observable<HttpResult<ListResBean<OrderBean>?>>

    /**
     * 获取项目订单总数
     */
    fun getOrderCount(): Observable<HttpResult<OrderCountBean?>>

    /**
     * 订单核销
     * @param codes 项目订单核销码
     * @param writeOffMethod 核销途径（1：系统核销 2：手动核销）
     */
    fun writeOff(codes: String, writeOffMethod: Int): Observable<HttpResult<Any>>
}
