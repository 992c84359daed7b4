/*
 * Passes a finished send to the listeners the helper maps to the message's session, together with
 * the wrapper supplied when this callback was built.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;

import java.util.List;

class MessageSentCallback extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
    final ConversationMessageHelper helper;
    final CombinedConversationWrapper wrapper;

    MessageSentCallback(ConversationMessageHelper helper, CombinedConversationWrapper combinedConversationWrapper) {
        this.helper = helper;
        this.wrapper = combinedConversationWrapper;
    }

    @Override
    public void onFinished(OldConversationMessage message) {
        // Base class handling comes first, then the listeners.
        super.onFinished(message);
        // The session's list is read at finish time; if none is registered nobody is told, and
        // listeners are invoked in list order until one throws, skipping the rest.
        List<ConversationMessageEventListener.ConversationMessageEventCallback> callbacks = helper.mConversationMessageCallbacks.get(message.getSession());
        if (callbacks != null) {
            for (ConversationMessageEventListener.ConversationMessageEventCallback callback :
                    callbacks) {
                callback.onMessageSent(message, this.wrapper);
            }
        }
    }
}
