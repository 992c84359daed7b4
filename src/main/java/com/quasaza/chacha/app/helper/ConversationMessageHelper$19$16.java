/*
 * Reconciles a message's gender-verify state with a fetched list of GenderVerifyItem records, then
 * stores it. A matching item supplies both the check status and the id. With no match, only the id
 * is taken, read from the message's JSON parameter. After a fetch error the message is stored
 * unchanged, and listeners hear onMessageUpdated in every case.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.HollaTeamGenderVerifyMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

import java.util.Iterator;
import java.util.List;

class ConversationMessageHelper$19$16 implements BaseGetObjectCallback<List<GenderVerifyItem>> {
   final ConversationMessageHelper$19 this$1;
   final OldConversationMessage val$message;
   final CombinedConversationWrapper val$wrapper;

   ConversationMessageHelper$19$16(ConversationMessageHelper$19 outer, OldConversationMessage message, CombinedConversationWrapper wrapper) {
      this.this$1 = outer;
      this.val$message = message;
      this.val$wrapper = wrapper;
   }

   @Override
   public void onError(String s) {
      this.this$1.this$0.setConversationMessage(this.val$message, new ConversationMessageHelper$19$16$2(this));
   }

   @Override
   public void onFetched(List<GenderVerifyItem> items) {
      // Indexing by id turns the match into a single lookup. If two items share an id, the later
      // one overwrites the earlier.
      SparseArray itemsById = new SparseArray();
      if (items.size() > 0) {
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            GenderVerifyItem item = (GenderVerifyItem)iterator.next();
            itemsById.put(item.getId(), item);
         }
      }

      // For example, items with ids 3 and 7 and a message id of 7 select item 7. A message id of
      // 5, or an empty list, gives null.
      GenderVerifyItem matched = (GenderVerifyItem)itemsById.get(this.val$message.getGenderVerifyId());
      if (matched == null) {
         // no fetched item matches; take the id from the message parameter instead
         String parameterJson = this.val$message.getParameter();
         // A null or empty parameter leaves the message's id and status as they were.
         if (!TextUtils.isEmpty(parameterJson)) {
            HollaTeamGenderVerifyMessageParameter parameter = GsonConverter.fromJson(parameterJson, HollaTeamGenderVerifyMessageParameter.class);
            this.val$message.setGenderVerifyId(parameter.getId());
         }
      } else {
         // Status and id are both copied from the matched item before the message is stored.
         this.val$message.setGenderVerifyStatus(matched.getCheckStatus());
         this.val$message.setGenderVerifyId(matched.getId());
      }

      // Storing happens on both branches, and its completion callback notifies the listeners.
      this.this$1.this$0.setConversationMessage(this.val$message, new ConversationMessageHelper$19$16$1(this));
   }
}
