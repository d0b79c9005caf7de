/*
 * Gson type token for a contacts request whose data carries the onlyMobile flag.
 */
package bridge.js.action

import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JnMobileBean
import com.aldavik.bridge.js.entity.JsNativeBean

class ContactsTypeToken: TypeToken<JsNativeBean<JnMobileBean?>?>()
