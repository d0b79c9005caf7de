/*
 * Builds OkHttp JSON request bodies that wrap a caller's payload in an envelope of client
 * metadata. Both public overloads feed one private builder. It adds version, device, user,
 * channel, network and OS fields, nests the payload under "data" only when the payload has
 * content, and encodes the result as UTF-8 application/json.
 */
package base.mvp

import android.os.Build
import app.core.AppManager
import app.core.UserSession
import app.util.AppUtils
import app.util.NetworkChecker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class JsonRequestBuilder {

    /**
     * 注意 该方法 为了 json对象
     */
    fun getRequestBody(jsonObj: JSONObject): RequestBody {
        return getRequestBody(null ,jsonObj);
    }

    /**
     * 注意 该方法 为了 json数组
     */
    fun getRequestBody(jsonArray: JSONArray): RequestBody {
        return getRequestBody(null ,jsonArray);
    }

    /**
     * 注意 该方法 为了 json对象或者json数组
     */
    private fun getRequestBody(jsonObj: JSONObject?, json: Any): RequestBody {
        // Both public overloads pass null here, so each call starts from a fresh envelope object.
        var basJsonObj = jsonObj;
        if (basJsonObj == null) {
            basJsonObj = JSONObject();
        }
        try {
            basJsonObj.put("version", AppUtils.getVersionName()!!); //1
            basJsonObj.put("deviceId", UserSession.sessionHelper.getDeviceId());//2
            basJsonObj.put("terminalType", 2); //3
            basJsonObj.put("userId", UserSession.sessionHelper.getUserId()); //4
            basJsonObj.put("channel", AppUtils.getChannelName()); //5
            basJsonObj.put("osType", 1);//6
            basJsonObj.put("networkOperator", NetworkChecker.getNetworkOperator(AppManager.instance.context)); //7
            basJsonObj.put("networkType", NetworkChecker.getNetworkType(AppManager.instance.context));//8
            basJsonObj.put("deviceBrand", Build.BRAND);//9
            basJsonObj.put("deviceModel", Build.MODEL);//10
            basJsonObj.put("osVersion", Build.VERSION.RELEASE.toString());//11
            // Empty payloads are left out. An empty JSONArray, or a JSONObject with no keys,
            // yields a body with no "data" key at all.
            if (json is JSONArray){
                if(json.length()>0){
                    basJsonObj.put("data", json);
                }
            } else if (json is JSONObject){
                if (json.keys().hasNext()){
                    basJsonObj.put("data", json);
                }
            }
        } catch (e: JSONException) {
            // A JSONException is only printed. The body is still built from whatever fields were
            // put before it was thrown.
            e.printStackTrace();
        }
        val jsonStr: String = basJsonObj.toString();
        return jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType());
    }

}
