package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/** The result of executing an [ImageRequest]. */
public sealed class ImageResult {

    /** The loaded image. */
    public abstract val drawable: Drawable?

    /** The request that was executed. */
    public abstract val request: ImageRequest

    /** Metadata about the executed request. */
    public data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean,
    )
}
