/*
 * Guide dialog that prompts the user to turn on auto-accept and pauses the Discover presenter for
 * as long as its view exists, resuming it when the view is destroyed. Callers must call
 * setShowType, setListener and setPresenter before the dialog is shown, because onViewCreated
 * reads all three only once. Each time the view is created, the dialog stores the show time and
 * clears a per-user flag in shared preferences. Both the show and the confirm click are tracked,
 * with the show type as a parameter.
 */
package com.quasaza.chacha.app.mvp.discover.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnDelayClickListener
import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogAutoAcceptGuideBinding

class AutoAcceptGuideDialog : BaseDialog() {

    /**
     * Values for showType; the same numbers are sent as strings in the show and click statistics
     * events.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_FOR_FAIL = 1
    }

    private var presenter: DiscoverContract.Presenter? = null

    private var binding: DialogAutoAcceptGuideBinding? = null

    // TYPE_FOR_FAIL switches the description text
    private var showType: Int = TYPE_NORMAL

    private var listener: Listener? = null


    override fun getLayoutRes(): Int = R.layout.dialog_auto_accept_guide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogAutoAcceptGuideBinding.bind(view)

        // Paired with the resume in onDestroyView; the presenter must be set before the view is
        // created, or this pause is skipped.
        presenter?.pause()

        binding?.run {
            closeIcon.setOnDelayClickListener {
                dismiss()
            }
            // Confirm only notifies the listener and tracks the click; it does not dismiss the
            // dialog, so any closing after turning on is up to the listener.
            confirmButton.setOnDelayClickListener {
                listener?.onTurnOn()
                StatisticUtils.create("auto_accept_turn_on_guide_click")
                        .addParam("auto_accept_click_type", showType.toString())
                        .track()
            }

            // The text is chosen once here, so changing showType after the view exists does not
            // update it.
            messageText.text = if (showType == TYPE_FOR_FAIL) {
                getString(R.string.auto_accept_popup_creditnotenough_description)
            } else {
                getString(R.string.auto_accept_popup_description)
            }
        }

        // 更新自动接受弹窗相关逻辑
        SharedPrefUtils.getInstance()
                .putLongForUser("LAST_SHOW_AUTO_ACCEPT_GUIDE_TIME", TimeUtil.getCurrentTime())
        // Both preference writes are per user and run on every view creation, including when the
        // view is recreated.
        SharedPrefUtils.getInstance()
                .putBooleanForUser("ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME", false)
        // 更新自动接受弹窗逻辑相关逻辑 end
        StatisticUtils.create("auto_accept_turn_on_guide_show")
                .addParam("auto_accept_show_type", showType.toString())
                .track()
    }

    fun setShowType(condition: Int) {
        showType = condition
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setPresenter(presenter: DiscoverContract.Presenter?) {
        this.presenter = presenter
    }

    /**
     * Resumes before the superclass tears down the view, which undoes the pause made in
     * onViewCreated.
     */
    override fun onDestroyView() {
        presenter?.resume()
        super.onDestroyView()
    }

    interface Listener {
        fun onTurnOn()
    }
}
