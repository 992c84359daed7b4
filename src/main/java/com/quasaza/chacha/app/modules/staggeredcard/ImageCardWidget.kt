package com.quasaza.chacha.app.modules.staggeredcard

import com.quasaza.chacha.app.video.player.CustomPlayerView

/**
 * A page of the profile pager: an image card (type 1) or the video card (type 2). Only the page in
 * view holds a hook; through it a video card borrows the one player the profile view shares.
 */
interface ImageCardWidget {

    interface Hook {
        /** The shared player, already detached from any earlier parent. */
        fun obtainPlayerView(): CustomPlayerView
    }

    /** 1 for an image card, 2 for a video card (the ImageInfo type it shows). */
    val type: Int

    fun setCard(image: ImageInfo)

    /** A hook makes this the page in view; null releases whatever it borrowed. */
    fun setHook(hook: Hook?)

    /** The shared player's state changed while this card is the current one. */
    fun updatePlaybackState(player: CustomPlayerView?, state: Int)

    fun onPause()

    /** Clears the card before it goes back to its pool. */
    fun reset()
}
