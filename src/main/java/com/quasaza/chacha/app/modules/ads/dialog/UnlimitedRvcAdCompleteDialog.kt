/*
 * A completion dialog for the unlimited rewarded ad, whose message depends on the reward count
 * passed to setup. The image view closes it without notifying anyone. The button ignores double
 * taps, calls the listener's onConfirm and then closes the dialog. If setup is not called before
 * the view is created, the count stays 0 and no listener is called.
 */
package com.quasaza.chacha.app.modules.ads.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogUnlimitedRvcAdCompleteBinding

class UnlimitedRvcAdCompleteDialog : BaseDialog() {
    private var binding: DialogUnlimitedRvcAdCompleteBinding? = null
    private var rewardCount: Int = 0
    private var listener: UnlimitedRvcAdCompleteListener? = null

    /**
     * duration is stored as the count shown in the message.
     */
    fun setup(duration: Int, listener: UnlimitedRvcAdCompleteListener) {
        this.rewardCount = duration
        this.listener = listener
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_unlimited_rvc_ad_complete
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogUnlimitedRvcAdCompleteBinding.bind(view)
        binding?.let { bind ->
            bind.textView.text = if (rewardCount > 1) {
                ResourceUtil.getFormattedString(R.string.unlimited_rvc_reward_10count, rewardCount)
            } else {
                ResourceUtil.getFormattedString(R.string.unlimited_rvc_reward_1count, rewardCount)
            }
            bind.imageView.setOnClickListener {
                dismiss()
            }
            bind.button.setOnClickListener {
                if (DoubleClickUtil.isDoubleClick()) {
                    return@setOnClickListener
                }
                listener?.onConfirm()
                dismiss()
            }
        }
    }

    interface UnlimitedRvcAdCompleteListener {
        fun onConfirm()
    }
}
