package com.quasaza.chacha.app.mvp.sendGift.view

import android.content.Context

/**
 * The media player VideoGiftView hands to the alpha-video PlayerController. It is built from the
 * view's context and keeps the application context, so a player outlives no activity.
 */
class ExoPlayerImpl(context: Context) {
    val context: Context = context.applicationContext
}
