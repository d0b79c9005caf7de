/*
 * Declares the file and configuration calls: multipart uploads, raw downloads, config lookup and
 * free-form record submission; FileApiImpl builds the requests.
 */
package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ConfigBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File

interface FileApi {

    /**
     * 上传文件
     */
    fun uploadFiles(fileList: List<File>, sourceModules: String, ): Observable<HttpResult<ArrayList<String>>>

    /**
     * 下载文件
     */
    fun downloadFile(downloadUrl: String): Observable<ResponseBody>

    /**
     * 配置信息
     */
    fun getConfig():Observable<HttpResult<List<ConfigBean>>>

    /**
     * The caller's JSONObject is sent as the whole body, so the caller chooses all of its keys.
     */
    fun submitRequest(params: JSONObject):Observable<HttpResult<Any>>

    /**
     * Takes the same arguments as uploadImage; only the service call behind it differs.
     */
    fun uploadResource(
        file: File,
        resourceType: Int,
        sourceModules: Int
    ): Observable<HttpResult<String>>

    fun uploadImage(
        file: File,
        resourceType: Int,
        sourceModules: Int
    ):Observable<HttpResult<String>>
}
