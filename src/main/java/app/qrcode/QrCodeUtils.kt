/*
 * Encodes text with ZXing into a bit matrix and copies it pixel by pixel into an ARGB_8888 bitmap
 * of the requested size.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 生成二维码图片（黑码白底）
 */
object QrCodeUtils {

    fun createQrCode(content: String): Bitmap {
        return createQrCode(content, 480, 480)
    }

    fun createQrCode(content: String, width: Int, height: Int): Bitmap {
        // UTF-8 lets non-ASCII text be encoded, and MARGIN 1 keeps a quiet zone one module wide.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are stored row by row, so at width 480 the pixel (3, 2) goes to index 2 *
                // 480 + 3 = 963.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
