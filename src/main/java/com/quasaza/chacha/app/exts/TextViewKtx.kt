/*
 * Adds EditText and TextView extensions: a watcher that cuts input back to a maximum length with
 * an optional toast, and helpers that add or strip underline spans or switch the strike-through
 * paint flag. The length watcher acts after each edit; the span helpers copy the text into a
 * SpannableString, change its spans and set it back.
 */
package com.quasaza.chacha.app.exts

import android.graphics.Paint
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import com.quasaza.chacha.app.util.ToastUtils

fun EditText.limitLengthWithToast(maxLength: Int, toastContent: String?) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s.toString())) {
                return
            }
            text?.apply {
                try {
                    // For example, maxLength 5 and pasted "abcdefg" keep "abcde" and show the
                    // toast when one is given.
                    if (length > maxLength) {
                        toastContent?.apply {
                            ToastUtils.showToast(toastContent)
                        }
                        // setText fires this watcher again, but the new text is at most maxLength
                        // long, so the second pass changes nothing.
                        this@limitLengthWithToast.setText(subSequence(0, maxLength))
                        // Moves the cursor to the end of the cut text.
                        this@limitLengthWithToast.setSelection(this@limitLengthWithToast.text.length)
                    }
                } catch (e: NumberFormatException) {
                    Log.e("TextViewKtx","limitAndToast: ",e)
                    this@limitLengthWithToast.setText("")
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

/** Same as limitLengthWithToast. */
fun EditText.limitInputLength(maxLength: Int, toastContent: String?) = limitLengthWithToast(maxLength, toastContent)

fun TextView.removeUnderline() {
    val spannable = SpannableString(this.text)
    val spans = spannable.getSpans(0, spannable.length, UnderlineSpan::class.java)
    for (span in spans) {
        spannable.removeSpan(span)
    }
    this.text = spannable
}

fun TextView.setStrikeThrough(enbale: Boolean) {
    paintFlags =
        if (enbale) {
            paintFlags or Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Clears only the strike-through bit; the anti-aliasing flag set when enabling stays
            // on.
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
}

fun TextView.addUnderline() {
    val spannable = SpannableString(this.text)
    spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    this.text = spannable
}
