/*
 * Fills in the latest message and unread count for conversation wrappers, one batch of IM
 * conversations at a time, and hands the wrappers on once every expected batch has reported. Each
 * IM result, success or error, is moved onto the given executor before it touches shared state.
 * Every batch callback shares the same counter array and wrapper map. When the counter reaches
 * listSize, a DeliverWrappersAfterBatchRunnable is posted through ThreadExecutor.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

class ConversationBatchCallback implements V2TIMValueCallback<List<V2TIMConversation>> {
   final ConversationMessageHelper helper;
   final Executor executor;
   /**
    * One-element array used as a counter that all batch callbacks built with the same array
    * update; delivery fires when it equals listSize.
    */
   final int[] complete;
   /**
    * Keyed by conversation ID; only wrappers already present in the map get updated.
    */
   final HashMap wrapperMap;
   final int listSize;
   final BaseGetObjectCallback callback;

   ConversationBatchCallback(ConversationMessageHelper helper, Executor executor, int[] complete, HashMap wrapperMap, int listSize, BaseGetObjectCallback callback) {
      this.helper = helper;
      this.executor = executor;
      this.complete = complete;
      this.wrapperMap = wrapperMap;
      this.listSize = listSize;
      this.callback = callback;
   }

   // Counts a finished batch; the last one delivers the collected wrappers.
   private void completeOnError(int[] complete, int listSize, BaseGetObjectCallback callback, HashMap wrapperMap) {
      // A failed batch still counts, so one error does not block delivery: with listSize 2, one
      // error and one success still bring the count to 2.
      int count = complete[0] + 1;
      complete[0] = count;
      if (count == listSize) {
         ThreadExecutor.post(new DeliverWrappersAfterBatchRunnable(this, callback, wrapperMap));
      }

   }

   private void handleConversations(int[] complete, List conversations, HashMap wrapperMap, int listSize, BaseGetObjectCallback callback) {
      int count = complete[0];
      // The count goes up before the loop, so the check after the loop already includes this
      // batch.
      complete[0] = count + 1;

      for(V2TIMConversation conversation : (List<V2TIMConversation>) conversations) {
         V2TIMMessage lastMessage = conversation.getLastMessage();
         // Skipped, leaving the wrapper unchanged, when there is no last message or it has no
         // message ID; also skipped below if conversion yields null or no wrapper matches the ID.
         if (lastMessage != null && lastMessage.getMsgID() != null) {
            OldConversationMessage message = IMManageHelper.getInstance().convertToOldMessage(lastMessage);
            CombinedConversationWrapper wrapper = (CombinedConversationWrapper)wrapperMap.get(conversation.getConversationID());
            if (message != null && wrapper != null) {
               // The message body is set up before the message is attached to the wrapper.
               this.helper.configureMessageBody(message, wrapper);
               wrapper.setLatestMessage(message);
               wrapper.setUnreadCount(conversation.getUnreadCount());
            }
         }
      }

      // Only the batch that brings the count exactly to listSize posts delivery; for example, with
      // listSize 3 the third finished batch posts it.
      if (complete[0] == listSize) {
         ThreadExecutor.post(new DeliverWrappersAfterBatchRunnable(this, callback, wrapperMap));
      }

   }

   @Override
   public void onError(int code, String desc) {
      ConversationMessageHelper.logger.debug("newTotalConversationMessagesUnreadCount TIM onError:{}", desc);
      // The error is logged here, but counting runs on the executor, the same as for successes.
      this.executor.execute(() -> this.completeOnError(this.complete, this.listSize, this.callback, this.wrapperMap));
   }

   @Override
   public void onSuccess(List<V2TIMConversation> conversations) {
      this.executor.execute(() -> this.handleConversations(this.complete, conversations, this.wrapperMap, this.listSize, this.callback));
   }
}
