/*
 * Completion step for the store made after the reward lookup in ConversationMessageHelper$19$15
 * succeeds. It notifies every callback registered for the stored message's session through
 * onMessageQuoted.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;

import java.util.Iterator;
import java.util.List;

class ConversationMessageHelper$19$15$1 extends BaseSetObjectCallback.SimpleCallback<OldConversationMessage> {
   final ConversationMessageHelper$19$15 this$2;

   ConversationMessageHelper$19$15$1(ConversationMessageHelper$19$15 outer) {
      super();
      this.this$2 = outer;
   }

   @Override
   public void onFinished(OldConversationMessage message) {
      super.onFinished(message);
      // Two enclosing levels lead to the helper holding mConversationMessageCallbacks. The stored
      // message's session picks the list, and a missing list ends the method.
      List callbacks = (List)this.this$2.this$1.this$0.mConversationMessageCallbacks.get(message.getSession());
      if (callbacks == null) {
         return;
      }

      Iterator iterator = callbacks.iterator();

      while(iterator.hasNext()) {
         ConversationMessageEventListener.ConversationMessageEventCallback callback = (ConversationMessageEventListener.ConversationMessageEventCallback)iterator.next();
         // The wrapper passed on is the one captured by the creating
         // ConversationMessageHelper$19$15.
         callback.onMessageQuoted(message, this.this$2.val$wrapper);
      }

   }
}
