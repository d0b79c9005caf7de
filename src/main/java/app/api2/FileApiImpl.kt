/*
 * Implements FileApi over ServiceLocator.configService(). The JSON calls wrap a JSONObject with
 * the inherited getRequestBody, while the uploads build an OkHttp multipart form and pass only its
 * list of parts to the service. Every call except downloadFile uses RxSchedulers.io_main().
 */
package app.api2

import app.net.observer.RxSchedulers
import base.mvp.JsonRequestBuilder
import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ConfigBean
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import services.ServiceLocator
import java.io.File

class FileApiImpl : JsonRequestBuilder(), FileApi {

    override fun getConfig(): Observable<HttpResult<List<ConfigBean>>> {
        return ServiceLocator.configService()!!
            .getConfigList(getRequestBody(JSONObject()))
            .compose(RxSchedulers.io_main())
    }

    override fun submitRequest(params: JSONObject): Observable<HttpResult<Any>> {
        return ServiceLocator.configService()!!
            .saveInfoRecord(getRequestBody(params))
            .compose(RxSchedulers.io_main())
    }

    /**
     * Builds three parts: the file under the key file with its own name, then resourceType and
     * sourceModule as text, and sends them to uploadVideo. asRequestBody reads the file only when
     * the request is written, so the file must still exist at that point.
     */
    override fun uploadResource(file: File, resourceType: Int, sourceModules: Int): Observable<HttpResult<String>> {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
        builder.addFormDataPart("file", file.name, fileBody)
        builder.addFormDataPart("resourceType", resourceType.toString())
        builder.addFormDataPart("sourceModule", sourceModules.toString())
        val multipartBody = builder.build()
        val list = multipartBody.parts
        return ServiceLocator.configService()!!
            .uploadVideo(list)
            .compose(RxSchedulers.io_main())

    }

    /**
     * Builds the same three-part form as uploadResource but sends it to uploadFile instead.
     */
    override fun uploadImage(file: File, resourceType: Int, sourceModules: Int ): Observable<HttpResult<String>> {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
        builder.addFormDataPart("file", file.name, fileBody)
        builder.addFormDataPart("resourceType", resourceType.toString())
        builder.addFormDataPart("sourceModule", sourceModules.toString())
        val multipartBody = builder.build()
        val list = multipartBody.parts
        return ServiceLocator.configService()!!
            .uploadFile(list)
            .compose(RxSchedulers.io_main())
    }

    /**
     * Adds a files part and a sourceModules part for each file, so two files give four parts with
     * sourceModules repeated twice. An empty list leaves no parts, and OkHttp's build() then
     * throws IllegalStateException before any Observable is made.
     */
    override fun uploadFiles(fileList: List<File>, sourceModules: String): Observable<HttpResult<ArrayList<String>>> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        fileList.forEach { file ->
            val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
            builder.addFormDataPart("files", file.name, fileBody)
            builder.addFormDataPart("sourceModules", sourceModules)
        }
        val parts = builder.build().parts

        return ServiceLocator.configService()!!
            .uploadImages(parts)
            .compose(RxSchedulers.io_main())
    }

    /**
     * Returns the raw ResponseBody, not an HttpResult. It is delivered on a new thread, and the
     * subscriber must read it and close it there.
     */
    override fun downloadFile(downloadUrl: String): Observable<ResponseBody> {
        return ServiceLocator.configService()!!
            .downloadFile(downloadUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
    }

}
