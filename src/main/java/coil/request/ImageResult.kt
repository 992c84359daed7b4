package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/** The result of executing an [ImageRequest]. */
public sealed class ImageResult {

    /** The loaded image. */
    public abstract fun a(): Drawable?

    /** The request that was executed. */
    public abstract fun b(): ImageRequest

    /** Metadata about the executed request. */
    public data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean,
    )
}
