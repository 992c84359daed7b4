/*
 * Controls a panel, wrapped around an existing view, that shows the video-permission state of one
 * conversation and routes taps to a Listener. bindConversation picks one of four states in
 * priority order: already match-plus, a received request, a sent request, or none. It shows the
 * matching controls, sets the cancelText label, then makes the panel visible. setListener wires
 * the five click handlers. Each handler drops taps that DoubleClickUtil treats as repeats, and
 * when the conversation is blocked it shows a toast with the other user's first name instead of
 * acting. destroy hides everything and drops the view, after which hideAll and bindConversation do
 * nothing.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.databinding.ViewChatMessageVideoPermissionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Every click handler pairs onClickEventEnter with exactly one onClickEventExit on each return
 * path; a new early return must call exit too.
 */
@NBSInstrumented
public class VideoPermissionView implements BaseChatMessageView {

    private View view;
    private final ViewChatMessageVideoPermissionBinding binding;
    private Listener listener;
    /**
     * Last wrapper accepted by bindConversation and read by every handler's block check; while it
     * is null the block check is skipped and the action proceeds.
     */
    private CombinedConversationWrapper conversationWrapper;

    public VideoPermissionView(View view) {
        this.view = view;
        binding = ViewChatMessageVideoPermissionBinding.bind(view);
    }

    @Override
    public void destroy() {
        hideAll();
        // With view null, hideAll and bindConversation return at once, so this object cannot be
        // reused after destroy.
        view = null;
    }

    public void hideAll() {
        if (view == null){
            return;
        }
        view.setVisibility(View.GONE);
        binding.confirmText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.closeIcon.setVisibility(View.GONE);
        binding.messageText.setVisibility(View.GONE);
    }

    /**
     * Click handlers are installed only here, so taps do nothing before this call. With a null
     * listener four handlers return early, but titleText still shows its toast because
     * onUpgradeClick never reads the listener.
     */
    public void setListener(Listener l) {
        listener = l;
        binding.confirmText.setOnClickListener(this::onRequestClick);
        binding.icon.setOnClickListener(this::onAcceptClick);
        binding.closeIcon.setOnClickListener(this::onRejectClick);
        binding.titleText.setOnClickListener(this::onUpgradeClick);
        binding.messageText.setOnClickListener(this::onCancelClick);
    }

    public void bindConversation(CombinedConversationWrapper conversationWrapper) {
        // On a rejected argument the panel and the previously stored wrapper stay as they were.
        if (binding == null || view == null || conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return;
        }
        this.conversationWrapper = conversationWrapper;
        // Checked first, so a match-plus conversation ignores any pending request flags; only
        // messageText, which is wired to cancelPermission, is shown.
        if (conversationWrapper.getConversation().isMatchPlus()) {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.confirmText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.icon.setVisibility(View.GONE);
            binding.closeIcon.setVisibility(View.GONE);
            // cancelText's visibility is never changed in this class; each state only swaps its
            // label.
            binding.cancelText.setText(R.string.match_plus_msg);
        } else if (conversationWrapper.getConversation().hasReceiveMatchPlusRequest()) {
            binding.icon.setVisibility(View.VISIBLE);
            binding.closeIcon.setVisibility(View.VISIBLE);
            binding.confirmText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
            binding.cancelText.setText(R.string.match_plus_with_other);
        } else if (conversationWrapper.getConversation().hasRequestMatchPlusRequest()){
            binding.titleText.setVisibility(View.VISIBLE);
            binding.confirmText.setVisibility(View.GONE);
            binding.icon.setVisibility(View.GONE);
            binding.closeIcon.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
            binding.cancelText.setText(R.string.chat_request_permission_cancel);
        } else {
            binding.confirmText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            binding.icon.setVisibility(View.GONE);
            binding.closeIcon.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
            binding.cancelText.setText(R.string.chat_request_permission_cancel);
        }
        // The panel becomes visible only after its children are set for the chosen state.
        view.setVisibility(View.VISIBLE);
    }

    public interface Listener {
        void requestPermission();

        void acceptPermission();

        void rejectPermission();

        void cancelPermission();
    }

    private void onRequestClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // When the block flag is set, getRelationUser() must be non-null, since its first name
        // fills the toast.
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(R.string.chat_no_msg_tip,
                    conversationWrapper.getRelationUser().getFirstName()));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        listener.requestPermission();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAcceptClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(R.string.chat_no_msg_tip,
                    conversationWrapper.getRelationUser().getFirstName()));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        listener.acceptPermission();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRejectClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(R.string.chat_no_msg_tip,
                    conversationWrapper.getRelationUser().getFirstName()));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        listener.rejectPermission();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The only handler that never calls the listener; after the double-tap and block checks it
     * always ends in a warning toast.
     */
    private void onUpgradeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(R.string.chat_no_msg_tip,
                    conversationWrapper.getRelationUser().getFirstName()));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ToastUtils.showToastRes(R.string.request_plus_video_warning);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Wired to messageText, which bindConversation shows only for a match-plus conversation.
     */
    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(R.string.chat_no_msg_tip,
                    conversationWrapper.getRelationUser().getFirstName()));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        listener.cancelPermission();
        NBSActionInstrumentation.onClickEventExit();
    }
}
