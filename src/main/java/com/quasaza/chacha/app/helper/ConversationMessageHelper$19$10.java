/*
 * Runs as the completion step of storing a conversation message. It tells each callback registered
 * for that message's session that the message was archived, and passes along the wrapper captured
 * at construction.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;

import java.util.Iterator;
import java.util.List;

class ConversationMessageHelper$19$10 extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
   final ConversationMessageHelper$19 this$1;
   final CombinedConversationWrapper val$wrapper;

   ConversationMessageHelper$19$10(ConversationMessageHelper$19 outer, CombinedConversationWrapper wrapper) {
      super();
      this.this$1 = outer;
      this.val$wrapper = wrapper;
   }

   @Override
   public void onFinished(OldConversationMessage message) {
      // The base SimpleCallback handling runs first, before any listener hears about the message.
      super.onFinished(message);
      // Listeners are keyed by the session of the stored message in the enclosing helper's
      // mConversationMessageCallbacks. If a session has no list, the method returns without
      // notifying anyone.
      List callbacks = (List)this.this$1.this$0.mConversationMessageCallbacks.get(message.getSession());
      if (callbacks == null) {
         return;
      }

      Iterator iterator = callbacks.iterator();

      while(iterator.hasNext()) {
         ConversationMessageEventListener.ConversationMessageEventCallback callback = (ConversationMessageEventListener.ConversationMessageEventCallback)iterator.next();
         // Null entries in the list are skipped, so one empty slot does not stop the rest from
         // being notified.
         if (callback != null) {
            callback.onMessageArchived(message, this.val$wrapper);
         }
      }

   }
}
