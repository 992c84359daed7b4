/*
 * Long-press option sheet for a conversation. When a wrapper is set, the view names the other user
 * in the third option's delete text and labels the first option according to the current mute
 * state. Tapping the background or the second option only closes the sheet; tapping the first
 * option passes the wrapper to the listener and then closes the sheet.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogConversationLongClickOptionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ConversationOptionDialog extends BaseDialog {
    private Listener listener;
    private DialogConversationLongClickOptionBinding binding;

    private CombinedConversationWrapper wrapper;

    public interface Listener {
        void onOptionSelected(CombinedConversationWrapper wrapper);
    }

    @Override
    protected int getThemeRes() {
        return R.style.MessageListLongClickOptionDialogAnim;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_conversation_long_click_option;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogConversationLongClickOptionBinding.bind(view);
        // Without a wrapper, the option texts keep the defaults from the layout.
        if (wrapper != null) {
            binding.thirdOptionText.setText(ResourceUtil.getFormattedString(R.string.delete_this_chat, wrapper.getConversation().getUser().getAvailableName()));
            // The label shows the opposite of the current state: a muted chat offers turning
            // notifications on.
            binding.firstOptionText.setText(wrapper.isNotificationMuted() ? R.string.turn_on_notification : R.string.turn_off_notification);
        }
        binding.containerLayout.setOnClickListener(this::onCancelClick);
        binding.secondOptionText.setOnClickListener(this::onDismissClick);
        binding.firstOptionText.setOnClickListener(this::onMuteClick);
    }

    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDismissClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMuteClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onMuteSelected();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setWrapper(CombinedConversationWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * A quick second tap is dropped before the listener runs, so one tap calls it at most once;
     * the sheet closes after the listener returns.
     */
    public void onMuteSelected() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onOptionSelected(wrapper);
        }
        dismissInternal();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
