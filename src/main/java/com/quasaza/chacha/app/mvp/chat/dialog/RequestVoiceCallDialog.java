/*
 * Asks the user to confirm a voice call request for one conversation. The description names the
 * related user. Confirm passes the conversation to the listener and then dismisses; cancel only
 * dismisses. Callers must set chatView before any dismissal check. They must also set the
 * conversation before the view is created, or the description keeps its layout text.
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

public class RequestVoiceCallDialog extends BaseDialog {
    @BindView(R.id.des)
    TextView mDes;

    private CombinedConversationWrapper conversation;
    private Listener listener;
    private ChatContract.View chatView;

    @Override
    protected boolean canDismiss() {
        // Dismissal is decided by chatView, so this throws NullPointerException if setChatView was
        // never called.
        return this.chatView.canDismissDialog();
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setChatView(ChatContract.View chatView) {
        this.chatView = chatView;
    }

    public interface Listener {
        void onConfirm(CombinedConversationWrapper combinedConversationWrapper);
    }

    @OnClick
    public void onCancelClick() {
        dismissDialog();
    }

    @OnClick
    public void onConfirmClick() {
        // Without a listener, confirm behaves like cancel: the dialog simply closes.
        if (listener != null) {
            listener.onConfirm(conversation);
        }
        dismissDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_voice_call;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The description is set only here, so a conversation set after the view exists does not
        // update it.
        if (conversation != null) {
            mDes.setText(ResourceUtil.getString(R.string.chat_request_voice_call_dialog_des, conversation.getRelationUser().getAvailableName()));
        }
    }
}
