/*
 * Builds a CPCL byte stream for a label printer: createAreaSize writes the page header and width,
 * addBitmap adds EG bitmap commands, and print appends PRINT; build returns everything written so
 * far as ASCII bytes, so calls have to follow that order.
 */
package printer

import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream

/**
 * 标签打印机 CPCL 指令：一页（偏移、宽高、份数），页内位图（亮度低于阈值的点打黑），最后 PRINT
 */
class PrintCommandBuilder private constructor() {

    private val out = ByteArrayOutputStream()

    companion object {
        fun createAreaSize(offset: Int, width: Int, height: Int, quantity: Int): PrintCommandBuilder {
            val builder = PrintCommandBuilder()
            builder.append("! $offset 200 200 $height $quantity\r\n")
            builder.append("PAGE-WIDTH $width\r\n")
            return builder
        }
    }

    private fun append(text: String) {
        out.write(text.toByteArray(Charsets.US_ASCII))
    }

    // EG 指令：每行 ceil(宽/8) 字节，高位在左，1 为黑点，以十六进制写出
    fun addBitmap(x: Int, y: Int, bitmap: Bitmap?, threshold: Int): PrintCommandBuilder {
        if (bitmap == null) return this
        val width = bitmap.width
        val height = bitmap.height
        // Each row packs 8 pixels per byte, rounded up: a 10-pixel-wide image takes 2 bytes per
        // row, and the 6 bits past the right edge stay 0, which prints white.
        val bytesPerRow = (width + 7) / 8
        val data = StringBuilder(bytesPerRow * height * 2)
        for (row in 0 until height) {
            for (byteIndex in 0 until bytesPerRow) {
                var value = 0
                for (bit in 0 until 8) {
                    val col = byteIndex * 8 + bit
                    if (col < width) {
                        val pixel = bitmap.getPixel(col, row)
                        // Weighted luminance in 0..255: pure red (255, 0, 0) gives 76, so it
                        // prints black at threshold 128; fully transparent pixels are never black
                        // whatever their color.
                        val gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100
                        if (Color.alpha(pixel) > 0 && gray < threshold) {
                            // Column 9 falls in byte 1 at bit 1, so it sets mask 0x40.
                            value = value or (0x80 shr bit)
                        }
                    }
                }
                data.append(String.format("%02X", value))
            }
        }
        append("EG $bytesPerRow $height $x $y $data\r\n")
        return this
    }

    fun print(): PrintCommandBuilder {
        append("PRINT\r\n")
        return this
    }

    fun build(): ByteArray = out.toByteArray()
}
