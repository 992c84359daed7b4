/*
 * Completes one queued message: listeners are notified with the wrapper carried as the pair's
 * second value, the pair is removed from the processor's pending list, and the processor is asked
 * to handle the next entry.
 */
package com.quasaza.chacha.app.helper;

import android.util.Pair;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;

class PendingMessageCallback extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
    final ConversationMessageHelper$19 processor;
    final Pair pair;

    PendingMessageCallback(ConversationMessageHelper$19 processor, Pair pair) {
        this.processor = processor;
        this.pair = pair;
    }

    @Override
    public void onFinished(OldConversationMessage object) {
        // The second value must be a CombinedConversationWrapper, or the cast throws before the
        // entry is removed.
        processor.notifyConversationListeners(object, (CombinedConversationWrapper) this.pair.second);
        // drop the handled entry and continue with the next queued one
        processor.pendingMessages.remove(this.pair);
        // The pair is removed before this call, so the call sees the pending list without it.
        processor.processPendingQueue();
    }
}
