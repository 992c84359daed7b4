/*
 * Pairs an image URL with an integer type and a video URL.
 */
package com.quasaza.chacha.app.modules.staggeredcard

data class ImageInfo(
    val url: String = "",
    val type: Int = 1,
    val videoUrl: String = ""
)
