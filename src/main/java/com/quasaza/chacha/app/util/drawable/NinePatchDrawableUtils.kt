/*
 * Sets a nine-patch image fetched from a URL as a View's background, keeping decoded bitmaps in a
 * process-wide, memory-bounded LRU cache keyed by URL. display checks the cache first; on a miss
 * it has Glide download the file, then decodes it, caches the bitmap and builds the drawable.
 * createDrawable turns a bitmap's nine-patch chunk into a NinePatchDrawable, reading the padding
 * through NinePatchChunk.deserialize and swapping left and right padding when ResourceUtil.isRtl()
 * is true. A bitmap whose chunk is missing or unrecognised yields no drawable, so the background
 * is left as it was.
 */
package com.quasaza.chacha.app.util.drawable

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import androidx.collection.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quasaza.chacha.app.util.ResourceUtil
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object NinePatchDrawableUtils {

    private val logger: Logger = LoggerFactory.getLogger("NinePatchDrawableUtils")

    /**
     * Built on first use, so the heap limit is read only once per process.
     */
    private val cache: LruCache<String, Bitmap> by lazy {
        createCache()
    }

    private fun putBitmap(url: String, drawable: Bitmap) {
        cache.put(url, drawable)
    }

    private fun createCache(): LruCache<String, Bitmap> {
        // The budget is in kilobytes: one sixteenth of the heap limit, but never below 10. For a
        // 256 MB limit, 262144 KB / 16 gives a 16384 KB cache.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize = ((maxMemory / 16).takeIf { it >= 10 } ?: 10)
        return object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, value: Bitmap): Int {
                // Sizes are in kilobytes to match the budget, and integer division rounds down.
                return value.byteCount / 1024
            }

            override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
            }
        }
    }

    private fun createDrawable(res: Resources, bitmap: Bitmap): NinePatchDrawable? {
        // Bitmaps decoded from a compiled nine-patch carry this chunk. A plain image gives null
        // here and falls through to the error branch.
        val chunk = bitmap.ninePatchChunk
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            val data = NinePatchChunk.deserialize(chunk)
            val padding = data?.mPaddings
            // The swap changes only the padding Rect handed to the drawable. The chunk bytes
            // passed alongside it stay as they were.
            if (padding != null && ResourceUtil.isRtl()) {
                padding.apply {
                    val oldLeft = right
                    right = left
                    left = oldLeft
                }
            }
            val drawable = NinePatchDrawable(res, bitmap, chunk, padding, null)
            drawable.setAutoMirrored(true)
            return drawable
        } else {
            logger.error("createNineDrawbale fail: chunk = $chunk")
        }
        return null
    }

    fun display(target: View, url: String?) {
        url?.also { value ->
            if (value.isEmpty()) return
            target.context?.also {
                // A cache hit builds a fresh drawable from the shared cached bitmap each time,
                // with no download.
                val cacheBitmap = cache[value]
                if (cacheBitmap != null) {
                    val drawable = createDrawable(target.resources, cacheBitmap)
                    if (drawable != null) {
                        target.background = drawable
                    }
                } else {
                    // Glide is bound to the view and downloads the raw file rather than a decoded
                    // image. That file is then decoded here with BitmapFactory.
                    Glide.with(target)
                        .downloadOnly()
                        .load(value)
                        .into(object : CustomTarget<File>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                logger.error("onLoadCleared")
                            }

                            override fun onResourceReady(
                                resource: File,
                                transition: Transition<in File>?
                            ) {
                                try {
                                    // use closes the stream even if decoding throws. A null result
                                    // from an undecodable file caches nothing.
                                    val bitmap = FileInputStream(resource).use {
                                        BitmapFactory.decodeStream(it)
                                    }
                                    if (bitmap != null) {
                                        // The bitmap is cached before the drawable is built, so
                                        // later calls for this URL skip the download even if its
                                        // chunk turns out invalid.
                                        putBitmap(value, bitmap)
                                        val drawable =
                                            createDrawable(target.resources, bitmap)
                                        if (drawable != null) {
                                            target.background = drawable
                                        }
                                    }
                                } catch (e: Exception) {
                                    logger.error("display error", e)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Holds the values read from a serialized nine-patch chunk: the padding, the X and Y divs and
     * the colour entries.
     */
    class NinePatchChunk {
        val mPaddings: Rect = Rect()
        lateinit var mDivX: IntArray
        lateinit var mDivY: IntArray
        lateinit var mColor: IntArray

        companion object {
            private val logger: Logger = LoggerFactory.getLogger("NinePatchChunk")

            /**
             * Divs must be present and come in pairs.
             */
            private fun validateLength(length: Int) {
                // For example, 4 divs passes, while 0 or 3 throws.
                if (length == 0 || (length and 0x1) != 0) {
                    throw RuntimeException("invalid nine-patch: $length")
                }
            }

            private fun readInts(data: IntArray, buffer: ByteBuffer) {
                data.indices.forEach {
                    data[it] = buffer.int
                }
            }

            fun deserialize(data: ByteArray?): NinePatchChunk? {
                // Reads in this order: a flag byte that must be non-zero, one count byte each for
                // X divs, Y divs and colours, two skipped ints, then left, right, top and bottom
                // padding, one skipped int, and finally the X divs, Y divs and colours as ints.
                val buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())

                if (buffer.get().toInt() == 0) {
                    /* This is not mapped as a ninepatch */
                    return null
                }

                val chunk = NinePatchChunk()
                chunk.mDivX = IntArray(buffer.get().toInt())
                chunk.mDivY = IntArray(buffer.get().toInt())
                chunk.mColor = IntArray(buffer.get().toInt())

                // Only the div counts are checked, so the colour count may be zero.
                validateLength(chunk.mDivX.size)
                validateLength(chunk.mDivY.size)

                /* skip two ints */
                buffer.int
                buffer.int

                chunk.mPaddings.left = buffer.int
                chunk.mPaddings.right = buffer.int
                chunk.mPaddings.top = buffer.int
                chunk.mPaddings.bottom = buffer.int
                logger.debug("deserialize chunk.mPaddings = {}", chunk.mPaddings)

                /* skip one int */
                buffer.int

                // Each array is filled to its declared count. A buffer that runs short throws
                // BufferUnderflowException out of deserialize.
                readInts(chunk.mDivX, buffer)
                readInts(chunk.mDivY, buffer)

                readInts(chunk.mColor, buffer)

                return chunk
            }
        }
    }
}
