/*
 * Shows a list of media in a top pager (videoView) and a horizontal thumbnail strip, keeping the
 * two selections in step. setData must run before the view is created, because initViews reads the
 * list, prices and start position in onViewCreated. Paging selects and scrolls the matching
 * thumbnail, and a thumbnail tap moves the pager. The navigating flag stops the callback each move
 * triggers from moving the other side back. Unlock taps go to Callback, and selectMediaById marks
 * an item unlocked and refreshes both views. Lifecycle callbacks pause, resume and release the
 * pager's playback.
 */
package com.quasaza.chacha.app.widget.pcgcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setDebouncedClickListener
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogPreviewMediaLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.LoggerFactory

@NBSInstrumented
class PreviewMediaDialog : BaseDialog() {
    private val logger = LoggerFactory.getLogger(PreviewMediaDialog::class.java.simpleName)
    private var binding: DialogPreviewMediaLayoutBinding? = null
    private var mediaList: MutableList<MediaInfo>? = null
    private var callback: Callback? = null
    private var picPrice = 0
    private var videoPrice = 0
    private var position = 0
    /**
     * The strip position last reached from the pager; LTR scrolling is measured relative to it.
     */
    private var lastTopPosition = 0
    /**
     * True while a move started by one side is in flight; each move clears it in a post.
     */
    private var navigating = false
    private var mediaType = 3
    private var picAdapter: ProfilePicAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_preview_media_layout
    }

    private fun scrollNavigation(position: Int) {
        binding?.let {
            picAdapter?.selectItem(position)

            // RTL jumps straight to the item. LTR scrolls smoothly by the difference times 72dp,
            // e.g. going from 1 to 4 scrolls by 3 × 72dp in pixels.
            if (ResourceUtil.isRtl()) {
                it.mediaList.scrollToPosition(position)
            } else {
                val smoothScrollBy = (position - lastTopPosition) * DensityUtil.dpToPx(72f)
                it.mediaList.smoothScrollBy(smoothScrollBy, 0)
            }
        }
    }

    private fun selectMedia(position: Int, isTopPic: Boolean) {
        binding?.let { binding ->
            try {
                // Any selection callback that the move triggers before the posted reset runs is
                // ignored here.
                if (!navigating) {
                    navigating = true
                    scrollNavigation(position)
                    if (isTopPic) {
                        binding.mediaList.post {
                            navigating = false
                        }
                    } else {
                        binding.videoView.setCurrentItem(position)
                        binding.videoView.post {
                            navigating = false
                        }
                    }
                }

                // This runs even when the move is suppressed, so the pager's echo of a thumbnail
                // tap still records the new position.
                if (isTopPic) {
                    lastTopPosition = position
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logger.debug(e.message)
            }
        }
    }

    private fun initPicList(list: MutableList<MediaInfo>) {
        binding?.mediaList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            picAdapter = ProfilePicAdapter()

            recyclerView.adapter = picAdapter?.also {
                it.setItems(list)
                it.setSelectListener { index ->
                    selectMedia(index, false)
                }
            }

            // Delayed so the strip is laid out first; since lastTopPosition starts at 0, LTR
            // scrolls by position × 72dp.
            recyclerView.postDelayed({
                logger.debug("showMediaNaviLayout $position")
                scrollNavigation(position)
            }, 100)
        }
    }

    fun setData(
        list: MutableList<MediaInfo>,
        picPrice: Int,
        videoPrice: Int,
        type: Int,
        position: Int,
        callback: Callback?
    ): PreviewMediaDialog {
        mediaList = list
        mediaType = type
        this.picPrice = picPrice
        this.videoPrice = videoPrice
        this.position = position
        this.callback = callback

        return this
    }

    /**
     * Every item with this id is unlocked, because the labelled return skips only the current
     * item. The index of the last match is used, and with no match the index stays 0.
     */
    fun selectMediaById(mediaId: Long) {
        binding?.let { binding ->
            var index = 0
            mediaList?.let { list ->
                list.forEachIndexed { idx, mediaInfo ->
                    if (mediaInfo.mediaId == mediaId) {
                        mediaInfo.unlockStatus = true
                        index = idx
                        return@forEachIndexed
                    }
                }

                // The whole list is passed again so the pager redraws the item that has just been
                // unlocked.
                binding.videoView.setData(list)
                binding.videoView.mCurrentItem = index
                // mCurrentItem is set at once, and the unanimated page change is posted so it runs
                // after the new data is applied.
                binding.videoView.post { binding.videoView.setCurrentItem(index, false) }
            }

            picAdapter?.markUnlocked(mediaId)
        }
    }

    private fun initViews() {
        binding?.let {
            it.videoView.onPageSelected = { index ->
                selectMedia(index.toInt(), true)
            }
            // An unlock tap only forwards the item; the item's status changes when the host later
            // calls selectMediaById.
            it.videoView.unlockMedia = (object : ImageCardWidget.ItemListener {
                override fun onItemClick(mediaInfo: MediaInfo?) {
                    mediaInfo?.let {
                        callback?.onMediaUnlock(it)
                    }
                }

                override fun onItemShown(mediaInfo: MediaInfo?) {

                }
            })
            it.videoView.setup()
            it.videoView.unlockCenter = false

            it.closeButton.setDebouncedClickListener {
                dismissInternal()
            }

            mediaList?.let { list ->
                it.videoView.mPhotoUnlockPrice = picPrice
                it.videoView.mVideoUnlockPrice = videoPrice
                // With an empty list the pager gets no data and the thumbnail strip is never
                // built.
                if (list.isNotEmpty()) {
                    it.videoView.setData(list, position)
                    initPicList(list)
                }
            }

            applyStatusBarPadding(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        binding = DialogPreviewMediaLayoutBinding.inflate(inflater, container, false)
        val nBSTraceUnit = binding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return nBSTraceUnit
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pager's playback resources when the dialog is destroyed.
        binding?.videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback while the dialog is not in the foreground; onResume starts it again.
        binding?.videoView?.pausePlayback()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        binding?.videoView?.resumePlayback()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    interface Callback {
        fun onMediaUnlock(mediaInfo: MediaInfo)
    }

}
