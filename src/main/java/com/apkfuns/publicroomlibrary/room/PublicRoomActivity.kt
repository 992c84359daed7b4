package com.apkfuns.publicroomlibrary.room

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.adapter.LiveMessageAdapter
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap
import com.apkfuns.publicroomlibrary.data.RoomParameter
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.data.VideoCallEvent
import com.apkfuns.publicroomlibrary.databinding.ActivityPublicRoomBinding
import com.apkfuns.publicroomlibrary.databinding.LiveLayerRoomInfoBinding
import com.apkfuns.publicroomlibrary.dialog.EndPublicMatchConfirmDialog
import com.apkfuns.publicroomlibrary.dialog.LiveMoreSettingPanelDialog
import com.apkfuns.publicroomlibrary.dialog.StartPCDialog
import com.apkfuns.publicroomlibrary.dialog.ViewerAndGiftListDialog
import com.apkfuns.publicroomlibrary.room.RoomService.RoomState
import com.apkfuns.publicroomlibrary.util.KeyboardUtils
import com.apkfuns.publicroomlibrary.view.BehalfAnchorPcView
import com.apkfuns.publicroomlibrary.view.VideoCallReceiveView
import java.io.File
import java.io.FileOutputStream

/**
 * The live room screen. PublicRoomConfig.joinRoom opens it with ROOM_PARAMETER (the room and this
 * user's role), ROOM_START_TEXT (the welcome line) and ROOM_IS_SUCCESS (whether the join worked).
 * The room itself runs in RoomViewModel; this screen shows its state and forwards the user's
 * actions to it, most of them through the click listeners of this package.
 */
class PublicRoomActivity : BaseLiveActivity() {

    private val viewModel: RoomViewModel by viewModels()

    lateinit var binding: ActivityPublicRoomBinding

    lateinit var mRoomInfoViewBinding: LiveLayerRoomInfoBinding

    /** True while the announcement text is shown; each click on the announcement flips it. */
    var bulletinPending = false

    var startPcDialog: StartPCDialog? = null

    private var moreSettingPanel: LiveMoreSettingPanelDialog? = null

    private val messageAdapter = LiveMessageAdapter()

    private var roomParameter: RoomParameter? = null

    private var enterTime = 0L

    private var videoCallView: VideoCallReceiveView? = null

    private var behalfAnchorView: BehalfAnchorPcView? = null

    fun getRoomViewModel(): RoomViewModel = viewModel

    fun getMoreSettingDialog(): LiveMoreSettingPanelDialog? = moreSettingPanel

    fun setMoreSettingDialog(dialog: LiveMoreSettingPanelDialog?) {
        moreSettingPanel = dialog
    }

    fun getLogTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublicRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mRoomInfoViewBinding = binding.roomInfoLayer
        enterTime = System.currentTimeMillis()

        val parameter = intent.getParcelableExtra<RoomParameter>("ROOM_PARAMETER")
        if (parameter == null) {
            Log.d(TAG, "no room parameter")
            finish()
            return
        }
        roomParameter = parameter

        mRoomInfoViewBinding.messageList.layoutManager = LinearLayoutManager(this)
        mRoomInfoViewBinding.messageList.adapter = messageAdapter
        initListeners(parameter)
        observeRoom()
        ChatCollectionStarter(this).start(lifecycleScope)

        viewModel.enterRoom(
            parameter,
            intent.getStringExtra("ROOM_START_TEXT") ?: "",
            intent.getBooleanExtra("ROOM_IS_SUCCESS", false)
        )
    }

    private fun initListeners(parameter: RoomParameter) {
        val info = mRoomInfoViewBinding
        info.backIcon.setOnClickListener(EndMatchClickListener(false, info.backIcon, CLICK_INTERVAL, this))
        info.moreIcon.setOnClickListener(MoreSettingClickListener(false, info.moreIcon, CLICK_INTERVAL, this))
        info.hostAvatar.setOnClickListener(CardClickListener(false, info.hostAvatar, CLICK_INTERVAL, this))
        info.onlineCountText.setOnClickListener(ViewerListClickListener(false, info.onlineCountText, CLICK_INTERVAL, this))
        info.titleText.setOnClickListener(RoomInfoAnnouncementClickListener(false, info.titleText, CLICK_INTERVAL, this))
        info.giftPanel.setOnClickListener(UserStatusClickListener(false, info.giftPanel, CLICK_INTERVAL, this))
        binding.contentFrame.setOnClickListener(EditTextClickListener(false, binding.contentFrame, CLICK_INTERVAL, this))
        binding.roomEndLayer.closeIcon.setOnClickListener(
            RoomEndClickListener(false, binding.roomEndLayer.closeIcon, CLICK_INTERVAL, parameter.isSpeaker, this)
        )
        binding.chatInput.sendButton.setOnClickListener {
            val text = binding.chatInput.inputField.text?.toString()?.trim()
            if (!TextUtils.isEmpty(text)) {
                viewModel.sendTextMessage(text!!)
                binding.chatInput.inputField.setText("")
                hideKeyboard()
            }
        }
    }

    private fun observeRoom() {
        viewModel.getRoomInfo().observe(this) { info ->
            mRoomInfoViewBinding.titleText.text = info.girlFirstName
            mRoomInfoViewBinding.hostNameText.text = info.girlFirstName
            val bulletin = info.bulletins
            mRoomInfoViewBinding.tvRoomAnnouncement.text = bulletin
            // The red dot marks an announcement not read yet.
            mRoomInfoViewBinding.ivRoomAnnouncementRed.visibility =
                if (TextUtils.isEmpty(bulletin)) View.GONE else View.VISIBLE
        }
        viewModel.getUserCount().observe(this) { count ->
            mRoomInfoViewBinding.onlineCountText.text = (count ?: 0).toString()
        }
        viewModel.getTimeLeft().observe(this) { seconds ->
            mRoomInfoViewBinding.timeText.text = formatTime(seconds)
        }
        viewModel.getRoomState().observe(this) { state ->
            when (state) {
                RoomState.END -> showRoomEnd()
                RoomState.FINISH -> finish()
                else -> binding.roomEndLayer.root.visibility = View.GONE
            }
        }
        viewModel.getDuration().observe(this) { time ->
            // The speaker's screen is captured for review each time the service asks for it.
            if (time > 0L && viewModel.isSpeaker) {
                captureScreen()?.let { viewModel.sendFile(it) }
            }
        }
        viewModel.getVideoFeed().observe(this) { video ->
            // The host's stream, from its first decoded frame on, fills the room's video area.
            val view = video?.surfaceView
            if (view != null && view.parent == null) {
                mRoomInfoViewBinding.videoContainer.removeAllViews()
                mRoomInfoViewBinding.videoContainer.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
        viewModel.getOnlineCount().observe(this) { balance ->
            // A private call request the balance does not cover: the store is offered instead.
            val fee = viewModel.getViewerCount()
            if (balance != null && fee > 0 && balance < fee) {
                startPcDialog?.dismiss()
                PublicRoomConfig.imEngine?.showPaymentDialog(this, balance, fee)
            }
        }
        viewModel.pcState.observe(this) { state ->
            // The host took the private call: the room is left and the call screen opens.
            if (state == RoomService.PcState.SUCCESS) {
                startPcDialog?.dismiss()
                viewModel.leaveRoom()
                val fee = viewModel.getViewerCount()
                PublicRoomConfig.imEngine?.startCall(this, viewModel.getHostUid(), fee) { money ->
                    PublicRoomConfig.imEngine?.showPaymentDialog(this, money, fee)
                }
            }
        }
        viewModel.getPairResult().observe(this) { result ->
            val payload = result.second
            if (result.first && payload is VideoCallEvent) {
                showVideoCall(payload)
            } else if (payload is RoomUser) {
                showBehalfAnchor(payload)
            }
        }
    }

    private fun showRoomEnd() {
        val end = binding.roomEndLayer
        end.root.visibility = View.VISIBLE
        end.titleText.text = mRoomInfoViewBinding.hostNameText.text
        end.subtitleText.text = formatTime((System.currentTimeMillis() - enterTime) / 1000)
    }

    private fun showVideoCall(event: VideoCallEvent) {
        val view = videoCallView ?: VideoCallReceiveView(binding.stubOne.inflate(), 0).also {
            it.setListener(VideoCallListener(it, this))
            videoCallView = it
        }
        view.bind(event.roomUser, event.channelName, event.channelKey, event.pcWaitingTime)
        view.show()
    }

    private fun showBehalfAnchor(user: RoomUser) {
        val view = behalfAnchorView ?: BehalfAnchorPcView(binding.stubTwo.inflate(), 0).also {
            it.setListener(BehalfAnchorListener(this, it))
            behalfAnchorView = it
        }
        view.bindUser(user)
        view.show()
    }

    /** Draws the room's view into a JPEG in the cache directory; null when it cannot be saved. */
    private fun captureScreen(): File? {
        val root = binding.root
        if (root.width <= 0 || root.height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File(cacheDir, "room_screenshot_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            bitmap.recycle()
            file
        } catch (e: Exception) {
            Log.d(TAG, "captureScreen error ${e.localizedMessage}")
            null
        }
    }

    fun addChatMessage(message: LiveMessageAdapterWrap) {
        messageAdapter.addMessage(message)
        mRoomInfoViewBinding.messageList.scrollToPosition(messageAdapter.itemCount - 1)
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.chatInput.inputField)
    }

    /** Opens the host's card over the room. */
    fun showCardFor() {
        PublicRoomConfig.imEngine?.showVideoView(this, binding.contentFrame, viewModel.getHostUid(), {}, { _, _, _ -> })
    }

    fun showEndMatchDialogFor() {
        EndPublicMatchConfirmDialog.create().show(supportFragmentManager, "EndPublicMatchConfirmDialog")
    }

    fun showViewerListFor() {
        val count = viewModel.getUserCount().value ?: 0
        ViewerAndGiftListDialog.newInstance(count.toLong(), viewModel.getLiveRoomId())
            .show(supportFragmentManager, "ViewerAndGiftListDialog")
    }

    override fun onStart() {
        super.onStart()
        viewModel.resumeRoom()
    }

    override fun onResume() {
        super.onResume()
        // Back from a private call, the service decides whether the room has ended meanwhile.
        viewModel.pauseRoom()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopRoom()
    }

    override fun onBackPressed() {
        if (viewModel.isInMatch()) {
            showEndMatchDialogFor()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving reports the exit; it happens once, whichever way the screen closes.
        if (isFinishing && roomParameter != null) {
            viewModel.leaveRoom()
        }
    }

    private fun formatTime(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format("%02d:%02d", s / 60, s % 60)
    }

    companion object {
        private const val TAG = "PublicRoomActivity"
        private const val CLICK_INTERVAL = 500
    }
}
