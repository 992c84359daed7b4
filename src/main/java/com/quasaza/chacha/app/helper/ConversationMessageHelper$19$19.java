/*
 * Fetches the current user and passes the message and wrapper to saveIfNotChinaUser on the
 * enclosing ConversationMessageHelper$19. All three outcomes make that call, so the message is
 * passed on whatever the result.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;

class ConversationMessageHelper$19$19 implements GetCurrentUser {
   final ConversationMessageHelper$19 this$1;
   final OldConversationMessage val$message;
   final CombinedConversationWrapper val$wrapper;

   ConversationMessageHelper$19$19(ConversationMessageHelper$19 outer, OldConversationMessage message, CombinedConversationWrapper wrapper) {
      this.this$1 = outer;
      this.val$message = message;
      this.val$wrapper = wrapper;
   }

   @Override
   public void onError() {
      // On error there is no user to give, so null is passed as the user.
      this.this$1.saveIfNotChinaUser(null, this.val$message, this.val$wrapper);
   }

   @Override
   public void onFetched(OldUser user) {
      // Only a successful fetch passes a real user.
      this.this$1.saveIfNotChinaUser(user, this.val$message, this.val$wrapper);
   }

   @Override
   public void onNeedLogin() {
      // A required login is treated like an error: null goes in as the user.
      this.this$1.saveIfNotChinaUser(null, this.val$message, this.val$wrapper);
   }
}
