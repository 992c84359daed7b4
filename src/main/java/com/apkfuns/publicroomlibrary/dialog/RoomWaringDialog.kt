/*
 * Shows a warning dialog about a room ban, built from a PublicRvcWarningInfo that newInstance
 * stores in the arguments under "data" and that warningInfo reads back lazily. onViewCreated fills
 * the title, text and button from that info. It highlights the ban reason. While the ban end time
 * is still ahead of server time, it also shows the remaining time. Tapping confirm asks the
 * activity-scoped RoomViewModel to finish the room and then dismisses the dialog.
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
import com.apkfuns.publicroomlibrary.data.PublicRvcWarningInfo
import com.apkfuns.publicroomlibrary.databinding.LiveDialogRoomWarningBinding
import com.apkfuns.publicroomlibrary.room.RoomViewModel
import com.apkfuns.publicroomlibrary.view.SpannableBuilder
import com.gyf.immersionbar.ImmersionBar

class RoomWaringDialog : BaseLiveDialogFragment() {

    companion object {
        /**
         * The "data" key must match the one read in warningInfo; a dialog built with the plain
         * constructor has no arguments, so every text falls back to "".
         */
        fun newInstance(messageInfo: PublicRvcWarningInfo): RoomWaringDialog {
            val dialog = RoomWaringDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", messageInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Inflated on first access in onCreateView; onViewCreated reuses the same instance.
     */
    private val binding by lazy {
        LiveDialogRoomWarningBinding.inflate(layoutInflater)
    }

    private val warningInfo by lazy {
        arguments?.getParcelable<PublicRvcWarningInfo>("data")
    }

    /**
     * Scoped to the host activity, so finishRoom acts on the same RoomViewModel the activity
     * holds.
     */
    private val viewModel by activityViewModels<RoomViewModel>()


    override fun getThemeStyle(): Int {
        return R.style.a
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false)
            .init()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touching outside does not close the dialog, leaving confirm as the visible way out.
        setDismissOnOutsideTouch(false)
        setInterceptBackKey(false)

        binding.hintText.text = (warningInfo?.title ?: "")
        binding.confirmText.text = (warningInfo?.text ?: "")

        // Only the banReason part gets the colour and font; reasonText keeps the default style
        // after the space.
        val reason = "${warningInfo?.banReason ?: ""} ${warningInfo?.reasonText ?: ""}"

        SpannableBuilder(reason, binding.tvWarningReason)
            .colorTarget(
                (warningInfo?.banReason ?: ""),
                ResourceUtil.getColor(R.color.a)
            )
            .setTargetFont((warningInfo?.banReason ?: ""), R.font.a)
            .applyToTextView()
        // the ban end time is in seconds; only show the remaining time while the ban is still running
        if ((warningInfo?.banTime ?: 0L) > 0L && (warningInfo?.banTime ?: 0L) >= TimeUtil.getServerTimeMillis() / 1000) {
            binding.tvWarningTime.visibility = View.VISIBLE
            val remainingTime = warningInfo?.remainingTime ?: ""
            // For example, a ban ending 5400 s after server time gives formatDuration(5400), which
            // is 90 minutes, shown as "1h 30m".
            val text = "$remainingTime ${formatDuration((warningInfo?.banTime
                ?: 0L) - TimeUtil.getServerTimeMillis() / 1000)}"

            SpannableBuilder(text, binding.tvWarningTime)
                .colorTarget(
                    (remainingTime),
                    ResourceUtil.getColor(R.color.a)
                )
                .setTargetFont((remainingTime), R.font.a)
                .applyToTextView()
        } else {
            binding.tvWarningTime.visibility = View.GONE
        }
        binding.tvConfirm.text = (warningInfo?.button ?: "")
        val confirmView: View = binding.tvConfirm
        confirmView.setOnClickListener {
            // ignore repeated clicks within 600 ms
            val lastClickTime = confirmView.getTag(R.id.c) as? Long ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (Math.abs(currentTimeMillis - lastClickTime) <= 600) {
                return@setOnClickListener
            }
            // The timestamp lives in the view's own tag, so the throttle resets whenever the view
            // is recreated.
            confirmView.setTag(R.id.c, currentTimeMillis)
            viewModel.finishRoom()
            dismissSafely()
        }
    }

    /**
     * ceil rounds any part minute up: 59 s gives "1m", 61 s gives "2m", and 3600 s gives 60
     * minutes, shown as "1h 0m".
     */
    private fun formatDuration(seconds: Long): String {
        val totalMinutes = kotlin.math.ceil(seconds.toDouble() / 60).toInt()

        return if (totalMinutes < 60) {
            "${totalMinutes}m"
        } else {
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            "${hours}h ${minutes}m"
        }
    }
}
