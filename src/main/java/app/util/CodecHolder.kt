package app.util

import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlin.experimental.inv

class CodecHolder {

    companion object Base64Codec {




        // Inverts every byte except those at indices divisible by 7; applying it twice restores the input
        fun xorBytes(r: ByteArray): ByteArray {
            val base64Byte = ByteArray(r.size)
            for (i in r.indices) {
                // Indices 0, 7, 14 and so on stay as they are; byte 0x41 at index 1 becomes 0xBE.
                if (i % 7 == 0) {
                    base64Byte[i] = r[i]
                } else {
                    base64Byte[i] = (r[i].inv())
                }
            }
            return base64Byte
        }
        // Invert the string's UTF-8 bytes, then encode them to Base64
        fun encode(str: String): String? {
            // Empty input gives null rather than an empty string.
            if (str.isEmpty()) {
                return null
            } else {
                val r: ByteArray = str.toByteArray(StandardCharsets.UTF_8)
                val xoredBytes = xorBytes(r)
                // NO_WRAP keeps the output on one line; decode uses the same flag.
                val encodedBytes = Base64.encode(xoredBytes, Base64.NO_WRAP)
                return String(encodedBytes, StandardCharsets.UTF_8)
            }
        }

        // Decode a Base64 string, then restore the inverted bytes
        fun decode(data: String): String? {
            // Empty input gives null; malformed Base64 makes Base64.decode throw
            // IllegalArgumentException.
            if (data.isEmpty()) {
                return null
            } else {
                val base64bytes: ByteArray =
                    Base64.decode(
                        data.toByteArray(StandardCharsets.UTF_8),
                        Base64.NO_WRAP
                    )
                val finalRet = xorBytes(base64bytes)
                return String(finalRet, StandardCharsets.UTF_8)
            }
        }

    }
}
