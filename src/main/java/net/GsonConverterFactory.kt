/*
 * A Retrofit converter factory that uses Gson to read response bodies through
 * GsonResponseBodyConverter, which also unpacks signed payloads. It gives no request body
 * converter: the base implementation returns null, so Retrofit asks later factories.
 */
package net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

//响应体转换
class GsonConverterFactory(val gson: Gson) :Converter.Factory() {

    //请求体转换
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {

        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    //响应体转换
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The unchecked cast lets one converter class serve any target type, while the adapter
        // still matches the declared return type.
        val adapter: TypeAdapter<Any?> =
            gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        // A new converter is built for each distinct service method type Retrofit asks about.
        return GsonResponseBodyConverter(gson, adapter)
    }

    companion object {
        /**
         * Uses a Gson with default settings.
         */
        fun createDefault(): GsonConverterFactory {
            return create(Gson())
        }

        fun create(gson: Gson): GsonConverterFactory {
            return GsonConverterFactory(gson)
        }
    }

}
