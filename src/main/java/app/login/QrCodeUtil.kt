package app.login

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

/**
 * Encodes text as a QR code with ZXing at high error correction and UTF-8, then paints the module
 * matrix into an ARGB bitmap; null is returned when encoding fails.
 */
object QrCodeUtil {
    fun createQrCode(content: String?, overlayBitmap: Bitmap?): Bitmap? {
        val hints = Hashtable<EncodeHintType, Any?>()
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

        val matrix: BitMatrix
        try {
            matrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                /* width = */ 300,
                /* height = */ 300,
                /* hints = */ hints
            )
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }

        // Bitmap size follows the dimensions of the returned matrix rather than the requested 300
        // by 300.
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major index: with width 300, module x=5, y=2 lands at 2 * 300 + 5 = 605.
                if (matrix[x, y]) {
                    pixels[y * width + x] = -0x1000000 // 黑色
                } else pixels[y * width + x] = 0xffffff //白色
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Stride equals width because the pixel array holds rows back to back.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
