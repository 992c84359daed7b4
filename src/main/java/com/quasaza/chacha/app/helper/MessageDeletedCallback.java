/*
 * Passes a finished message deletion on to the listeners the helper keeps for that message's
 * session, together with the conversation wrapper supplied at construction.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;

import java.util.List;

class MessageDeletedCallback extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
    final ConversationMessageHelper helper;
    final CombinedConversationWrapper wrapper;

    MessageDeletedCallback(ConversationMessageHelper helper, CombinedConversationWrapper combinedConversationWrapper) {
        this.helper = helper;
        this.wrapper = combinedConversationWrapper;
    }

    @Override
    public void onFinished(OldConversationMessage message) {
        // The base class handling runs first, before any listener is told.
        super.onFinished(message);
        // The list is looked up when the deletion finishes, so listeners added after construction
        // are reached; a null list means no one is notified, and an exception from one listener
        // skips the rest.
        List<ConversationMessageEventListener.ConversationMessageEventCallback> callbacks = helper.mConversationMessageCallbacks.get(message.getSession());
        if (callbacks != null) {
            for (ConversationMessageEventListener.ConversationMessageEventCallback callback :
                    callbacks) {
                callback.onMessageDeleted(message, this.wrapper);
            }
        }

    }
}
