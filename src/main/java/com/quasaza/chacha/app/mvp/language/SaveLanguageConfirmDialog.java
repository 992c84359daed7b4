/*
 * A confirmation dialog shown before the first language save, with the chosen language's name in
 * its message. Once its view is created it records in shared preferences that the first save has
 * been seen, so the screen's save button stops asking.
 */
package com.quasaza.chacha.app.mvp.language;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class SaveLanguageConfirmDialog extends NewStyleBaseConfirmDialog {
    private String languageName;
    /**
     * Must be set before the dialog's view is created, because onViewCreated reads it to format
     * the message.
     */
    public void setLanguageName(String name){
        this.languageName = name;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);
        cancelButton.setText(2132018943);
        confirmButton.setText(2132018949);
        messageView.setText(ResourceUtil.getFormattedString(2132018177,languageName));
        // Written when the dialog is shown, not when it is confirmed, so a cancelled dialog also
        // stops later confirmations.
        SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SAVE_LANGUAGE",false);
        setCanceledOnTouchOutside(true);
    }
}
