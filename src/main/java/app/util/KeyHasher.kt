/*
 * A null input is hashed as the empty string, and %02x keeps leading zeros, so the byte 0x0a
 * prints as 0a.
 */
package app.util

import java.security.MessageDigest

/**
 * 取字符串 UTF-8 字节的 MD5，输出 32 位小写十六进制
 */
object KeyHasher {
    fun hash(data: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((data ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
