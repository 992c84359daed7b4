package com.apkfuns.commomlibrary.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {

    private const val MAX_SIDE = 1280
    private const val JPEG_QUALITY = 80

    /**
     * One compression pass: the picture is decoded (halved while its longer side is over
     * MAX_SIDE) and written again as a JPEG beside the input. Callers run it again on the result
     * while the file is still too large. The input file is returned when it cannot be decoded or
     * written.
     */
    @JvmStatic
    fun compressFile(file: File): File {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file

        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeFile(file.path, options) ?: return file

        val output = File(file.parentFile, "compressed_" + System.currentTimeMillis() + ".jpg")
        return try {
            FileOutputStream(output).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            output
        } catch (e: Exception) {
            file
        } finally {
            bitmap.recycle()
        }
    }
}
