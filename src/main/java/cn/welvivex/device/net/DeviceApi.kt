package cn.welvivex.device.net

import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.check.model.SelectDeviceModel
import cn.welvivex.device.currency.model.DeviceModel
import cn.welvivex.device.currency.model.ReportModel
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 描述：设备相关接口
 */
interface DeviceApi {

    /* -------------- 获取设备列表  -------------- */

    /**
     * 获取设备列表
     */
    @POST("/clinic/device/list.do")
    fun getDeviceList(): Observable<HttpResult<MutableList<DeviceModel?>?>>

    /**
     * 绑定设备
     */
    @POST("/clinic/device/bind.do")
    fun bindDevice(@Body body: RequestBody): Observable<HttpResult<Unit>>

    /* -------------- 检测 -------------- */

    /**
     * 获取设备支持的项目
     */
    @POST("/inspect/clinic/device/list.do")
    fun getProjectList(): Observable<HttpResult<List<SelectDeviceModel>?>>

    /**
     * 上传检测报告数据
     */
    @POST("/inspect/ds100/upload.do")
    fun uploadBigTreeData(@Body body: RequestBody): Observable<HttpResult<Any?>>

    /**
     * 获取报告列表
     */
    @POST("/inspect/report/list.do")
    fun getReportList(@Body body: RequestBody): Observable<HttpResult<ListResBean<ReportModel>>>

    /**
     * 获取报告详情
     */
    @POST("/inspect/report/detail.do")
    fun getReportDetail(@Body body: RequestBody): Observable<HttpResult<ReportDetailModel?>>

}
