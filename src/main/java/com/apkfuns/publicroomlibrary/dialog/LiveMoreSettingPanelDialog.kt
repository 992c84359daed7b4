/*
 * Shows a panel of three clickable rows whose handlers act on the activity-scoped RoomViewModel.
 * The remove row calls finishRoom only when isSpeaker is true, and it closes the dialog in both
 * cases. The camera and mic rows call toggleCamera or toggleMicrophone and close the dialog. If
 * the matching host mute flag is set, they show a toast instead and the dialog stays open. Two
 * icons mirror micVideo: they are set from its current value in onViewCreated, then refreshed by
 * an observer. Each row debounces clicks with a timestamp kept in its own view tag.
 */
package com.apkfuns.publicroomlibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.databinding.LiveLayoutMoreSettingPanelBinding
import com.apkfuns.publicroomlibrary.room.RoomService
import com.apkfuns.publicroomlibrary.room.RoomViewModel
import com.apkfuns.publicroomlibrary.view.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

class LiveMoreSettingPanelDialog : BaseLiveDialogFragment() {
    companion object {
        fun newInstance(): LiveMoreSettingPanelDialog {
            val fragment = LiveMoreSettingPanelDialog()
            return fragment
        }
    }

    /**
     * The first access, in onCreateView, inflates the view tree, and every later access reuses
     * that same root.
     */
    private val binding: LiveLayoutMoreSettingPanelBinding by lazy {
        LiveLayoutMoreSettingPanelBinding.inflate(layoutInflater)
    }
    /**
     * This model is shared with the hosting activity, so the actions here act on the room screen's
     * own state.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    /**
     * Only CAMERA and MIC updates change an icon. Each passes true when either the user's own mute
     * flag or the host mute flag is set, and all other types are ignored.
     */
    private fun onRemoteUserVideoChanged(video : RoomService.RemoteUserVideo) {
        when(video.type) {
            RoomService.RemoteUserVideo.Type.CAMERA -> {
                setCameraIcon(video.cameraMute || video.cameraMuteHost)
            }
            RoomService.RemoteUserVideo.Type.MIC -> {
                setMicIcon(video.micMute || video.micMuteHost)
            }
            else -> {
            }
        }
    }

    /**
     * When true, firstIcon gets drawable h; when false, it gets drawable g.
     */
    private fun setCameraIcon(isCameraOn: Boolean){
        if (isCameraOn){
            binding.firstIcon.setImageResource(R.drawable.h)
        }else{
            binding.firstIcon.setImageResource(R.drawable.g)
        }
    }

    /**
     * Same pattern for secondIcon: true selects drawable k and false selects drawable j.
     */
    private fun setMicIcon(isMicOn : Boolean){
        if (isMicOn){
            binding.secondIcon.setImageResource(R.drawable.k)
        }else{
            binding.secondIcon.setImageResource(R.drawable.j)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 沉浸式状态栏 &键盘模式
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .init()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val llRemove = binding.llRemove
        llRemove.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val lastClickTime = llRemove.getTag(R.id.c) as? Long ?: 0L
            // On the first click the tag is absent and reads as 0, so the gap is large and the
            // click passes. Only accepted clicks store a time. For example, a click at 1000, then
            // 1500 (gap 500, ignored), then 1700 (gap 700, accepted).
            val currentTime = System.currentTimeMillis()
            if (abs(currentTime - lastClickTime) <= 600) return@setOnClickListener
            llRemove.setTag(R.id.c, currentTime)
            if (viewModel.isSpeaker) {
                viewModel.finishRoom()
                ToastUtils.showShort(R.string.j)
            } else {
                ToastUtils.showShort(R.string.g)
            }
            dismiss()
        }

        val llCamera = binding.llCamera
        llCamera.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val lastClickTime = llCamera.getTag(R.id.c) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (abs(currentTime - lastClickTime) <= 600) return@setOnClickListener
            llCamera.setTag(R.id.c, currentTime)
            // A null micVideo value counts as not muted by the host, so the toggle runs.
            if (viewModel.micVideo.value?.cameraMuteHost == true) {
                ToastUtils.showShort(R.string.d)
            } else {
                viewModel.toggleCamera()
                dismiss()
            }
        }


        val llMic = binding.llMic
        llMic.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val lastClickTime = llMic.getTag(R.id.c) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (abs(currentTime - lastClickTime) <= 600) return@setOnClickListener
            llMic.setTag(R.id.c, currentTime)
            if (viewModel.micVideo.value?.micMuteHost == true) {
                ToastUtils.showShort(R.string.d)
            } else {
                viewModel.toggleMicrophone()
                dismiss()
            }
        }

        // The fragment itself is the lifecycle owner here, and null values never reach the icon
        // update.
        viewModel.micVideo.observe(this) {
            it?.let { video -> onRemoteUserVideoChanged(video) }
        }

        // Unlike the observer path, both icons are seeded here from one snapshot, whatever the
        // video type. A null value makes both flags false.
        val isCameraOn = viewModel.micVideo.value?.cameraMute == true || viewModel.micVideo.value?.cameraMuteHost == true
        val isMicOn = viewModel.micVideo.value?.micMute == true || viewModel.micVideo.value?.micMuteHost == true
        setCameraIcon(isCameraOn)
        setMicIcon(isMicOn)
    }
}
