/*
 * Notice dialog with a single confirm button that cannot be closed by touching outside it. Confirm
 * dismisses the dialog first and then runs the onConfirm lambda passed to the constructor.
 */
package com.quasaza.chacha.app.mvp.discover.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnDelayClickListener
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogMatchPornNoticeLayoutBinding

class MatchPornNoticeDialog(private val onConfirm: () -> Unit) : BaseDialog() {
    init {
        setCanceledOnTouchOutside(false)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_match_porn_notice_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupConfirmButton(view)
    }

    private fun setupConfirmButton(view: View) {
        // The binding stays local because it is used only to wire the button; the dialog keeps no
        // reference to its views.
        val binding = DialogMatchPornNoticeLayoutBinding.bind(view)

        binding.confirmButton.setOnDelayClickListener {
            dismiss()
            onConfirm()
        }
    }
}
