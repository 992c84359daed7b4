/*
 * Delivers a finished reply to a listener list handed in at construction, with the conversation
 * wrapper, and keeps one failing listener from stopping the others.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

class MessageRepliedCallback extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
    /**
     * Fixed when this callback is built instead of being looked up by the message's session when
     * the reply finishes.
     */
    final List<ConversationMessageEventListener.ConversationMessageEventCallback> callbacks;
    final CombinedConversationWrapper wrapper;

    MessageRepliedCallback(List<ConversationMessageEventListener.ConversationMessageEventCallback> list, CombinedConversationWrapper combinedConversationWrapper) {
        this.callbacks = list;
        this.wrapper = combinedConversationWrapper;
    }

    @Override
    public void onFinished(OldConversationMessage message) {
        // The base class handling runs before any listener.
        super.onFinished(message);
        // A null list means the reply is reported to no one.
        if (this.callbacks != null) {
            for (ConversationMessageEventListener.ConversationMessageEventCallback callback :
                    this.callbacks) {
                try {
                    callback.onMessageReplied(message, this.wrapper);
                } catch (Exception e) {
                    FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    instance.recordException(new RuntimeException("TechUploadError:" + message.getSession(), e));
                }
            }
        }
    }
}
