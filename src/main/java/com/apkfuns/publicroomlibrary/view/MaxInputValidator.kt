package com.apkfuns.publicroomlibrary.view

import android.text.InputFilter
import android.text.Spanned

/**
 * 按码点数限制编辑框输入长度（Emoji 计为一个字符）
 */
class MaxInputValidator constructor(private val maxLength: Int, private val onLengthCallback: ((Int) -> Unit)?) :
    InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null accepts the edit as typed, and a caught exception also ends here with
        // null.
        var returnStr: CharSequence? = null
        try {
            if (source == null) {
                return null
            }
            val destStr = dest?.toString() ?: ""
            val delete = StringBuilder(destStr)
            delete.replace(dstart, dend, source.subSequence(start, end).toString())
            val str = delete.toString()
            // Counts code points, so a surrogate-pair emoji counts once. Example: dest "abcd" plus
            // typed "xy" at the end gives 6.
            val length = str.codePointCount(0, str.length)
            if (length > maxLength) {
                onLengthCallback?.invoke(maxLength)
                // Keeps only the inserted text that fits beside the rest of dest, so with maxLength
                // 5 the example yields "x", wherever it is typed. The callback gets maxLength here
                // and the new count otherwise.
                val inserted = source.subSequence(start, end).toString()
                val fits = maxLength - (length - inserted.codePointCount(0, inserted.length))
                returnStr = if (fits > 0) inserted.substring(0, inserted.offsetByCodePoints(0, fits)) else ""
                if (returnStr.isEmpty()) {
                    returnStr = ""
                }
            } else {
                onLengthCallback?.invoke(length)
            }
        } catch (e: Throwable) {
        }
        return returnStr
    }

}
