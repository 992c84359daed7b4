package com.quasaza.chacha.app.modules.staggeredcard

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quasaza.chacha.app.video.player.CustomPlayerView

/**
 * An image page of the profile pager: the picture's URL loaded centre-cropped over the whole card.
 * It has no playback, so hook and player state leave it as it is.
 */
class ImageCardView(context: Context) : FrameLayout(context), ImageCardWidget {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var image: ImageInfo? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val type: Int
        get() = 1

    override fun setCard(image: ImageInfo) {
        this.image = image
        Glide.with(context).load(image.url).into(imageView)
    }

    override fun setHook(hook: ImageCardWidget.Hook?) {}

    override fun updatePlaybackState(player: CustomPlayerView?, state: Int) {}

    override fun onPause() {}

    override fun reset() {
        image = null
        Glide.with(context).clear(imageView)
        imageView.setImageDrawable(null)
    }
}
