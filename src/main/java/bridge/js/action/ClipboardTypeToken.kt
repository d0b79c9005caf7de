/*
 * Gson type token for a request whose data holds the text to copy.
 */
package bridge.js.action

import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnCopyTextBean
import com.aldavik.bridge.js.entity.JsNativeBean

class ClipboardTypeToken: TypeToken<JsNativeBean<JnCopyTextBean?>?>()
