/*
 * Stores typed values in one private SharedPreferences file, encrypting each value under a hashed
 * key. init() must run first. Until then, getString returns null, putString throws, and the secure
 * setters return false. The typed getters and setters convert values to and from text and go
 * through getSecureString and putSecureString, while getString and putString use the raw key and
 * value unencrypted.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * SharedPreferences wrapper; typed values are stored encrypted under hashed keys.
 */
class PrefsCache {
    companion object {
        /**
         * Null until init() runs; every call shares this one instance.
         */
        private var preferences: SharedPreferences? = null

        fun init(context: Context) {
            preferences = context.getSharedPreferences("ydb_${context.packageName}", Context.MODE_PRIVATE)
        }

        fun getBoolean(key: String, defValue: Boolean): Boolean {
            return try {
                // toBoolean never throws: any text other than "true" (ignoring case) gives false,
                // not defValue.
                getSecureString(key, defValue.toString()).toBoolean()
            } catch (e: Exception) {
                defValue
            }
        }

        /**
         * Text that does not parse, such as "abc", throws NumberFormatException, which is caught
         * and returns defValue; getInt and getLong work the same way.
         */
        fun getFloat(key: String, defValue: Float): Float {
            return try {
                getSecureString(key, defValue.toString()).toFloat()
            } catch (e: Exception) {
                defValue
            }
        }

        fun getInt(key: String, defValue: Int): Int {
            return try {
                getSecureString(key, defValue.toString()).toInt()
            } catch (e: Exception) {
                defValue
            }
        }

        fun getLong(key: String, defValue: Long): Long {
            return try {
                getSecureString(key, defValue.toString()).toLong()
            } catch (e: Exception) {
                defValue
            }
        }

        fun getString(key: String, defValue: String): String? {
            return preferences?.getString(key, defValue)
        }

        /**
         * The key is hashed once to name the stored entry, and that hash is hashed again to form
         * the encryption key. The default is encrypted with it and passed as the fallback, so a
         * missing entry decrypts back to defValue.
         */
        fun getSecureString(key: String, defValue: String): String {
            return try {
                val hashedKey = KeyHasher.hash(key)
                val stringKey = KeyHasher.hash(hashedKey)
                val decryptedStr = BaseConfig.encrypt(defValue, stringKey)
                val result = preferences?.getString(hashedKey, decryptedStr)
                BaseConfig.decrypt(result, stringKey)
            } catch (e: Exception) {
                defValue
            }
        }

        fun putBoolean(key: String, vl: Boolean): Boolean {
            return try {
                putSecureString(key, vl.toString())
            } catch (e: Exception) {
                false
            }
        }

        fun putFloat(key: String, vl: Float): Boolean {
            return try {
                putSecureString(key, vl.toString())
            } catch (e: Exception) {
                false
            }
        }

        fun putInt(key: String, vl: Int): Boolean {
            return try {
                putSecureString(key, vl.toString())
            } catch (e: Exception) {
                false
            }
        }

        fun putLong(key: String, vl: Long): Boolean {
            return try {
                putSecureString(key, vl.toString())
            } catch (e: Exception) {
                false
            }
        }

        fun putString(key: String, defValue: String) {
            preferences?.edit()?.putString(key, defValue)?.commit()!!
        }

        /**
         * Uses the same two hashes as getSecureString so the value reads back. Returns commit()'s
         * result, or false when encryption fails or init() has not run.
         */
        fun putSecureString(key: String, vl: String): Boolean {
            return try {
                val hashedKey = KeyHasher.hash(key)
                val stringKey = KeyHasher.hash(hashedKey)
                val value = BaseConfig.encrypt(vl, stringKey)
                preferences?.edit()?.putString(hashedKey, value)?.commit()!!
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Removes entries by their single hash, which matches the secure setters but not the raw
         * keys written by putString. Null or empty keys are skipped, and apply() writes the
         * removal asynchronously.
         */
        fun removeKeys(vararg keys: String?) {
            if (keys.isEmpty()) return
            val editor: SharedPreferences.Editor? = preferences?.edit()
            for (key in keys) {
                if (!TextUtils.isEmpty(key)) {
                    editor?.remove(KeyHasher.hash(key!!))
                }
            }
            editor?.apply()
        }

        const val TOKEN_KEY = "token"
        const val IMEI_UUID_KEY = "IMEI_UUID"
        const val IM_TOKEN_KEY = "im_token"
    }
}
