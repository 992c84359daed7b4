/*
 * Handles the outcome of a lookup that yields a list of Long values, then stores the message
 * through setConversationMessage. The store's completion callback is left to notify listeners.
 * Success clears the message's reward-complete flag first; failure stores the message unchanged.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;

import java.util.List;

class ConversationMessageHelper$19$13 implements BaseGetObjectCallback<List<Long>> {
   final ConversationMessageHelper$19 this$1;
   final OldConversationMessage val$message;
   final CombinedConversationWrapper val$wrapper;

   ConversationMessageHelper$19$13(ConversationMessageHelper$19 outer, OldConversationMessage message, CombinedConversationWrapper wrapper) {
      this.this$1 = outer;
      this.val$message = message;
      this.val$wrapper = wrapper;
   }

   @Override
   public void onError(String s) {
      // The failure path still stores the message, so listeners are told about it whether or not
      // the lookup succeeded.
      this.this$1.this$0.setConversationMessage(this.val$message, new ConversationMessageHelper$19$13$2(this));
   }

   @Override
   public void onFetched(List<Long> list) {
      // The flag is cleared whatever the fetched list holds, including an empty list.
      this.val$message.setIsRewardComplete(false);
      this.this$1.this$0.setConversationMessage(this.val$message, new ConversationMessageHelper$19$13$1(this));
   }
}
