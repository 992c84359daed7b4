/*
 * Handles the conversation fetched by NearbyPresenter.sendConversation, whose fields the presenter
 * fills before the fetch. Unless the presenter reports its view closed, it stores the conversation
 * on the presenter and attaches the presenter's shared listener to it. It then sends the typed
 * conversation or shows its info, depending on withType.
 */
package com.quasaza.chacha.app.mvp.nearby;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;

class ConversationTypeCallback extends BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper> {
    boolean withType;
    String title;
    String content;
    String action;
    NearbyPresenter presenter;

    @Override
    public void onFetched(CombinedConversationWrapper object) {
        if (presenter.isViewClosed()) {
            return;
        }
        // The presenter later passes this field to removeListener in onDestroy.
        presenter.conversationWrapper = object;
        presenter.conversationEventListener.setConversationContext(object, title, content);
        ConversationMessageHelper.getInstance().addListener(object, presenter.conversationEventListener);
        if (withType) {
            presenter.sendConversationWithType(object, title, content, action);
        } else {
            presenter.view.showConversationInfo(object, title, content, action);
        }
    }
}
