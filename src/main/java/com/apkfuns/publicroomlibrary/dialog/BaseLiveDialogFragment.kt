/*
 * Base dialog fragment that builds a full-screen, title-less, undimmed dialog around an empty
 * RelativeLayout and takes its window animations from an overridable style. Two flags steer input:
 * one decides whether the key listener consumes back presses, and the other decides whether
 * touches reaching the fragment's view close it through dismissSafely. Both flags are read each
 * time an event arrives, so calling a setter after the dialog is shown takes effect at once.
 */
package com.apkfuns.publicroomlibrary.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

import com.apkfuns.publicroomlibrary.R

open class BaseLiveDialogFragment : DialogFragment() {

    private var interceptBackKey = true
    private var dismissOnOutsideTouch = true

    @StyleRes
    protected open fun getThemeStyle(): Int = R.style.b

    fun dismissSafely() {
        // runCatching swallows any exception from dismissAllowingStateLoss, for example when the
        // fragment is no longer attached, so callers never see it.
        runCatching { dismissAllowingStateLoss() }
    }

    /**
     * 为 false 时拦截 back 按键事件，默认不拦截
     */
    fun setInterceptBackKey(interceptKey: Boolean) {
        interceptBackKey = interceptKey
    }

    /**
     * 外部点击时是否销毁弹窗，默认开启销毁
     */
    fun setDismissOnOutsideTouch(dismiss: Boolean) {
        dismissOnOutsideTouch = dismiss
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            window!!.apply {
                // A dim amount of zero leaves content behind the full-screen window undarkened.
                setDimAmount(0.0f)
                setBackgroundDrawableResource(R.color.d)
                setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Subclasses override getThemeStyle to swap the enter and exit animations; the
                // default is R.style.b.
                attributes.windowAnimations = getThemeStyle()
            }
            // This is always true and is not tied to dismissOnOutsideTouch, which only governs the
            // view touch listener below.
            setCanceledOnTouchOutside(true)
            setOnKeyListener { _, keyCode, event ->
                !interceptBackKey && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener returns false, so the touch is not consumed and children can still handle
        // it after the dismiss call.
        view.setOnTouchListener { _, _ ->
            if (dismissOnOutsideTouch) {
                dismissSafely()
            }
            return@setOnTouchListener false
        }
    }
}
