/*
 * A single-button dialog that shows one message and one button, built through create or show from
 * a message text, a button text and an optional click handler. The texts and the handler are
 * stored on the instance first and only pushed into the inherited messageView and confirmButton in
 * onViewCreated, so they must be set before the view is created.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CommonSingleButtonDialog extends BaseCommonSingleButtonDialog {

    /**
     * When set, it replaces the default dismiss on button press.
     */
    private View.OnClickListener clickListener;
    private String secondaryText;
    private String primaryText;

    private void onDismissClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (clickListener != null){
            // The handler receives confirmButton as its view and the dialog is not dismissed here,
            // so a handler that wants the dialog closed has to dismiss it itself.
            clickListener.onClick(confirmButton);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public static CommonSingleButtonDialog create(String primaryText, String secondaryText, View.OnClickListener clickListener) {
        CommonSingleButtonDialog dialog = new CommonSingleButtonDialog();
        // Each setter returns this, so all three values are stored in one chain before the dialog
        // is shown.
        dialog.setPrimaryText(primaryText).setSecondaryText(secondaryText).setClickListener(clickListener);
        return dialog;
    }

    public static CommonSingleButtonDialog show ( FragmentManager fm, String primaryText, String secondaryText, View.OnClickListener clickListener){
        CommonSingleButtonDialog commonSingleButtonDialog = create(primaryText, secondaryText, clickListener);
        commonSingleButtonDialog.showDialog(fm);
        return commonSingleButtonDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The primary text fills the message line and the secondary text labels the button.
        messageView.setText(primaryText);
        confirmButton.setText(secondaryText);
        confirmButton.setOnClickListener(this::onDismissClick);
    }

    public CommonSingleButtonDialog setSecondaryText(String secondary) {
        this.secondaryText = secondary;
        return this;
    }

    public CommonSingleButtonDialog setPrimaryText(String primary) {
        this.primaryText = primary;
        return this;
    }

    public CommonSingleButtonDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }



}
