/*
 * Asks the user to confirm a video call request in a conversation. Callers set the conversation
 * wrapper and a listener before the view is created. The binding then wires the confirm and cancel
 * views to the click methods here. Confirm passes the wrapper to the listener and closes the
 * dialog; cancel only closes it.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class RequestVideoCallDialog extends BaseDialog {
    private ChatContract.View chatView;
    private Listener listener;
    private CombinedConversationWrapper conversationWrapper;
    @BindView(R.id.mDes)
    TextView mDes;

    public void setConversationWrapper(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Whether the dialog shows depends on the chat view's current state, when there is a chat view.
     */
    @Override
    protected boolean canShowDialog() {
        // When chatView is null, the dialog may always be shown.
        return chatView == null || chatView.shouldShowDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_video_call;
    }

    @OnClick(R.id.mConfirmTv)
    public void onConfirmClick() {
        // Without a listener, confirm just closes the dialog.
        if (listener != null) {
            listener.onRequestConfirmed(conversationWrapper);
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still open.
        dismissDialog();
    }

    @OnClick(R.id.mCancelTv)
    public void onCancelClick() {
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper is read only here, so setting it after the view exists leaves the prompt
        // text unchanged; the wrapper's relation user must not be null.
        if (conversationWrapper != null) {
            // The user's display name fills the placeholder in the prompt string.
            mDes.setText(ResourceUtil.getString(R.string.conversation_video_cll_request_prompt
                    , conversationWrapper.getRelationUser().getAvailableName()));
        }
    }

    public interface Listener {
        void onRequestConfirmed(CombinedConversationWrapper conversationWrapper);
    }
}
