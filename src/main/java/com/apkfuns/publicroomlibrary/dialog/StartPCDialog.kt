/*
 * Shows a fee-and-avatar dialog that switches between two layouts according to the shared
 * RoomViewModel's pcState. Its data path is as follows: setPcInfo stores the fee and avatar,
 * onViewCreated renders them, and the buttons either send the fee to the view model, dismiss, or
 * close the room. Each button ignores repeat taps within 600 ms by keeping its last click time in
 * a view tag. lastActionTime links the confirm and start-cancel buttons, so a cancel is refused
 * for 2000 ms after a confirm.
 */
package com.apkfuns.publicroomlibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.apkfuns.commomlibrary.util.ResourceUtil
import com.apkfuns.commomlibrary.util.TimeUtil
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.databinding.DialogStartPcBinding
import com.apkfuns.publicroomlibrary.room.RoomService
import com.apkfuns.publicroomlibrary.room.RoomViewModel
import com.apkfuns.publicroomlibrary.util.DensityUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.apkfuns.publicroomlibrary.view.loadImage
import com.gyf.immersionbar.ImmersionBar

class StartPCDialog : BaseLiveDialogFragment() {

    /**
     * Set by confirm and read by start-cancel; 0 means no confirm yet, so the 2000 ms guard
     * passes.
     */
    private var lastActionTime: Long = 0
    private var fee: Int = 0

    /**
     * Call this before the view is created, because onViewCreated reads these fields only once.
     */
    fun setPcInfo(fee: Int, avatarUrl: String) {
        this.fee = fee
        this.avatarUrl = avatarUrl
    }
    private val binding by lazy {
        DialogStartPcBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the host activity, so pcState and setFee are shared with whatever else in that
     * activity uses RoomViewModel.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    private var avatarUrl:String = ""

    companion object {
        fun newInstance(): StartPCDialog {
            return StartPCDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .init()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the confirm guard so a newly created view does not inherit a block from the old
        // one.
        lastActionTime = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.timeText.text = "$fee"
        binding.ivPcAvatar.loadImage(avatarUrl)
        binding.timeText.text = ResourceUtil.formatString(R.string.m, fee)
        // The formatted text must contain the literal "[coins]" token for the 16 dp icon to be
        // placed.
        SpannableUtil.replaceTextWithIcon(
            binding.timeText,
            "[coins]",
            R.drawable.b,
            DensityUtil.dp2px(16f),
            DensityUtil.dp2px(16f)
        )
        binding.flPcDialog.setOnClickListener {
            // 600ms内的重复点击忽略，点击本身只被消费
            val lastClickTime = it.getTag(R.id.c) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            // For example, a click at 1000 ms followed by one at 1500 ms gives a gap of 500, which
            // is ignored; the tag keeps 1000, so the next click is accepted only after 1600.
            if (Math.abs(currentTime - lastClickTime) <= 600) {
                return@setOnClickListener
            }
            it.setTag(R.id.c, currentTime)
        }
        binding.tvPcConfirm.setOnClickListener {
            val lastClickTime = it.getTag(R.id.c) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (Math.abs(currentTime - lastClickTime) <= 600) {
                return@setOnClickListener
            }
            it.setTag(R.id.c, currentTime)
            // Confirm does not dismiss, so the dialog stays open and changes layout only if
            // pcState changes.
            viewModel.setFee(fee)
            lastActionTime = TimeUtil.getCurrentMillis()
        }
        binding.tvPcCancel.setOnClickListener {
            val lastClickTime = it.getTag(R.id.c) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (Math.abs(currentTime - lastClickTime) <= 600) {
                return@setOnClickListener
            }
            it.setTag(R.id.c, currentTime)
            dismiss()
        }
        binding.tvPcStartCancel.setOnClickListener {
            val lastClickTime = it.getTag(R.id.c) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (Math.abs(currentTime - lastClickTime) <= 600) {
                return@setOnClickListener
            }
            it.setTag(R.id.c, currentTime)
            // 确认后2000ms内忽略取消
            if (TimeUtil.getCurrentMillis() - lastActionTime < 2000) {
                // For example, a confirm at 10000 ms and a cancel at 11500 ms give a gap of 1500,
                // so the cancel is dropped; its debounce tag is still updated.
                return@setOnClickListener
            }
            // Closing the room happens before dismiss, while the fragment still holds the view
            // model.
            viewModel.closeRoom()
            dismiss()
        }
        // A null state skips this block, and states other than NONE and CALLING leave both layouts
        // as inflated.
        viewModel.pcState.value?.also { stateHolder ->
            when (stateHolder) {
                RoomService.PcState.NONE -> {
                    binding.rlPcFeeLayout.visibility = View.VISIBLE
                    binding.rlPcStartLayout.visibility = View.GONE
                }
                RoomService.PcState.CALLING -> {
                    binding.rlPcFeeLayout.visibility = View.GONE
                    binding.rlPcStartLayout.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
        // The observer is tied to the view lifecycle, so it stops when onDestroyView runs.
        viewModel.pcState.observe(viewLifecycleOwner, ::onPcStateChanged)
    }

    /**
     * Null and unlisted states keep whichever layout was last shown.
     */
    private fun onPcStateChanged(stateHolder: RoomService.PcState?) {
        when (stateHolder) {
            RoomService.PcState.NONE -> {
                binding.rlPcFeeLayout.visibility = View.VISIBLE
                binding.rlPcStartLayout.visibility = View.GONE
            }
            RoomService.PcState.CALLING -> {
                binding.rlPcFeeLayout.visibility = View.GONE
                binding.rlPcStartLayout.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }
}
