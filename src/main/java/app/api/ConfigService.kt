/*
 * Declares Retrofit endpoints for file transfer and configuration: two raw downloads by full URL,
 * three multipart uploads, and two JSON-body posts for the config list and info records.
 */
package app.api

import com.aldavik.base.entity.HttpResult
import com.aldavik.common.entity.ConfigBean

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface ConfigService {

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    /**
     * Same request as downloadFile but as a Call, for execute() or enqueue without RxJava.
     */
    @Streaming
    @GET
    fun downloadFileCall(@Url url: String): Call<ResponseBody>

    @Multipart
    @POST("file/upload/file.do")
    fun uploadFile(@Part partList: List<MultipartBody.Part>): Observable<HttpResult<String>>

    @Multipart
    @POST("file/upload/videoFile.do")
    fun uploadVideo(@Part partList: List<MultipartBody.Part>): Observable<HttpResult<String>>

    @Multipart
    @POST("file/upload/images.do")
    fun uploadImages(@Part partList: List<MultipartBody.Part>): Observable<HttpResult<ArrayList<String>>>

    @POST("pub/config/list.do")
    fun getConfigList(@Body body: RequestBody): Observable<HttpResult<List<ConfigBean>>>

    @POST("pub/infoRecord/save.do")
    fun saveInfoRecord(@Body body: RequestBody): Observable<HttpResult<Any>>
}
