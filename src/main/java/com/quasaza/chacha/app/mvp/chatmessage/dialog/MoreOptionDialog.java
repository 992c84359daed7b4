/*
 * Shows an options sheet for one chat conversation and turns taps into calls on a Listener: clear
 * chat, mute, report, or block/unblock. The caller must call setOptions and setListener before the
 * view is created, because onViewCreated reads conversation, muted and optionEnabled only once to
 * choose labels and visibility. Each action method drops repeated taps through DoubleClickUtil,
 * notifies the listener if one is set, and then closes the dialog. A swipe on the slide group also
 * closes it.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogChatMessageMoreOptionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MoreOptionDialog extends BaseDialog {

    /**
     * Current block state of the other user. It picks the block or unblock label, and it is
     * inverted when passed to onBlockChanged.
     */
    private boolean muted;
    /**
     * Controls only whether the block button is shown, and only when a conversation is set.
     */
    private boolean optionEnabled;
    private CombinedConversationWrapper conversation;
    private Listener listener;
    private DialogChatMessageMoreOptionBinding binding;

    @Override
    protected int getThemeRes() {
        return R.style.SeeeYouAlertDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_chat_message_more_option;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DialogChatMessageMoreOptionBinding.bind(view);

        // Without a conversation, the views wired to clear, report and block are hidden.
        if(conversation != null) {
            // The label follows the conversation's own notification-muted flag, which is separate
            // from the muted field used for the block button.
            binding.optionTwoText.setText(conversation.isNotificationMuted() ? R.string.text_unmute_notifications :
                    R.string.text_mute_notifications);
            binding.optionTwoText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);

            binding.actionButton.setText(muted ? R.string.text_unblock_user : R.string.text_block_user);
            binding.actionButton.setVisibility(optionEnabled ? View.VISIBLE : View.GONE);
        } else {
            binding.optionTwoText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }

        // The slide group drags contentLayout and calls dismissInternal when its listener fires,
        // so a swipe closes the sheet without notifying the Listener.
        binding.likeSlideGroup.setTargetView(binding.contentLayout);
        binding.likeSlideGroup.setmListener(this::dismissInternal);

        // Click routing: divider and optionOneText only close the dialog, the root view runs
        // muteChat, subtitleText reports, optionTwoText clears, and actionButton toggles blocking.
        binding.divider.setOnClickListener(this::onFirstButtonClicked);
        binding.optionOneText.setOnClickListener(this::onSecondButtonClicked);
        binding.getRoot().setOnClickListener(this::onMuteButtonClicked);
        binding.subtitleText.setOnClickListener(this::onReportButtonClicked);
        binding.optionTwoText.setOnClickListener(this::onClearButtonClicked);
        binding.actionButton.setOnClickListener(this::onBlockButtonClicked);
    }

    private void onBlockButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        toggleBlock();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClearButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        clearChat();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onReportButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        reportUser();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMuteButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        muteChat();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFirstButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSecondButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void clearChat() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if(listener != null) {
            listener.onClearClicked();
        }

        dismissInternal();
    }

    public void muteChat() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if(listener != null) {
            listener.onMuteClicked();
        }

        dismissInternal();
    }

    /**
     * Reports the desired new state: with muted true it asks for shouldBlock false, and with muted
     * false it asks for true. Unlike the other actions, it closes through dismiss() rather than
     * dismissInternal().
     */
    public void toggleBlock() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if(listener != null) {
            listener.onBlockChanged(!muted);
        }

        dismiss();
    }

    public void reportUser() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if(listener != null) {
            listener.onReportClicked();
        }

        dismissInternal();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values. They take effect when onViewCreated runs, so calling this after the
     * view exists does not update the shown labels.
     */
    public void setOptions(CombinedConversationWrapper conversation, boolean optionEnabled, boolean muted) {
        this.conversation = conversation;
        this.optionEnabled = optionEnabled;
        this.muted = muted;
    }

    public interface Listener {
        void onClearClicked();
        void onBlockChanged(boolean shouldBlock);
        void onReportClicked();
        void onMuteClicked();
    }
}
