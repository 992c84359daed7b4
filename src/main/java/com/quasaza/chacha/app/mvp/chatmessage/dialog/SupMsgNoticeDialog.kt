/*
 * Shows a notice dialog with no background dimming that closes when the user touches outside it.
 * Its view cache is emptied when the dialog's view is destroyed, so cached views are not kept past
 * that view.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.app.widget.dialog.BaseDialog

class SupMsgNoticeDialog : BaseDialog() {

    // Layout resource of this dialog.
    override fun getLayoutRes(): Int = 2131558592
    val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDimAmount(0f)
        setCanceledOnTouchOutside(true)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
