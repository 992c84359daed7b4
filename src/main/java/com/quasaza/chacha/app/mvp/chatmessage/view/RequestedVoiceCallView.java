/*
 * Shows one of two fixed texts in a root view. bind picks a string resource by whether the related
 * user reports female. show and hide toggle the root's visibility. destroy hides the root and
 * drops it, after which show and hide must not be called.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;

public class RequestedVoiceCallView implements BaseChatMessageView {
    @BindView(R.id.tv_request_text)
    TextView mRequestText;

    private View rootView;

    public RequestedVoiceCallView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void bind(CombinedConversationWrapper combinedConversationWrapper) {
        // Only the related user's isFemale result chooses the text. Nothing from the conversation
        // itself is displayed.
        if (combinedConversationWrapper.getRelationUser().isFemale()) {
            mRequestText.setText(ResourceUtil.getString(2131952606));
        } else {
            mRequestText.setText(ResourceUtil.getString(2131952607));
        }
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }
}
