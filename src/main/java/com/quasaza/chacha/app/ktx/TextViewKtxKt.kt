/*
 * Adds TextView and EditText helpers: one cuts an EditText's text down to a maximum length with an
 * optional toast, and the other switches the strike-through paint flag.
 */
@file:JvmName("TextViewKtxKt")

package com.quasaza.chacha.app.ktx

import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import com.quasaza.chacha.app.util.ToastUtils

fun EditText.limitTextLength(maxLength: Int, resId: String?) =
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        // Empty text is skipped. With maxLength 5, typing a sixth character truncates to the first
        // 5, shows the toast if a message was given, and moves the cursor to the end.
        override fun afterTextChanged(editable: Editable?) {
            if (TextUtils.isEmpty(editable.toString()))
                return

            val tempStr = text
            if (tempStr != null) {
                try {
                    if (tempStr.length > maxLength) {
                        resId?.let { ToastUtils.showToast(it) }
                        // setText fires this watcher again, but the shortened text fits, so the
                        // second pass changes nothing.
                        setText(tempStr.subSequence(0, maxLength))
                        setSelection(text.length)
                    }
                } catch (ex: NumberFormatException) {
                    Log.e("TextViewKtx", "limitAndToast: ", ex)
                    setText("")
                }
            }
        }
    })

fun TextView.setStrikeThrough(strikeThrough: Boolean) {
    // Turning it off removes only the strike-through flag; the anti-alias flag set when turning it
    // on stays.
    paintFlags = if (strikeThrough) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
