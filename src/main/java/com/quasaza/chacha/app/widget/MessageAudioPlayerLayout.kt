/*
 * Shows a chat voice message as a tappable row. setAudioInfo stores the path, length, read state
 * and listener and draws the duration label. Each tap flips playing, swaps the icon and animation
 * through updatePlayState, hides the unread dot and reports the new state. play and stop let
 * outside code drive the same state without calling the listener.
 */
package com.quasaza.chacha.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnSafeClickListener
import com.quasaza.chacha.databinding.LayoutMessageAudioPlayerBinding
import org.slf4j.LoggerFactory

class MessageAudioPlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val log = LoggerFactory.getLogger(this::class.java.simpleName)

    private lateinit var binding: LayoutMessageAudioPlayerBinding

    private var listener: Listener? = null
    private var audioPath: String? = null
    private var duration: Int? = null
    /**
     * While false, the unread dot stays visible until the first tap or until setAudioInfo is
     * called again with true.
     */
    private var read = false

    /**
     * Public and writable; setting it directly does not refresh the views, so only play, stop or a
     * tap keep the icon and animation in step with it.
     */
    var playing = false

    init {
        initView()
    }

    private fun updateDurationView() {
        binding.durationText.text = duration.toString() + "s"
        binding.viewVoicePoint.visibility = if (read) View.GONE else View.VISIBLE
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.layout_message_audio_player, this)
        binding = LayoutMessageAudioPlayerBinding.bind(view)

        // The tap handler is the only path that notifies the listener; play and stop change the
        // state silently.
        binding.root.setOnSafeClickListener {
            playing = !playing
            updatePlayState()
            binding.viewVoicePoint.visibility = View.GONE
            listener?.onPlayingChanged(playing)
        }
    }

    private fun updatePlayState() {
        if (playing) {
            binding.animationView.playAnimation()
            binding.playIcon.setImageResource(R.drawable.ic_pause_audio)
        } else {
            binding.animationView.cancelAnimation()
            // Progress is reset after cancelling so the next play starts the animation from its
            // beginning.
            binding.animationView.setProgress(0f)
            binding.durationText.text = duration.toString() + "s"
            binding.playIcon.setImageResource(R.drawable.ic_play_audio)
        }
    }

    fun setAudioInfo(
        path: String,
        duration: Int,
        read: Boolean,
        listener: Listener
    ) {
        // Invalid input is ignored entirely, so the view keeps whatever path, duration and
        // listener it had before; a duration of 0, for example, leaves the label unchanged.
        if (path.isEmpty() || duration <= 0) {
            return
        }
        this.audioPath = path
        this.duration = duration
        this.read = read
        this.listener = listener
        updateDurationView()
    }

    fun play() {
        // This guard keeps a second play call from restarting an animation that is already
        // running.
        if (!playing) {
            playing = true
            updatePlayState()
        }
    }

    fun stop() {
        // Unlike play, stop always redraws, even when nothing was playing.
        playing = false
        updatePlayState()
    }

    interface Listener {
        fun onPlayingChanged(playing: Boolean)
    }
}
