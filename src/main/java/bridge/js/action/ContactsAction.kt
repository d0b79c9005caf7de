/*
 * Reads the phone's contacts for the page once READ_CONTACTS is granted. execute only asks for the
 * permission and returns null. On grant, readContacts parses the request and queries phone rows on
 * an IO thread. It filters the rows into name and number pairs and sends the JSON response from
 * the main thread. With no callback or a denied permission, nothing reaches the page.
 */
package bridge.js.action

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.ContactsContract
import android.util.Log
import com.google.gson.Gson
import com.aldavik.bridge.entity.ContactBean
import com.aldavik.bridge.js.entity.JnMobileBean
import com.aldavik.bridge.js.entity.JnMobileBean.JnContact
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.bridge.js.entity.JsNativeResBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.support.AppInfo

/**
 *  获取联系人
 */
class ContactsAction : JsAction {

    @Throws(PackageManager.NameNotFoundException::class)
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // 权限申请
        if (callBack != null) {
            callBack.requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                "在 设置-" + AppInfo.getAppName() + "-权限 中开启通讯录权限，以正常使用联系人查找功能",
                object : PermissionCallback {
                    override fun onPermissionResult(granted: Boolean) {
                        // 授权后查询联系人
                        if (granted) {
                            readContacts(json, callBack)
                        }
                    }
                })
        }
        return null
    }

    /**
     * 获取联系人列表
     */
    @SuppressLint("CheckResult")
    fun readContacts(json: String?, callBack: JsActionCallback) {
        // 获取ContentResolver
        val cr = callBack.getContentResolver()
        // This check runs before the loading dialog is shown, so this early exit leaves no dialog
        // to hide.
        if (cr == null) {
            Log.e("JsContactsAction", "打开联系人数据库失败")
            return
        }
        callBack.showLoadingDialog(true)

        val bean = Gson().fromJson<JsNativeBean<JnMobileBean?>?>(json, ContactsTypeToken().type)
        val data = if (bean == null) null else bean.getData()
        // A null request (for example from null json) and a request without data both end here,
        // and the dialog shown above is hidden again.
        if (bean == null || data == null) {
            callBack.showToast("操作解析失败")
            callBack.showLoadingDialog(false)
            return
        }
        // data1 is the phone-number column of Phone rows, the same name as Phone.NUMBER. Both keys
        // are shared by the query, the empty fallback cursor and the mapping step.
        val keyNum = "data1"
        val keyName = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME

        // The emitter sends one cursor, map turns it into a list off the main thread, and the
        // subscriber uses the dialog and sendResult on the main thread.
        Observable.create { k: ObservableEmitter<Cursor> -> createPhoneCursor(cr, keyNum, keyName, k) }
            .subscribeOn(Schedulers.io()) // 决定 Observable(消息发送端) 执行的线程
            .observeOn(Schedulers.io()) // 决定 Observer(消息接收端) 执行的线程
            .map { cursor -> mapContacts(keyNum, keyName, bean, cursor) }
            .observeOn(AndroidSchedulers.mainThread()) // 决定 Observer(消息接收端) 执行的线程
            .subscribe({ contacts -> sendContacts(bean, callBack, contacts) }, { e ->
                Log.e("JsContactsAction", "Reading contacts failed", e)
                // On failure the page gets no response; only the dialog is closed.
                callBack.showLoadingDialog(false)
            })
    }

    /**
     * 返回联系人列表
     */
    private fun sendContacts(bean: JsNativeBean<JnMobileBean?>, callBack: JsActionCallback, contacts: ArrayList<ContactBean?>) {
        var jnContacts: ArrayList<JnContact?> = ArrayList<JnContact?>()
        for (contactBean in contacts) {
            val jnContact = JnContact()
            jnContact.setName(contactBean!!.getName())
            jnContact.setMobile(contactBean.getNumber())
            jnContacts.add(jnContact)
        }
        val resBean = JsNativeResBean<Any?, JnMobileBean?>()
        resBean.copyRequest(bean)
        resBean.data = jnContacts

        val result = Gson().toJson(resBean)
        Log.i("JsContactsAction", "联系人列表 返回 H5 值：" + result)
        callBack.sendResult(result)
        callBack.showLoadingDialog(false)
    }

    /**
     * 生成联系人游标集合
     */
    private fun mapContacts(keyNum: String, keyName: String, bean: JsNativeBean<JnMobileBean?>, cursor: Cursor): ArrayList<ContactBean?> {
        val contacts = ArrayList<ContactBean?>()
        if (cursor.moveToFirst()) {
            do {
                val number = cursor.getString(cursor.getColumnIndex(keyNum))// 获取联系人号码
                val name = cursor.getString(cursor.getColumnIndex(keyName))// 获取联系人姓名

                // Rows without a number or a name are skipped. In Kotlin, continue inside do-while
                // still evaluates moveToNext, so the loop advances instead of repeating the row.
                if (number == null || number.isEmpty()
                    || name == null || name.isEmpty()
                ) {
                    continue
                }
                // With onlyMobile set, a number is kept only if it has exactly 11 characters once
                // spaces are removed. For example, 138 0013 8000 becomes 13800138000 and is kept,
                // while +86 138 0013 8000 becomes 14 characters and is dropped. Dashes are not
                // removed.
                if (bean.getData()!!.getOnlyMobile()) {
                    if (number.replace(" ", "").length != 11) {
                        continue
                    }
                }
                val contact = ContactBean()
                contact.setName(name)
                contact.setNumber(number)
                contacts.add(contact)
            } while (cursor.moveToNext())
        }
        // The cursor is closed once every row is read, so the subscriber receives plain objects
        // only.
        cursor.close()
        return contacts
    }

    /**
     * 生成联系人游标监听
     */
    private fun createPhoneCursor(cr: ContentResolver, keyNum: String, keyName: String, k: ObservableEmitter<Cursor>) {
        // Queries every phone data row with no filter or sort order, so a contact with several
        // numbers yields one row per number.
        val cursor = cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(keyNum, keyName), null, null, null
        )
        // A null cursor is replaced by an empty one, so an empty list still reaches JS.
        k.onNext(cursor ?: MatrixCursor(arrayOf(keyNum, keyName)))
    }

    override fun clear() {
    }
}
