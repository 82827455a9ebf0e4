/*
 * Draws a square QR code bitmap with a logo stamped over its centre. ZXing encodes the content
 * into a bit matrix, and each set module becomes a black pixel and the rest white, row by row. The
 * logo is then scaled into a centred square on top.
 */
package com.soltatia.doctor.app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {

    // 生成边长为 size 的二维码，logo 按 ratio（占边长的比例）画在中间
    fun createQRCodeBitmap(content: String, size: Int, logo: Bitmap, ratio: Float): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // Row-major index: with size 300, index 301 is x 1, y 1.
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        // The logo side is size*ratio; e.g. size 400 and ratio 0.2 cover 160..240 on both axes,
        // and the covered modules must stay within what level H correction recovers.
        val half = size * ratio / 2
        Canvas(bitmap).drawBitmap(logo, null, RectF(size / 2f - half, size / 2f - half, size / 2f + half, size / 2f + half), null)
        return bitmap
    }
}
