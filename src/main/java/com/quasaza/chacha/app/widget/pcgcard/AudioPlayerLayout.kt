/*
 * A tappable audio bar that drives a Player. play() replaces any previous Player with a fresh one
 * bound to this layout's duration text, play icon and Lottie animation. A tap on the root then
 * alternates between Player.play and Player.pause, flips the playing flag and reports the new
 * state to the listener. Taps do nothing until play() has run, because player starts null. stop()
 * pauses without releasing, so a later tap resumes the same source.
 */
package com.quasaza.chacha.app.widget.pcgcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setDebouncedClickListener
import com.quasaza.chacha.app.mvp.common.MainActivity
import com.quasaza.chacha.databinding.LayoutAudioPlayerBinding
import org.slf4j.LoggerFactory

class AudioPlayerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val logger = LoggerFactory.getLogger(MainActivity::class.java.simpleName)

    private var player: Player? = null
    private lateinit var binding: LayoutAudioPlayerBinding
    var playing = false
    private var listener: Listener? = null

    init {
        initView()
    }

    interface Listener {
        fun onPlayingChanged(playing: Boolean)
    }

    private fun initView() {
        binding = LayoutAudioPlayerBinding.bind(View.inflate(context, R.layout.layout_audio_player, this))
        binding.root.setDebouncedClickListener {
            if (playing) {
                player?.pause()
            } else {
                player?.play()
            }
            // The flag is flipped after the player call, so the listener receives the state just
            // entered.
            playing = !playing
            listener?.onPlayingChanged(playing)
        }
    }

    fun play(path: String, duration: Int, listener: Listener) {
        // An empty path leaves the current player and listener untouched.
        if (path.isEmpty()) return

        // The old Player's polling handler and MediaPlayer are freed before it is replaced, so
        // only one source plays at a time.
        player?.release()
        player = Player()
        playing = false

        // With no activity, the Player shows no progress dialog while it downloads an uncached
        // file.
        player?.activity = null
        player?.timeView = binding.durationText
        // Shows the given total seconds, e.g. 12 becomes "12s", until playback starts counting
        // down.
        player?.timeView?.text = "${duration}s"
        player?.iconView = binding.playIcon
        player?.animationView = binding.animationView

        player?.path = path
        this.listener = listener
    }

    fun stop() {
        player?.pause()
        playing = false
    }

}
