package com.quasaza.chacha.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One digit field of SecurityCodeView. It tells its listener when its text turns empty or
 * filled, and offers a paste to the listener first, which may fill all fields at once.
 */
public class SecurityCodeEditText extends AppCompatEditText {

    public interface onEditListener {
        /**
         * Returns true when the paste was handled (the default paste is then skipped).
         */
        boolean onPaste(SecurityCodeEditText editText);

        void onTextChanged(boolean hasInput, SecurityCodeEditText editText);
    }

    private onEditListener listener;

    public SecurityCodeEditText(Context context) {
        this(context, null);
    }

    public SecurityCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SecurityCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(!TextUtils.isEmpty(s), SecurityCodeEditText.this);
                }
            }
        });
    }

    public void setListener(onEditListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && listener != null && listener.onPaste(this)) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
