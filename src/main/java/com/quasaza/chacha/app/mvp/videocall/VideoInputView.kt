/*
 * Drives a video-call text input row. The send button is enabled only for non-blank text. Text is
 * sent on a button tap or on the IME send action or Enter, and the soft keyboard is shown or
 * hidden as the field gains or loses focus. Callers toggle focusability with enableFocus and
 * disableFocus, and position the row with showInput and reset. Callbacks reach the Listener only
 * after setListener.
 */
package com.quasaza.chacha.app.mvp.videocall

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.limitLengthWithToast
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.MarginUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.databinding.ViewVideoMatchInputLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class VideoInputView(view: View, private val activity: Activity) {
    private val binding: ViewVideoMatchInputLayoutBinding = ViewVideoMatchInputLayoutBinding.bind(view)
    /**
     * Null until setListener; each callback is skipped while it is unset.
     */
    private var listener: Listener? = null

    init {
        binding.sendButton.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The button is made unclickable at once. The text watcher makes it clickable again
            // only when the field next holds non-blank text, because clearing the text also leaves
            // it disabled.
            it.isClickable = false
            clearInput()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.inputEditText.limitLengthWithToast(
            500,
            ResourceUtil.getString(R.string.maximum_characters)
        )
        // Runs after every edit, including the setText calls in clearInput and reset, so the
        // button's look and clickability follow whether the trimmed text is empty; for example,
        // three spaces disable it.
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = binding.inputEditText.text
                if (TextUtils.isEmpty(text.toString().trim())) {
                    binding.sendButton.setBackgroundResource(R.mipmap.icon_video_match_send_btn_disable)
                    binding.sendButton.isClickable = false
                } else {
                    binding.sendButton.setBackgroundResource(R.mipmap.icon_video_match_send_btn)
                    binding.sendButton.isClickable = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Send on the IME send action or on an Enter key press
        binding.inputEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // The result becomes the listener's return value: true consumes the action only
                // when a message was sent, while blank input returns false and lets default
                // handling run.
                clearInput()
            } else {
                false
            }
        }

        binding.inputEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // When the activity is reported unavailable, neither the keyboard nor the listener
                // is touched.
                if (ActivityUtil.isActivityUnavailable(activity)) {
                    return
                }
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    inputMethodManager.showSoftInput(binding.inputEditText, InputMethodManager.SHOW_FORCED)
                    listener?.onInputVisibilityChanged(true)
                } else {
                    inputMethodManager.hideSoftInputFromWindow(binding.inputEditText.windowToken, 0)
                    listener?.onInputVisibilityChanged(false)
                }
            }
        }
    }

    fun disableFocus() {
        binding.inputEditText.isFocusableInTouchMode = false
        binding.inputEditText.isFocusable = false
    }

    /**
     * Returns the row to its resting state: zero top margin, the d view hidden, empty text (which
     * disables the send button through the watcher) and focus turned off.
     */
    fun reset() {
        MarginUtil.setTopMargin(binding.inputContainer, 0)
        binding.d.visibility = View.GONE
        binding.inputEditText.setText("")
        disableFocus()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onInputVisibilityChanged(show: Boolean)
        fun onMessageSent(msgStr: String)
    }

    /**
     * Uses height as the input row's top margin and shows the d view; enableFocus later sets the
     * margin back to 0.
     */
    fun showInput(height: Int) {
        MarginUtil.setTopMargin(binding.inputContainer, height)
        binding.d.visibility = View.VISIBLE
    }

    fun enableFocus() {
        MarginUtil.setTopMargin(binding.inputContainer, 0)
        binding.inputEditText.isFocusable = true
        binding.inputEditText.isFocusableInTouchMode = true
        // Focusability must be set before requestFocus, or the request is refused. Gaining focus
        // fires the focus listener, which shows the keyboard and reports the input visible.
        binding.inputEditText.requestFocus()
    }

    /**
     * Blank or whitespace-only input returns false with nothing changed. The untrimmed string is
     * captured before clearing, so "  hi " is delivered as "  hi ".
     */
    private fun clearInput(): Boolean {
        val input = binding.inputEditText.text.toString()
        if (TextUtils.isEmpty(input.trim())) {
            return false
        }
        binding.inputEditText.setText("")
        // Clearing focus fires the focus listener, which hides the keyboard and reports the input
        // hidden before onMessageSent runs.
        binding.inputEditText.clearFocus()
        listener?.onMessageSent(input)
        return true
    }
}
