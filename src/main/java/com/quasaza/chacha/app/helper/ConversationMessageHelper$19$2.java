/*
 * Fills a queued message's body from an emoji sticker fetched through EmojiStickerHelper and then
 * saves it. Both outcomes call saveQueuedMessage with the same message and pair, so a failed fetch
 * still saves the message.
 */
package com.quasaza.chacha.app.helper;

import android.util.Pair;

import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerHelper;

class ConversationMessageHelper$19$2 implements EmojiStickerHelper.GetEmojiStickerCallback {
   final ConversationMessageHelper$19 this$1;
   final OldConversationMessage val$message;
   final Pair val$pair;

   ConversationMessageHelper$19$2(ConversationMessageHelper$19 outer, OldConversationMessage message, Pair pair) {
      this.this$1 = outer;
      this.val$message = message;
      this.val$pair = pair;
   }

   @Override
   public void onError(String s) {
      // On error the body stays as it was, and the message is saved anyway.
      this.this$1.saveQueuedMessage(this.val$message, this.val$pair);
   }

   @Override
   public void onFetched(EmojiSticker emojiSticker) {
      // The body becomes the sticker's current title wrapped in square brackets; for example, a
      // title "Wave" gives "[Wave]".
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      builder.append(emojiSticker.getCurrentTitle());
      builder.append("]");
      this.val$message.setBody(builder.toString());
      this.this$1.saveQueuedMessage(this.val$message, this.val$pair);
   }
}
