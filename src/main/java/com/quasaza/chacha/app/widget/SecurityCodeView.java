/*
 * Shows a row of single-character code fields and keeps the entered code in one shared buffer.
 * setDigitCount must run before the view is usable, because it inflates one field per digit into
 * the child container and wires each field's edit, click and key handlers. Every text change
 * rebuilds the buffer from the fields in order and tells the input-change listener whether all
 * fields are filled. Pasting a numeric clip of exactly the right length fills every field at once,
 * and backspace in an empty field clears and focuses the one before it.
 */
package com.quasaza.chacha.app.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class SecurityCodeView extends RelativeLayout {
    /**
     * One field per digit in display order; positions in this list drive focus moves forward and
     * back.
     */
    private ArrayList<SecurityCodeEditText> editTexts;
    int digitCount;
    /**
     * Holds only the characters of the leading filled fields and is rebuilt on each change.
     */
    private StringBuffer code;
    onInputChangeListener inputChangeListener;

    private void addDigitField(ViewGroup container) {
        LayoutInflater inflated = LayoutInflater.from(getContext());
        // Inflated without attaching, so the returned view is the field itself and can be cast;
        // the layout's root must therefore be a SecurityCodeEditText.
        SecurityCodeEditText editText = (SecurityCodeEditText) inflated.inflate(R.layout.cmp_security_code_txt, container, false);
        container.addView(editText);
        editTexts.add(editText);
        editText.setListener(new SecurityCodeEditText.onEditListener() {
            private void focusField(int index) {
                focusAndShowKeyboard(editTexts.get(index));
                // Places the cursor after the single character the field holds once it is filled.
                editTexts.get(index).setSelection(1);
            }

            @Override
            public boolean onPaste(SecurityCodeEditText editText) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager == null) {
                        return false;
                    }
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData == null) {
                        return false;
                    }

                    // A clip whose first item has no text throws here and ends up returning false
                    // below.
                    String code = clipData.getItemAt(0).getText().toString();
                    // Only a clip with exactly one character per field is accepted.
                    if (code.length() == digitCount) {
                        // throws for non-numeric clipboard content, which is then ignored
                        Integer.valueOf(code);
                        char[] chars = code.toCharArray();
                        for (int i = 0; i < digitCount; ++i) {
                            editTexts.get(i).setText(String.valueOf(chars[i]));
                        }

                        int finalFocusIndex = Math.max(0, digitCount - 1);
                        // Deferred with post so that focusing the last field happens after the
                        // text updates above have been handled.
                        editTexts.get(finalFocusIndex).post(() -> focusField(finalFocusIndex));

                        return true;
                    }
                } catch (Exception ignore) {}

                return false;
            }

            @Override
            public void onTextChanged(boolean hasInput, SecurityCodeEditText editText) {
                // With 4 fields, input in index 2 moves focus to index 3, while input in index 3
                // leaves focus where it is.
                int lastIndex = editTexts.indexOf(editText);
                if (hasInput) {
                    int currentIndex = editTexts.indexOf(editText);
                    if (currentIndex < digitCount - 1) {
                        focusAndShowKeyboard(editTexts.get(lastIndex + 1));
                    }
                }

                // Example: fields 1, 2, empty, 4 leave the buffer as 12 and report incomplete,
                // since the loop stops at the first empty field.
                code.delete(0, code.length());
                for (EditText innerEditText : editTexts) {
                    String text = innerEditText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        notifyInputChanged(false);
                        return;
                    } else {
                        code.append(text);
                    }
                }

                // Reached only when no field is empty; with zero fields it reports complete with
                // an empty code.
                notifyInputChanged(true);
            }
        });

        editText.setOnClickListener(v -> onFieldClick(editText, v));
        editText.setOnKeyListener((v, keyCode, event) -> onFieldKey(editText, v, keyCode, event));
    }

    private boolean onFieldKey(SecurityCodeEditText editText, View v, int keyCode, KeyEvent event) {
        // Handles only the key-down of backspace; returning false leaves every other key, and
        // backspace in a filled field, to the field itself.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            Editable editable = editText.getText();

            if (editable != null) {
                String text = editable.toString();
                int index = editTexts.indexOf(editText);

                // With fields 1 and 2 filled and an empty third field focused, backspace clears
                // the second field and focuses it, consuming the event.
                if (TextUtils.isEmpty(text) && editTexts.indexOf(editText) > 0) {
                    EditText currentEt = editTexts.get(index - 1);
                    currentEt.setText("");
                    focusAndShowKeyboard(currentEt);
                    return true;
                }
            }
        }

        return false;
    }

    private void onFieldClick(SecurityCodeEditText editText, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A filled field gets all its text selected, so the next key replaces it; an empty one is
        // focused and the keyboard is shown.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setSelection(0, editText.getText().length());
        } else {
            focusAndShowKeyboard(editText);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void notifyInputChanged(boolean outputEnd) {
        // The flag is true only when every field holds text; otherwise the code passed is a
        // partial prefix.
        if (inputChangeListener != null) {
            inputChangeListener.onInputChanged(outputEnd, code.toString());
        }
    }

    public interface onInputChangeListener {
        void onInputChanged(boolean endInputed, String code);
    }

    public void setOnInputChangeListener(onInputChangeListener listener) {
        inputChangeListener = listener;
    }


    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCode() {
        return code.toString();
    }

    public void focusAndShowKeyboard(EditText requestView) {
        KeyboardUtils.showKeyboard(requestView);
    }

    /**
     * Empties every field; the text watchers then report the now empty code. Focus goes back to
     * the first field.
     */
    public void clearCode() {
        for (EditText editText : editTexts) {
            editText.setText("");
        }
        focusInput();
    }

    /** Focuses the first empty field (the last one when all are filled) and shows the keyboard. */
    public void focusInput() {
        if (editTexts.isEmpty()) {
            return;
        }
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                focusAndShowKeyboard(editText);
                return;
            }
        }
        focusAndShowKeyboard(editTexts.get(editTexts.size() - 1));
    }

    public void setDigitCount(int count) {
        digitCount = count;
        // Looked up among this view's children, so the container must already be part of the
        // view's content when this runs.
        LinearLayout container = findViewById(R.id.cmp_security_code_container);
        // Views and list are cleared together so that list indexes keep matching the on-screen
        // order; a count of zero or less leaves no fields.
        container.removeAllViews();
        editTexts.clear();

        for (int i = 0; i < count; i++) {
            addDigitField(container);
        }
    }

    {
        // The instance initializer runs right after the superclass constructor, so the list and
        // the buffer exist before any setter or callback.
        editTexts = new ArrayList<>();
        code = new StringBuffer();
    }
}
