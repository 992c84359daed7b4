/*
 * Text view that can append an inline image after its current text, sized by the caller and
 * centered by a span from SpannableUtil.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.quasaza.chacha.app.util.SpannableUtil;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void appendImage(@DrawableRes int resId, int width, int height) {
        // Resource id 0 means no resource, so nothing is appended.
        if (resId == 0) {
            return;
        }
        SpannableString spannableString = new SpannableString("image");
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, height);
        SpannableUtil.CenteredImageSpan centeredImageSpan = new SpannableUtil.CenteredImageSpan(drawable);
        // The span covers all five characters of the placeholder text, so the drawable is drawn in
        // their place instead of the word.
        spannableString.setSpan(centeredImageSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        append(spannableString);
    }
}
