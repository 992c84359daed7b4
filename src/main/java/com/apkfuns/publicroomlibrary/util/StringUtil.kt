/*
 * Small string helpers for Base64 encoding, compact display of large counts, random URL-safe
 * tokens, and replacing characters outside a fixed ASCII range.
 */
package com.apkfuns.publicroomlibrary.util

import com.google.common.io.BaseEncoding
import okio.Buffer
import java.nio.ByteBuffer
import java.util.UUID

internal object StringUtil {
    fun encodeBase64(bytes: ByteArray): String =
        BaseEncoding.base64().encode(bytes)

    fun formatCount(count: Long): String {
        // Negative counts and counts of a billion or more both fall to the else branch and show
        // 999M.
        return when {
            count in 0L..999L -> count.toString()
            count in 1_000L..999_999L -> formatScaled(count, 1_000, "K")
            count in 1_000_000L..999_999_999L -> formatScaled(count, 1_000_000, "M")
            else -> "999M"
        }
    }

    private fun formatScaled(count: Long, divisor: Long, suffix: String): String {
        val value = count.toDouble() / divisor
        // Whole values keep one decimal, so 2000 gives 2.0K, and other values use two, so 1234
        // gives 1.23K.
        return if (value % 1 == 0.0) {
            String.format("%.1f$suffix", value)
        } else {
            String.format("%.2f$suffix", value).trimEnd('0').trimEnd('.')
        }
    }

    fun generateToken(): String {
        val uuid: UUID = UUID.randomUUID()
        val bb: ByteBuffer = ByteBuffer.wrap(ByteArray(16))
        bb.putLong(uuid.mostSignificantBits)
        bb.putLong(uuid.leastSignificantBits)
        // The 16 random bytes encode to 24 Base64 characters ending in ==. Swapping + and / and
        // dropping the padding leaves a 22-character URL-safe token.
        return encodeBase64(bb.array())
            .replace("+", "-").replace("/", "_")
            .trimTrailing('=')
    }

    private fun String.trimTrailing(trailingCharacter: Char): String {
        if (this.isEmpty()) return this
        val builder = StringBuilder(this)
        // Removes every trailing copy of the character, not just one.
        while (builder.isNotEmpty() && builder.last() == trailingCharacter) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * Replaces any code point outside the range 31..127 with '?'.
     */
    fun sanitize(s: String): String {
        var i = 0
        val length = s.length
        while (i < length) {
            val c = s.codePointAt(i)
            if (c in 31..127) {
                i++
                continue
            }
            // This runs only at the first out-of-range character: the valid prefix is copied once
            // and the rest is rewritten. An input with no such character returns s itself.
            val out = Buffer().writeUtf8(s, 0, i)
            while (i < length) {
                val codePoint = s.codePointAt(i)
                out.writeUtf8CodePoint(
                    if (codePoint in 31..127) codePoint else '?'.code
                )
                i++
            }
            return out.readUtf8()
        }
        return s
    }

}
