/*
 * Declares three Observable-returning calls: submitQualification sends two strings plus Files,
 * requiring cardPositive and cardBack while businessLicenseUrl and authorization may be null;
 * getTodayCheckItems pages with page and size; getQuickChecks takes no arguments.
 */
package app.api3

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.QuickCheckBean
import com.aldavik.working.entity.TodayCheckItemBean
import java.io.File
import io.reactivex.Observable

interface ClinicAuthApi {
    // 提交资质登记，包含文件
    fun submitQualification(
        name: String,
        licenceUrl: String,
        businessLicenseUrl: File?,
        cardPositive: File,
        cardBack: File,
        authorization: File?
    ): Observable<HttpResult<Any>>

    // 今日待检项分页
    fun getTodayCheckItems(page: Int, size: Int): Observable<HttpResult<ListResBean<TodayCheckItemBean>>>

    // 获取快捷检查列表
    fun getQuickChecks(): Observable<HttpResult<List<QuickCheckBean>>>
}
