/*
 * A mutable holder for one preview media item; the dialog finds items by mediaId and sets
 * unlockStatus on them.
 */
package com.quasaza.chacha.app.widget.pcgcard

data class MediaInfo(
    var url: String = "",
    var thumbnail: String? = "",
    var resId: Int = 0,
    var type: Int = 1,
    var videoUrl: String = "",
    var mediaId: Long = 0,
    var unlockStatus: Boolean = true,
)
