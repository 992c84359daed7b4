/*
 * Wraps a root view that ButterKnife binds at construction. bind fills the text from the
 * conversation user's available name, and show and hide toggle the root's visibility. Taps on the
 * accept button go to whatever Listener was set. destroy hides the root and drops it, so show and
 * hide must not be called after it.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;

public class ReceivedVoiceCallView implements BaseChatMessageView {
    @BindView(R.id.tv_receive_text)
    TextView mReceiveText;

    private Listener listener;
    private View rootView;

    public ReceivedVoiceCallView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void bind(CombinedConversationWrapper combinedConversationWrapper) {
        String name = combinedConversationWrapper.getConversation().getUser().getAvailableName();
        // The name is passed as the format argument of the formatted string resource, so it fills
        // that resource's placeholder.
        mReceiveText.setText(ResourceUtil.getFormattedString(2131952600, name));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_accept)
    public void onAcceptClick() {
        // setListener must run before the button can be tapped, because listener is used here
        // without a null check.
        listener.onAccept();
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    public interface Listener{
        void onAccept();
    }
}
