package com.quasaza.chacha.app.modules.staggeredcard

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quasaza.chacha.app.video.player.CustomPlayerView

/**
 * The video page of the profile pager. It shows the cover (the card's url) until the shared player,
 * borrowed through the hook while this page is in view, reports that it plays (state 3).
 */
class VideoCardView(context: Context) : FrameLayout(context), ImageCardWidget {
    private val coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var image: ImageInfo? = null
    private var playerView: CustomPlayerView? = null

    init {
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val type: Int
        get() = 2

    override fun setCard(image: ImageInfo) {
        this.image = image
        coverView.visibility = View.VISIBLE
        Glide.with(context).load(image.url).into(coverView)
    }

    override fun setHook(hook: ImageCardWidget.Hook?) {
        if (hook == null) {
            releasePlayer()
            return
        }
        val video = image?.videoUrl
        if (video.isNullOrEmpty()) {
            return
        }
        val player = playerView ?: hook.obtainPlayerView().also {
            // Below the cover, which hides once the video plays.
            addView(it, 0)
            playerView = it
        }
        player.setSource(video)
        player.startPlayback()
    }

    override fun updatePlaybackState(player: CustomPlayerView?, state: Int) {
        if (player == null || player !== playerView) {
            return
        }
        when (state) {
            3 -> coverView.visibility = View.GONE
            -1, 0, 6 -> coverView.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        playerView?.pausePlayback()
    }

    override fun reset() {
        releasePlayer()
        image = null
        Glide.with(context).clear(coverView)
        coverView.setImageDrawable(null)
        coverView.visibility = View.VISIBLE
    }

    /** Stops the shared player and hands it back by taking it out of this card. */
    private fun releasePlayer() {
        val player = playerView ?: return
        playerView = null
        player.stopPlayback()
        removeView(player)
        coverView.visibility = View.VISIBLE
    }
}
