/*
 * Gson type token for reading a request bean with untyped data.
 */
package bridge.js.action

import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean

class AppVersionTypeToken: TypeToken<JsNativeBean<Any?>>()
