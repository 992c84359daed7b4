/*
 * Shows a confirmation dialog for ending a public match room. Confirming asks the activity-scoped
 * RoomViewModel to finish the room and then closes the dialog; cancelling only closes it. Both
 * buttons ignore repeated taps by keeping the last accepted tap time on the view itself. The view
 * binding is inflated lazily and returned from onCreateView after the immersion bar is configured.
 */
package com.apkfuns.publicroomlibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.databinding.LiveDialogEndPublicMatchConfirmBinding
import com.apkfuns.publicroomlibrary.room.RoomViewModel
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.math.abs

@NBSInstrumented
class EndPublicMatchConfirmDialog : BaseLiveDialogFragment() {
    companion object {
        fun create(): EndPublicMatchConfirmDialog {
            return EndPublicMatchConfirmDialog()
        }
    }

    /**
     * Scoped to the host activity, so finishRoom acts on the same RoomViewModel instance the
     * activity holds.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    /**
     * Inflated on first access, which happens in onCreateView, and kept for this fragment
     * instance.
     */
    private val binding by lazy { LiveDialogEndPublicMatchConfirmBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        ImmersionBar.with(this).keyboardEnable(true)
            .statusBarDarkFont(false).init()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //点击事件
        // Clicks within 600 ms of the last accepted one are ignored; the time is kept in the view's tag
        val confirmView: View = binding.tvConfirm
        confirmView.setOnClickListener {
            // A missing or non-Long tag falls back to 0, so a first tap passes the 600 ms check.
            val lastClickTime = confirmView.getTag(R.id.single_click_time) as? Long ?: 0L
            val now = System.currentTimeMillis()
            if (abs(now - lastClickTime) > 600) {
                confirmView.setTag(R.id.single_click_time, now)
                // The room finish is requested before the dialog is dismissed.
                viewModel.finishRoom()
                dismiss()
            }
        }
        val cancelView: View = binding.tvCancel
        cancelView.setOnClickListener {
            val lastClickTime = cancelView.getTag(R.id.single_click_time) as? Long ?: 0L
            val now = System.currentTimeMillis()
            // Cancel keeps its own tag, so its debounce is independent of the confirm button's.
            if (abs(now - lastClickTime) > 600) {
                cancelView.setTag(R.id.single_click_time, now)
                dismiss()
            }
        }
    }
}
