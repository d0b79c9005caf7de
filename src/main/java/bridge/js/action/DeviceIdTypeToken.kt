/*
 * Gson type token for reading a device-id request with untyped data.
 */
package bridge.js.action

import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean

class DeviceIdTypeToken: TypeToken<JsNativeBean<Any?>>()
