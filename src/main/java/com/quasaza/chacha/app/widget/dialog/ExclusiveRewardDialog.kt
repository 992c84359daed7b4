/*
 * Shows a reward popup whose text depends on TaskRewardHelper.taskRewardNum and whose button opens
 * TaskRewardHelper.taskRewardUrl in a web page. When the view is created it records the current
 * time under a per-user preference key. It then picks a description for zero, one or many rewards
 * and colours the first occurrence of the number in orange. The close image and a successful
 * button tap both end with dismissInternal.
 */
package com.quasaza.chacha.app.widget.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnSafeClickListener
import com.quasaza.chacha.app.helper.TaskRewardHelper
import com.quasaza.chacha.app.mvp.webview.WebLauncher
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.databinding.DialogExclusiveRewardBinding

class ExclusiveRewardDialog: BaseDialog() {

    private var binding: DialogExclusiveRewardBinding? = null

    override fun getThemeRes(): Int {
        return R.style.ChaChaDialog_Gray
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_exclusive_reward
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogExclusiveRewardBinding.bind(view)
        setCanceledOnTouchOutside(true)
        // The timestamp is written every time the view is created, before any text is set.
        SharedPrefUtils.getInstance().putLongForUser("TAST_REWARD_SHOW", TimeUtil.currentTimeMillis())
        binding?.let {
            if (TaskRewardHelper.taskRewardNum != null) {
                // Values below 1 use the plain string, while 1 and larger values use formatted
                // strings; for example, 3 gives the _n text with 3 filled in.
                val message = if (TaskRewardHelper.taskRewardNum!! < 1) {
                    ResourceUtil.getString(R.string.exclusive_reward_description_0)
                } else if (TaskRewardHelper.taskRewardNum == 1) {
                    ResourceUtil.getFormattedString(R.string.exclusive_reward_description_1, TaskRewardHelper.taskRewardNum)
                } else {
                    ResourceUtil.getFormattedString(R.string.exclusive_reward_description_n, TaskRewardHelper.taskRewardNum)
                }

                val spannableString = SpannableString(message)
                // indexOf finds the first place the digits appear in the formatted text, so the
                // colour lands there; for 12, the span covers the two characters starting at the
                // first "12".
                if (TaskRewardHelper.taskRewardNum!! > 0 && message.contains(TaskRewardHelper.taskRewardNum.toString())) {
                    val start = message.indexOf(TaskRewardHelper.taskRewardNum.toString())
                    // The end index is exclusive, so start plus the digit count covers exactly the
                    // number.
                    val end = message.indexOf(TaskRewardHelper.taskRewardNum.toString()) + TaskRewardHelper.taskRewardNum.toString().length
                    spannableString.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.alert_orange)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                it.textView.text = spannableString
            } else {
                // A null count falls back to the same text as a count below 1.
                it.textView.text = ResourceUtil.getString(R.string.exclusive_reward_description_0)
            }
            it.closeImage.setOnSafeClickListener {
                dismissInternal()
            }
            it.button.setOnSafeClickListener {
                // With no URL the tap does nothing and the dialog stays open.
                if (!TaskRewardHelper.taskRewardUrl.isNullOrEmpty()) {
                    WebLauncher.launch(TaskRewardHelper.taskRewardUrl)
                    dismissInternal()
                }
            }

        }
    }
}
