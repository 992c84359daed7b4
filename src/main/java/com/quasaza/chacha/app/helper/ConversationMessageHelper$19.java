/*
 * Handles each kind of incoming private conversation message. Each handler first rewrites the
 * message body for display, usually from a JSON parameter parsed with GsonConverter or from a
 * localized string, and only when save is true passes the message to the owning
 * ConversationMessageHelper's setConversationMessage with a callback bound to the wrapper. Some
 * kinds first refresh or fetch state from another helper (gender verification, chat rewards,
 * current user) and save from that helper's callback. Text chat messages being saved go through a
 * concurrent FIFO queue so their emoji stickers can be loaded asynchronously before the head entry
 * is saved. notifyConversationListeners sends a message to every callback registered for its
 * session.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.parameter.AddFriendMessageParameter;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamCheckboxTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamRewardMessageParameter;
import com.quasaza.chacha.app.data.parameter.MatchPlusConversationMessageParameter;
import com.quasaza.chacha.app.data.parameter.RichTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.data.parameter.VideoChatFinishMessageParameter;
import com.quasaza.chacha.app.data.parameter.WelcomeMessageParameter;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.listener.IMPrivateMessageReceiveListener;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerHelper;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class ConversationMessageHelper$19 implements IMPrivateMessageReceiveListener.IMPrivateConversationMessageCallback {
   /**
    * Owning helper: it provides setConversationMessage, the current user and the map of
    * per-session message callbacks that this listener reads.
    */
   final ConversationMessageHelper conversationHelper;
   // Text chat messages are saved one after another, in the order they arrived.
   Queue<Pair<OldConversationMessage, CombinedConversationWrapper>> pendingMessages;

   ConversationMessageHelper$19(ConversationMessageHelper helper) {
      this.conversationHelper = helper;
      this.pendingMessages = new ConcurrentLinkedQueue<>();
   }

   /**
    * Saves only when the user is known and isChina() is false; a null user or a China user leaves
    * the message unsaved and no callback runs.
    */
   final void saveForNonChinaUser(OldUser user, OldConversationMessage message, CombinedConversationWrapper wrapper) {
      if (user != null && !user.isChina()) {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$20(this, wrapper));
      }

   }

   /**
    * Resets the send status to 0 before saving, and hands the queue pair to the callback rather
    * than just the wrapper, so the callback knows which queued entry the save belongs to.
    */
   final void saveQueuedMessage(OldConversationMessage message, Pair<OldConversationMessage, CombinedConversationWrapper> pair) {
      message.setSendStatus(0);
      this.conversationHelper.setConversationMessage(message, new PendingMessageCallback(this, pair));
   }

   @Override
   public void onGenderVerifyMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      // Without save nothing happens, not even a body rewrite; with save, the verification list is
      // refreshed before it is fetched, and the message is stored only from that fetch's callback.
      if (!save) {
      } else {
         GenderVerifyHelper.getInstance().refresh();
         GenderVerifyHelper.getInstance().getGenderVerifyList(new ConversationMessageHelper$19$16(this, message, wrapper));
      }
   }

   @Override
   public void onAddFriendHeartMessage(final OldConversationMessage message, final CombinedConversationWrapper wrapper, boolean save) {
      // If the parameter is empty the method returns having done nothing at all, because the body
      // rewrite, like-status update and save all sit inside the parameter check.
      String parameter = message.getParameter();
      RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
      Object likeStatus = LikeStatus.empty;
      if (!TextUtils.isEmpty(parameter)) {
         long senderUid = message.getSenderUid();
         long currentUserId = wrapper.getCurrentUserId();
         AddFriendMessageParameter addFriendParameter = (AddFriendMessageParameter)GsonConverter.fromJson(parameter, AddFriendMessageParameter.class);
         // A parameter that fails to parse ends the call without saving the message or touching
         // the relation user.
         if (addFriendParameter == null) {
            return;
         }

         // Branch order matters: mutual wins over sender checks. Example: sender 42, current user
         // 42, not mutual gives liked; sender 7 with current user 42 gives isLiked; any mutual
         // parameter gives multiLike and turns the heart on.
         if (addFriendParameter.isMutual()) {
            likeStatus = LikeStatus.multiLike;
            relationUser.setShowHeart(true);
            parameter = ResourceUtil.formatMessage(2132017700, wrapper.getRelationUser().getAvailableName());
         } else if (senderUid == currentUserId) {
            likeStatus = LikeStatus.liked;
            parameter = ResourceUtil.getString(2132017703);
         } else {
            likeStatus = LikeStatus.isLiked;
            parameter = ResourceUtil.formatMessage(2132017702, wrapper.getRelationUser().getAvailableName());
         }

         message.setBody(parameter);
         // Once a relation user is multiLike, later one-sided like messages never downgrade it;
         // any other stored status is overwritten and the relation user is written back through
         // ConversationHelper.
         if (LikeStatus.multiLike != relationUser.getLikeStatus()) {
            relationUser.setLikeStatus((LikeStatus)likeStatus);
            ConversationHelper.getInstance().setRelationUser(relationUser);
         }

         // The body rewrite and relation-user update above happen even for messages that are not
         // saved.
         if (!save) {
            return;
         }

         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$23(this, wrapper));
      }
   }

   // Saves the oldest queued message, loading its emoji sticker first when needed.
   protected void processPendingQueue() {
      // Works only on the head: peek leaves the entry in the queue, so the queue stays non-empty
      // while the head is saved, and onTextChatMessage starts processing only when it adds to an
      // empty queue.
      if (!this.pendingMessages.isEmpty()) {
         Pair pair = (Pair)this.pendingMessages.peek();
         if (pair != null && pair.first != null && pair.second != null) {
            OldConversationMessage message = (OldConversationMessage)pair.first;
            String parameter = message.getParameter();
            // No parameter means no sticker to resolve, so the message is saved straight away.
            if (TextUtils.isEmpty(parameter)) {
               this.saveQueuedMessage(message, pair);
            } else {
               TextChatMessageParameter textParameter = (TextChatMessageParameter)GsonConverter.fromJson(parameter, TextChatMessageParameter.class);
               // Only when invalidEmoji() is true is a sticker loaded first; room emojis and
               // regular stickers come from different helpers, and each async callback gets both
               // the message and its queue pair.
               if (textParameter != null && textParameter.invalidEmoji()) {
                  long emojiId;
                  if (textParameter.isRoomEmoji()) {
                     RoomEmojiHelper roomEmojiHelper = RoomEmojiHelper.getInstance();
                     emojiId = textParameter.getEmojiId();
                     roomEmojiHelper.getStickerAsync(emojiId, new ConversationMessageHelper$19$1(this, message, pair));
                  } else {
                     EmojiStickerHelper emojiStickerHelper = EmojiStickerHelper.getInstance();
                     emojiId = textParameter.getEmojiId();
                     emojiStickerHelper.getStickerAsync(emojiId, new ConversationMessageHelper$19$2(this, message, pair));
                  }
               } else {
                  this.saveQueuedMessage(message, pair);
               }
            }

         } else {
            // An entry missing its message or wrapper is dropped and the next head is tried at
            // once, so one bad entry cannot stall the queue.
            this.pendingMessages.remove(pair);
            this.processPendingQueue();
         }
      }
   }

   protected void notifyConversationListeners(OldConversationMessage message, CombinedConversationWrapper wrapper) {
      // Listeners are looked up by the message's session; if none are registered nothing is sent,
      // and null entries in the list are skipped.
      List callbacks = (List)this.conversationHelper.mConversationMessageCallbacks.get(message.getSession());
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ConversationMessageEventListener.ConversationMessageEventCallback callback = (ConversationMessageEventListener.ConversationMessageEventCallback)iterator.next();
            if (callback != null) {
               callback.onMessageForwarded(message, wrapper);
            }
         }
      }

   }

   @Override
   public void onNoticeTextMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      // The body is replaced by a fixed localized string before the save check, so an unsaved
      // message shows the same text.
      message.setBody(ResourceUtil.getString(2132019038));
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$6(this, wrapper));
      }
   }

   @Override
   public void onHollaTeamRewardMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      // An empty parameter keeps the existing body but the message is still saved; a parameter
      // that fails to parse returns without saving.
      if (!TextUtils.isEmpty(parameter)) {
         HollaTeamRewardMessageParameter rewardParameter = (HollaTeamRewardMessageParameter)GsonConverter.fromJson(parameter, HollaTeamRewardMessageParameter.class);
         if (rewardParameter == null) {
            return;
         }

         parameter = rewardParameter.getTitle();
         // The title is used when present, and the body field only when the title is empty.
         message.setBody(TextUtils.isEmpty(parameter) ? rewardParameter.getBody() : parameter);
      }

      if (!save) {
      } else {
         // The reward list is refreshed first and the message is stored from the reward-id
         // callback, which receives the message and wrapper.
         ChatRewardHelper.getInstance().refresh();
         ChatRewardHelper.getInstance().getRewardIdList(new ConversationMessageHelper$19$15(this, message, wrapper));
      }
   }

   @Override
   public void onGenderTextMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String body = message.getBody();
      RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
      // Only messages sent by the current user get a rewritten body, chosen by the relation user's
      // gender: exactly "M" picks one string, anything else, including null, picks the other. With
      // no current user loaded, every message keeps its body.
      if (this.conversationHelper.mCurrentUser != null && message.getSenderUid() == this.conversationHelper.mCurrentUser.getUid()) {
         message.setBody("M".equals(relationUser.getGender()) ? ResourceUtil.getString(2132019364) : ResourceUtil.getString(2132019363));
      } else {
         message.setBody(body);
      }

      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$24(this, wrapper));
      }
   }

   @Override
   public void onAddFriendMessage(final OldConversationMessage message, final CombinedConversationWrapper wrapper, boolean save) {
      // Same flow as onAddFriendHeartMessage, including the early return on an empty or
      // unparseable parameter, except that the mutual case does not turn on the relation user's
      // heart.
      String parameter = message.getParameter();
      RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
      Object likeStatus = LikeStatus.empty;
      if (!TextUtils.isEmpty(parameter)) {
         long senderUid = message.getSenderUid();
         long currentUserId = wrapper.getCurrentUserId();
         AddFriendMessageParameter addFriendParameter = (AddFriendMessageParameter)GsonConverter.fromJson(parameter, AddFriendMessageParameter.class);
         if (addFriendParameter == null) {
            return;
         }

         if (addFriendParameter.isMutual()) {
            likeStatus = LikeStatus.multiLike;
            parameter = ResourceUtil.formatMessage(2132017700, wrapper.getRelationUser().getAvailableName());
         } else if (senderUid == currentUserId) {
            likeStatus = LikeStatus.liked;
            parameter = ResourceUtil.getString(2132017703);
         } else {
            likeStatus = LikeStatus.isLiked;
            parameter = ResourceUtil.formatMessage(2132017702, wrapper.getRelationUser().getAvailableName());
         }

         message.setBody(parameter);
         // A stored multiLike status is kept; any other status is replaced and written back
         // through ConversationHelper before the save check.
         if (LikeStatus.multiLike != relationUser.getLikeStatus()) {
            relationUser.setLikeStatus((LikeStatus)likeStatus);
            ConversationHelper.getInstance().setRelationUser(relationUser);
         }

         if (!save) {
            return;
         }

         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$28(this, wrapper));
      }
   }

   @Override
   public void onPlainMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$26(this, wrapper));
      }
   }

   @Override
   public void onRichTextMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      // Title preferred, body as fallback; an unparseable parameter returns without saving, an
      // empty one keeps the body and saves.
      if (!TextUtils.isEmpty(parameter)) {
         RichTextMessageParameter richTextParameter = (RichTextMessageParameter)GsonConverter.fromJson(parameter, RichTextMessageParameter.class);
         if (richTextParameter == null) {
            return;
         }

         parameter = richTextParameter.getTitle();
         message.setBody(TextUtils.isEmpty(parameter) ? richTextParameter.getBody() : parameter);
      }

      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$21(this, wrapper));
      }
   }

   @Override
   public void onHollaTeamRewardAlertMessage(final OldConversationMessage message, final CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      if (!TextUtils.isEmpty(parameter)) {
         HollaTeamRewardMessageParameter rewardParameter = (HollaTeamRewardMessageParameter)GsonConverter.fromJson(parameter, HollaTeamRewardMessageParameter.class);
         if (rewardParameter == null) {
            return;
         }

         parameter = rewardParameter.getTitle();
         // Same body rule as onHollaTeamRewardMessage, saved from the reward-id callback after a
         // refresh.
         message.setBody(TextUtils.isEmpty(parameter) ? rewardParameter.getBody() : parameter);
      }

      if (!save) {
      } else {
         ChatRewardHelper.getInstance().refresh();
         ChatRewardHelper.getInstance().getRewardIdList(new ConversationMessageHelper$19$13(this, message, wrapper));
      }
   }

   @Override
   public void onWelcomeMessage(final OldConversationMessage message, final CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      if (!TextUtils.isEmpty(parameter)) {
         WelcomeMessageParameter welcomeParameter = (WelcomeMessageParameter)GsonConverter.fromJson(parameter, WelcomeMessageParameter.class);
         if (welcomeParameter == null) {
            return;
         }

         // Default body is the localized template with the relation user's first name, followed by
         // a space and the formatted match date.
         parameter = ResourceUtil.formatMessage(2132017697, wrapper.getRelationUser().getFirstName()) + " " + TimeUtil.formatDate(welcomeParameter.getMatchedAt());
         // A non-zero paidUid replaces that text with one of four templates, chosen by whether
         // from equals "unlock_user_conv" and whether the relation user is the payer. Example:
         // paidUid equal to the relation user's uid with from "unlock_user_conv" picks the first
         // template of the first pair, given the first name and match date.
         if (welcomeParameter.getPaidUid() != 0L) {
            boolean paidByRelationUser = welcomeParameter.getPaidUid() == wrapper.getRelationUser().getUid();
            parameter = "unlock_user_conv".equals(welcomeParameter.getFrom())
                  ? ResourceUtil.formatMessage(paidByRelationUser ? 2132019118 : 2132019119, wrapper.getRelationUser().getFirstName(), TimeUtil.formatDate(welcomeParameter.getMatchedAt()))
                  : ResourceUtil.formatMessage(paidByRelationUser ? 2132019173 : 2132019171, wrapper.getRelationUser().getFirstName(), TimeUtil.formatDate(welcomeParameter.getMatchedAt()));
         }

         message.setBody(parameter);
      }

      // The welcome message is marked read whether or not it is saved, and also when the parameter
      // is empty; only an unparseable parameter skips this.
      message.setReadStatus(1);
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$10(this, wrapper));
      }
   }

   @Override
   public void onDefaultMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$9(this, wrapper));
      }
   }

   @Override
   public void onSessionMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         // The session's callback list is read when the save starts and passed to
         // MessageRepliedCallback as is, so it may be null when no listener is registered.
         List callbacks = (List)this.conversationHelper.mConversationMessageCallbacks.get(message.getSession());
         this.conversationHelper.setConversationMessage(message, new MessageRepliedCallback(callbacks, wrapper));
      }
   }

   @Override
   public void onTextChatMessage(final OldConversationMessage message, final CombinedConversationWrapper wrapper, boolean save) {
      // Without save, the body is only filled for display from stickers already cached, with
      // synchronous lookups; saving goes through the queue where stickers are loaded
      // asynchronously.
      if (!save) {
         String parameter = message.getParameter();
         if (!TextUtils.isEmpty(parameter)) {
            TextChatMessageParameter textParameter = (TextChatMessageParameter)GsonConverter.fromJson(parameter, TextChatMessageParameter.class);
            // A body that is already set is left alone; only an empty body with invalidEmoji()
            // true is filled.
            if (textParameter != null && textParameter.invalidEmoji() && TextUtils.isEmpty(message.getBody())) {
               if (textParameter.isRoomEmoji()) {
                  EmojiSticker roomSticker = RoomEmojiHelper.getInstance().getSticker(textParameter.getEmojiId());
                  if (roomSticker != null) {
                     // Example: a sticker titled Smile gives the body "[Smile]"; a sticker missing
                     // from the cache leaves the body empty.
                     message.setBody("[" + roomSticker.getCurrentTitle() + "]");
                  }
               } else {
                  EmojiSticker sticker = EmojiStickerHelper.getInstance().getStickerById(textParameter.getEmojiId());
                  if (sticker != null) {
                     message.setBody("[" + sticker.getCurrentTitle() + "]");
                  }
               }
            }
         }

      } else {
         // Checked before the add: only the call that finds the queue empty starts processing, and
         // later messages wait behind the entry already at the head.
         boolean wasEmpty = this.pendingMessages.isEmpty();
         this.pendingMessages.add(new Pair<>(message, wrapper));
         if (wasEmpty) {
            this.processPendingQueue();
         }

      }
   }

   @Override
   public void onHollaTeamCheckboxTextMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      if (!TextUtils.isEmpty(parameter)) {
         HollaTeamCheckboxTextMessageParameter checkboxParameter = (HollaTeamCheckboxTextMessageParameter)GsonConverter.fromJson(parameter, HollaTeamCheckboxTextMessageParameter.class);
         if (checkboxParameter == null) {
            return;
         }

         // The title is used even if empty; there is no body fallback here.
         message.setBody(checkboxParameter.getTitle());
      }

      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$17(this, wrapper));
      }
   }

   @Override
   public void onVideoChatFinishMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();

      // Any exception thrown while building the body or starting the save is caught, so the
      // message is then not saved.
      try {
         if (!TextUtils.isEmpty(parameter)) {
            VideoChatFinishMessageParameter finishParameter = (VideoChatFinishMessageParameter)GsonConverter.fromJson(parameter, VideoChatFinishMessageParameter.class);
            message.setBody(ResourceUtil.getString(2132019711) + " " + TimeUtil.formatDuration(finishParameter.getDuration()));
         }

         if (!save) {
         } else {
            this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$4(this, wrapper));
         }
      } catch (Exception e) {
         // The exception is reported to Firebase Crashlytics only when the wrapper, its
         // conversation and that conversation's user are all present, tagged with the user's uid,
         // app name, app version and app id.
         if (wrapper != null && wrapper.getConversation() != null && wrapper.getConversation().getUser() != null) {
            RelationUser user = wrapper.getConversation().getUser();
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("video chat duration double uid :" + user.getUid() + ", app:" + user.getAppName() + ", version:" + user.getAppVersion() + ", appid:" + user.getAppId()));
         }
      }

   }

   @Override
   public void onTipMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      // Uses the same fixed string as onSystemTipMessage, set before the save check.
      message.setBody(ResourceUtil.getString(2132018940));
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$7(this, wrapper));
      }
   }

   @Override
   public void onUserRegionMessage(final OldConversationMessage message, final CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         // Nothing is stored directly; the current user is fetched first and the message and
         // wrapper go to that fetch's callback.
         CurrentUserHelper.getInstance().get(new ConversationMessageHelper$19$19(this, message, wrapper));
      }
   }

   @Override
   public void onSystemTipMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      message.setBody(ResourceUtil.getString(2132018940));
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$5(this, wrapper));
      }
   }

   @Override
   public void onStandardMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$29(this, wrapper));
      }
   }

   @Override
   public void onMatchPlusMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      if (!TextUtils.isEmpty(parameter)) {
         MatchPlusConversationMessageParameter matchPlusParameter = (MatchPlusConversationMessageParameter)GsonConverter.fromJson(parameter, MatchPlusConversationMessageParameter.class);
         if (matchPlusParameter == null) {
            return;
         }

         // If the accepting user is the relation user, the template depends on whether that user
         // is female; otherwise a third template is used. Each is formatted with the relation
         // user's available name.
         message.setBody(matchPlusParameter.getAcceptUseId() == wrapper.getRelationUser().getUid() ? (wrapper.getRelationUser().isFemale() ? ResourceUtil.formatMessage(2132019704, wrapper.getRelationUser().getAvailableName()) : ResourceUtil.formatMessage(2132019705, wrapper.getRelationUser().getAvailableName())) : ResourceUtil.formatMessage(2132019703, wrapper.getRelationUser().getAvailableName()));
      }

      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$11(this, wrapper));
      }
   }

   @Override
   public void onBasicMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$8(this, wrapper));
      }
   }

   @Override
   public void onHintMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      message.setBody(ResourceUtil.getString(2132019564));
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$14(this, wrapper));
      }
   }

   @Override
   public void onSenderTextMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      // A message sent by the relation user gets a template with their name; any other sender gets
      // a fixed string chosen by whether the relation user is female.
      if (message.getSenderUid() == wrapper.getRelationUser().getUid()) {
         message.setBody(ResourceUtil.formatMessage(2132019702, wrapper.getRelationUser().getAvailableName()));
      } else if (wrapper.getRelationUser().isFemale()) {
         message.setBody(ResourceUtil.getString(2132019709));
      } else {
         message.setBody(ResourceUtil.getString(2132019710));
      }

      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$12(this, wrapper));
      }
   }

   @Override
   public void onInfoMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      message.setBody(ResourceUtil.getString(2132019314));
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$25(this, wrapper));
      }
   }

   @Override
   public void onEventTemplateMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      String parameter = message.getParameter();
      if (!TextUtils.isEmpty(parameter)) {
         EventTemplateParameter eventParameter = (EventTemplateParameter)GsonConverter.fromJson(parameter, EventTemplateParameter.class);
         if (eventParameter == null) {
            return;
         }

         parameter = eventParameter.getTitle();
         // Title preferred, body as fallback when the title is empty; an unparseable parameter
         // returns without saving.
         message.setBody(TextUtils.isEmpty(parameter) ? eventParameter.getBody() : parameter);
      }

      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$22(this, wrapper));
      }
   }

   @Override
   public void onAnnouncementMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      message.setBody(ResourceUtil.getString(2132019175));
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$27(this, wrapper));
      }
   }

   @Override
   public void onSilentMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      message.setBody(ResourceUtil.getString(2132017693));
      if (!save) {
      } else {
         // The save uses a generic SimpleCallback rather than one bound to this listener and the
         // wrapper.
         this.conversationHelper.setConversationMessage(message, new BaseSetObjectCallback.SimpleCallback<>());
      }
   }

   @Override
   public void onGenericMessage(OldConversationMessage message, CombinedConversationWrapper wrapper, boolean save) {
      if (!save) {
      } else {
         this.conversationHelper.setConversationMessage(message, new ConversationMessageHelper$19$18(this, wrapper));
      }
   }
}
