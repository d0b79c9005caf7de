package app.api2

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ConfigBean
import io.reactivex.Observable as i0
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File

interface FileApi {

    /**
     * 上传文件
     */
    fun uploadFiles(fileList: List<File>, sourceModules: String, ): i0<HttpResult<ArrayList<String>>>

    /**
     * 下载文件
     */
    fun downloadFile(downloadUrl: String): i0<ResponseBody>

    /**
     * 配置信息
     */
    fun getConfig():i0<HttpResult<List<ConfigBean>>>

    /**
     * params becomes the whole request body, so the caller chooses every field sent.
     */
    fun submitRequest(params: JSONObject):i0<HttpResult<Any>>

    fun uploadResource(
        file: File,
        resourceType: Int,
        sourceModules: Int
    ): i0<HttpResult<String>>

    /**
     * Takes the same form fields as uploadResource; the two differ only in the service method they
     * call.
     */
    fun uploadImage(
        file: File,
        resourceType: Int,
        sourceModules: Int
    ):i0<HttpResult<String>>
}
