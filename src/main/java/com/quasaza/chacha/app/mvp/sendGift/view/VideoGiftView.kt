/*
 * Hosts playback of gift videos from the alpha player inside an inflated container, taking each
 * MP4 from the disk cache or downloading it first. initPlayer has to run before playback; until
 * then playerController is null and the play, attach and detach calls do nothing. playMp4Url
 * hashes the URL into a cache key and plays a cached file straight away. On a cache miss it
 * downloads the file on the downloader's thread, writes it to the cache file, and posts playback
 * to the UI thread. Playback uses a DataSource with the cache directory as base and the
 * "<key>.mp4" file name as a relative path.
 */
package com.quasaza.chacha.app.mvp.sendGift.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.quasaza.chacha.R
import com.quasaza.chacha.app.mvp.sendGift.GiftsDownloader
import com.quasaza.chacha.app.util.ThreadExecutor
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val playerContainer: RelativeLayout
    private var playerController: IPlayerController? = null

    val logger : Logger = LoggerFactory.getLogger("VideoGiftView")

    private val layoutResource: Int
        get() = R.layout.layout_gift_video

    init {
        LayoutInflater.from(context)
            .inflate(layoutResource, this)
        // The non-null assertion throws during construction if the layout has no playerContainer.
        playerContainer = findViewById<RelativeLayout>(R.id.playerContainer)!!
    }

    /**
     * There is one downloader per view, so several playMp4Url misses on the same view download one
     * after another.
     */
    val mp4FileDownloader = Mp4Cache.FileDownloader()

    private fun playFromPath(path : String) {
        // The same relative file is given for both the portrait and the landscape path, so
        // orientation does not change which video plays.
        val dataSource = DataSource()
            .setBaseDir(Mp4Cache.getCacheDir())
            .setPortraitPath(path, 8)
            .setLandscapePath(path, 2)
            .setLooping(false)
        startDataSource(dataSource)
    }

    private fun startDataSource(dataSource: DataSource) {
        // Validity is only logged here; start is called whether or not the source is valid.
        if (!dataSource.isValid()) {
            Log.e("VideoGiftView", "startDataSource: dataSource is invalid.")
        }
        playerController?.start(dataSource)
    }

    fun playVideo() {
        // Attaching puts the player's alpha view into the container; detaching in pauseVideo
        // removes it.
        playerController?.attachAlphaView(playerContainer)
    }

    fun pauseVideo() {
        playerController?.detachAlphaView(playerContainer)
    }

    /**
     * Each call replaces the controller and uses a GL texture view. The action and monitor
     * listeners are set on the new controller only.
     */
    fun initPlayer(context: Context, owner: LifecycleOwner, playerAction: IPlayerAction, monitor: IMonitor) {
        var configuration = Configuration(context,owner)
        configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        var playerController = PlayerController.get(configuration, ExoPlayerImpl(context))
        this.playerController = playerController
        playerController?.setPlayerAction(playerAction)
        playerController?.setMonitor(monitor)
    }

    fun playMp4Url(mp4Url : String) {
        if (TextUtils.isEmpty(mp4Url)) {
            return
        }
        Log.e("VideoGiftView", "play ${mp4Url}")
        // The key is the MD5 of the full URL string, so identical URLs share one cache file.
        val cacheKey = Mp4Cache.md5Hex(mp4Url)
        val cacheExists = Mp4Cache.isCached(cacheKey)
        val mp4Path = "${cacheKey}.mp4"
        Log.e("VideoGiftView","path ${mp4Path}")
        Log.e("VideoGiftView", "cacheDir ${Mp4Cache.getCacheDir()}")
        if(cacheExists) {
            playFromPath(mp4Path)
        } else {
            // A malformed URL throws here, on the caller's thread, before any download starts.
            val url = URL(mp4Url)
            val view = this
            mp4FileDownloader.download(url,
                { inputStream ->
                    onDownloaded(view, mp4Url, cacheKey, mp4Path, inputStream)
                },
                { e: Exception ->
                    onDownloadError(view, mp4Url, e)
                }
            )
        }
    }

    companion object {
        /**
         * This runs on the downloader's worker thread, so the file is written off the UI thread.
         * If readAsBytes returns null, nothing is written and nothing plays.
         */
        private fun onDownloaded(view : VideoGiftView, mp4Url : String, cacheKey : String, mp4Path : String, inputStream : InputStream) {
            view.logger.debug("doCatch success:  $mp4Url")
            val bytes = GiftsDownloader.readAsBytes(inputStream)
            if(bytes != null) {
                val outputFile = Mp4Cache.getCacheFile(cacheKey)
                try {
                    var fileExists = outputFile.exists()
                    if (!fileExists) {
                        outputFile.createNewFile()
                    }
                    FileOutputStream(outputFile).use { it.write(bytes) }
                    // Playback is started only after the file is fully written and closed, and it
                    // runs on the UI thread.
                    ThreadExecutor.runOnUiThread {
                        playCachedFile(view, mp4Path)
                    }
                    view.logger.debug("doCatch success:  ${outputFile.absoluteFile}")
                } catch (e: Exception) {
                    view.logger.error("create cache file fail.", e)
                    // The partial file is removed so that isCached does not report a truncated
                    // video as cached on a later call.
                    outputFile.delete()
                }
            } else {
                view.logger.debug("doCatch error readAsBytes:  $mp4Url")
            }
        }

        private fun playCachedFile(
            view: VideoGiftView,
            mp4Path: String
        ) {
            view.playFromPath(mp4Path)
        }

        /**
         * Failures are only logged; the view does not retry and plays nothing.
         */
        private fun onDownloadError(view: VideoGiftView, mp4Url: String, e: Exception) {
            view.logger.debug("doCatch error resume:  $mp4Url")
        }
    }
}
