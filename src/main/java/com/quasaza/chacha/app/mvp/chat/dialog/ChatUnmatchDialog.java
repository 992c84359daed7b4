/*
 * Confirmation dialog for unmatching a conversation; it fills the shared confirm-dialog views with
 * unmatch texts and wires the two buttons. Cancel and confirm both record a BLOCK_BUTTON_CLICK
 * event about the conversation's other user when a wrapper is set, and then dismiss; confirm also
 * passes the wrapper to the listener first. The listener also decides, through isStateSavedSafe,
 * whether dismissing is allowed. setWrapper and setListener need to be called before a button is
 * tapped for the event and the callback to happen.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ChatUnmatchDialog extends NewStyleBaseConfirmDialog {
    private Listener listener;

    private CombinedConversationWrapper wrapper;

    public interface Listener {
        void onConfirm(CombinedConversationWrapper wrapper);

        boolean canDismiss();
    }

    /**
     * Records the cancel event only when a wrapper is set, then always dismisses.
     */
    public void cancel() {
        if (wrapper != null) {
            trackBlockAction("cancel", wrapper.getRelationUser());
        }
        dismiss();
    }

    public void setWrapper(CombinedConversationWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // When a listener is set, its canDismiss answer replaces the base class check.
        if (listener != null) {
            return listener.canDismiss();
        }
        return super.isStateSavedSafe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.unmatch_dialog_title);
        cancelButton.setText(R.string.string_cancel);
        confirmButton.setText(R.string.unmatch);
        messageView.setText(R.string.unmatch_dialog_message);

        // Tapping outside closes the dialog without going through cancel, so no event is recorded
        // in that case.
        setCanceledOnTouchOutside(true);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        cancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        performConfirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void performConfirm() {
        if (wrapper != null) {
            trackBlockAction("confirm", wrapper.getRelationUser());
        }
        if (listener != null) {
            // The listener runs before dismiss and may receive a null wrapper if setWrapper was
            // never called.
            listener.onConfirm(wrapper);
        }
        dismiss();
    }

    /**
     * Every event carries action and source; details about the other user are added only when that
     * user is known, and with_blocked_time is the moment of the tap.
     */
    private void trackBlockAction(String action, AbstractUser withUser) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("source", "im_block");
        if (withUser != null) {
            params.put("with_uid", String.valueOf(withUser.getUid()));
            params.put("with_country", withUser.getCountry());
            params.put("with_blocked_time", String.valueOf(TimeUtil.getCurrentTime()));
            params.put("with_age", String.valueOf(withUser.getAge()));
            params.put("with_gender", withUser.getGender());
            params.put("with_ban_state", String.valueOf(withUser.getBanStatus()));
            params.put("with_app_id", String.valueOf(withUser.getAppId()));
            params.put("with_version", withUser.getAppVersion());
        }
        StatisticUtils.create("BLOCK_BUTTON_CLICK").addParams(params).track();
    }
}
