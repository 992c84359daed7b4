/*
 * Plays an audio path from a local cache file named by the MD5 of the path, downloading it first
 * when that file is absent. play() resolves the file, loadSource creates the MediaPlayer once, and
 * startOrPrepare either starts it directly or prepares it asynchronously and starts it on the
 * prepared callback. While it plays, updateProgress polls every 200 ms on the main looper and
 * writes the remaining seconds to timeView and the listener. pause and completion stop the poll
 * and restore the play icon. The views, path and listener are public fields that the caller sets
 * before calling play().
 */
package com.quasaza.chacha.app.widget.pcgcard

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity
import com.quasaza.chacha.app.util.IOUtil
import com.quasaza.chacha.app.util.MD5Util
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.util.PictureHelper
import com.quasaza.chacha.app.util.framework.appProcessLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

class Player() {

    var timeView: TextView? = null
    var iconView: ImageView? = null
    var animationView: LottieAnimationView? = null
    var path: String? = null
    var listener: PlayerListener? = null
    var activity: BaseAgoraActivity? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by the prepared callback; until then a start request goes through prepareAsync.
     */
    private var prepared = false
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Total length in milliseconds, taken once prepared; it stays 0 before that.
     */
    private var duration = 0

    interface PlayerListener {
        fun onProgress(playing: Boolean, time: Int)
    }

    private fun loadSource(absolutePath: String) {
        try {
            // The data source and completion listener are set only when the MediaPlayer is
            // created, so later calls reuse it with its first path.
            if (null == mediaPlayer) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(absolutePath)
                mediaPlayer?.setOnCompletionListener {
                    try {
                        pause()
                        it.seekTo(0)
                        // Shows the total length after playback ends, e.g. 65400 ms gives "65s";
                        // seekTo(0) above makes the next start play from the beginning.
                        val duration = duration / 1000
                        timeView?.text = "${duration}s"
                        listener?.onProgress(false, duration)
                    } catch (e: Exception) {
                        appProcessLogger().error(e.message + ", " + e.printStackTrace())
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            startOrPrepare()
        } catch (e: Exception) {
            appProcessLogger().error(e.message + ", " + e.printStackTrace())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun startOrPrepare() {
        mediaPlayer?.let {
            // A start request while already playing pauses instead, so play() acts as a toggle.
            if (it.isPlaying) {
                pause()
            } else {
                try {
                    if (prepared) {
                        animationView?.playAnimation()
                        iconView?.setImageResource(R.drawable.ic_square_record_stop)
                        mediaPlayer?.start()
                    } else {
                        // Starting waits for the prepared callback, which also records the
                        // duration used by the countdown.
                        mediaPlayer?.prepareAsync()
                        mediaPlayer?.setOnPreparedListener {
                            prepared = true
                            duration = mediaPlayer?.duration ?: 0

                            animationView?.playAnimation()
                            iconView?.setImageResource(R.drawable.ic_square_record_stop)
                            mediaPlayer?.start()
                        }
                    }
                } catch (e: Exception) {
                    appProcessLogger().error(e.message + ", " + e.printStackTrace())
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // The poll begins in both branches, including while async preparation is still
                // pending.
                updateProgress()
            }
        }
    }

    private fun updateProgress() {
        // Clears any pending tick so only one poll chain ever runs.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val play = mediaPlayer?.currentPosition ?: 0
            // For example, duration 30000 and position 12500 give 17500, which integer division
            // turns into 17 seconds.
            val remain = duration - play
            val time = remain / 1000
            timeView?.text = "${time}s"
            listener?.onProgress(true, time)

            // Reschedules itself, so the chain ends only when pause or release removes the
            // handler's callbacks.
            updateProgress()
        }, 200)
    }

    fun release() {
        activity = null
        // The poll is stopped before the MediaPlayer is freed, so no tick reads a released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
    }

    fun play() {
        if (TextUtils.isEmpty(path)) return

        // Hashing the path gives each source a fixed cache file, so a second play of the same path
        // skips the download.
        val filename = path?.let { MD5Util.md5(it) }
        val cacheDir = IOUtil.getCacheDir(CCApplication.getInstance())
        val file = File(cacheDir, filename)

        if (file.exists()) {
            loadSource(file.absolutePath)
        } else {
            activity?.showDialog()
            // The file is loaded only if it exists after the download reports success.
            // The download reports on OkHttp's thread, so the outcome is handled on the main one.
            val mainHandler = Handler(Looper.getMainLooper())
            // The download writes directly into the cache file that the exists() check above looks
            // for.
            PictureHelper.downloadPicture(path!!, file, object : PictureHelper.PictureDownloadListener {
                override fun onDownloadSuccess() {
                    mainHandler.post {
                        if (file.exists()) {
                            loadSource(file.absolutePath)
                            activity?.dismissDialog()
                        }
                    }
                }

                override fun onDownloadFailure() {
                    mainHandler.post {
                        activity?.dismissDialog()
                        ToastUtils.show(R.string.settings_error)
                    }
                }

            })
        }
    }

    fun pause() {
        animationView?.pauseAnimation()
        iconView?.setImageResource(R.drawable.ic_square_record_play)
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.pause()
        // Reports the full length in seconds rather than the remaining time.
        listener?.onProgress(false, duration / 1000)
    }

}
