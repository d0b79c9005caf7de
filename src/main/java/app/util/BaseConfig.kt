/*
 * encrypt and decrypt must be called with the same key. Decrypting text made with another key, or
 * text that is not Base64, throws instead of returning a value.
 */
package app.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * PrefsCache 安全存储用的对称加解密：AES（密钥取 key 的前 16 个字符），密文以 Base64 保存
 */
object BaseConfig {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    private fun keySpec(key: String): SecretKeySpec {
        // The key is cut to 16 UTF-8 bytes, not 16 characters, and a shorter key is padded with
        // zero bytes.
        val bytes = key.toByteArray(Charsets.UTF_8).copyOf(16)
        return SecretKeySpec(bytes, "AES")
    }

    fun encrypt(value: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key))
        val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    fun decrypt(value: String?, key: String): String {
        // Null or empty input returns an empty string without touching the cipher.
        if (value.isNullOrEmpty()) return ""
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key))
        val decrypted = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP))
        return String(decrypted, Charsets.UTF_8)
    }
}
