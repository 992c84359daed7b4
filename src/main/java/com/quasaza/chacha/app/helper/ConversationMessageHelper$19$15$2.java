/*
 * Completion step for the store made after the reward lookup in ConversationMessageHelper$19$15
 * fails. Listeners for the stored message's session still receive onMessageQuoted, as on the
 * success path.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;

import java.util.Iterator;
import java.util.List;

class ConversationMessageHelper$19$15$2 extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
   final ConversationMessageHelper$19$15 this$2;

   ConversationMessageHelper$19$15$2(ConversationMessageHelper$19$15 outer) {
      super();
      this.this$2 = outer;
   }

   @Override
   public void onFinished(OldConversationMessage message) {
      super.onFinished(message);
      // Keyed by the stored message's session; when no list is registered, nothing is notified.
      List callbacks = (List)this.this$2.this$1.this$0.mConversationMessageCallbacks.get(message.getSession());
      if (callbacks == null) {
         return;
      }

      Iterator iterator = callbacks.iterator();

      while(iterator.hasNext()) {
         ConversationMessageEventListener.ConversationMessageEventCallback callback = (ConversationMessageEventListener.ConversationMessageEventCallback)iterator.next();
         // Every entry is called with the message and the wrapper held by the creating object.
         callback.onMessageQuoted(message, this.this$2.val$wrapper);
      }

   }
}
