/*
 * Renders one conversation's message list in a RecyclerView. getItemViewType turns each message
 * into a view type code from its readability, system flag, msgType, media flag and whether the
 * sender is the current user. onCreateViewHolder inflates one layout per code, and
 * onBindViewHolder hands the shared list and position to the matching holder's bind method;
 * holders report taps and playback through Listener. The adapter keeps the messages list,
 * conversation wrapper, translation flag, current user, decorator, listener and unlocked-media
 * map, and passes them to holders at bind or creation time. Translation, send-state and like-state
 * updates skip a full rebind: they look up the visible holder at the data index plus one and
 * change it in place. The static applyMargins sets the time label and bubble spacing for every row
 * kind.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiGameInfo;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.UserChatDecorator;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.parameter.AddFriendMessageParameter;
import com.quasaza.chacha.app.data.parameter.ConversationGiftMessageParameter;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamCheckboxTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamGenderVerifyMessageParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamRewardMessageParameter;
import com.quasaza.chacha.app.data.parameter.MediaChatParameter;
import com.quasaza.chacha.app.data.parameter.MediaMessageParameter;
import com.quasaza.chacha.app.data.parameter.RichTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.data.request.SubmitAnswerRequest;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerHelper;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.drawable.NinePatchDrawableUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.util.imageloader.glide.GlideRoundTransform;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.BetterLinkMovementMethod;
import com.quasaza.chacha.app.widget.MessageAudioPlayerLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ChatMessageAdapter extends RecyclerView.Adapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ChatMessageAdapter.class.getSimpleName());
    /**
     * Static, so every adapter instance shares it, and TextMatchUnlcokConvoViewHolder reads it in
     * its constructor. setPendingAnimation writes it through an instance method, and the first
     * unlock holder created after that clears it again.
     */
    private static boolean pendingAnimation = false;

    /**
     * Backing list for every position; holders index straight into it with the position they are
     * given. getMessages returns this same list, so a caller that changes it must call a notify
     * method itself.
     */
    private List<OldConversationMessage> messages = new ArrayList<>();
    /**
     * Last wrapper given to addMessage or setMessages. It is passed at bind time to the friend,
     * text-match, super-conversation and unlock holders, and stays null until one of those calls
     * supplies it.
     */
    private CombinedConversationWrapper conversationWrapper;
    /**
     * Optional bubble styling. When it is non-null, its send part is applied after a
     * SendMessageViewHolder binds and its receive part after a ReceiveMessageViewHolder binds.
     */
    private Param decorator;
    private Listener listener;
    /**
     * Handed to each ReceiveMessageViewHolder in its constructor. Holders already created keep the
     * map they were given, so replacing the map reaches only holders created later. Entries added
     * to the same map are seen by all holders on their next bind.
     */
    private HashMap<String , String> unlockedMedia;
    /**
     * Written by setTranslationEnabled and by setMessages from its isInSuperConv argument. The
     * text holders show a stored translation only while this is true.
     */
    private boolean translationEnabled;
    /**
     * Given to receive holders so bindMediaMessage can take its text-only path when isChina() is
     * true. It may be null, and that path is then never taken.
     */
    private OldUser currentUser;

    /**
     * Shared body of startTranslation, where isStart true shows the loading row, and
     * finishTranslation, where isStart false shows the stored translation. Only messages in the
     * given list that are found in the adapter by equals are touched, and only rows currently laid
     * out change. It is synchronized on the adapter, like updateMessage.
     */
    private synchronized void dispatchTranslation(List<OldConversationMessage> list, RecyclerView recyclerView, boolean isStart) {
        if (list == null || list.isEmpty() || recyclerView == null) {
            return;
        }

        // Becomes true only when the last message in the list gets a non-empty translation, so the
        // view scrolls to keep that longer bubble in sight. Translations of earlier messages never
        // cause a scroll.
        boolean needsScroll = false;
        for (OldConversationMessage message : list) {
            if (message == null) {
                continue;
            }

            int dataIndex = messages.indexOf(message);
            if (dataIndex < 0) {
                continue;
            }

            if (dataIndex == messages.size() - 1) {
                // it is the last item
                if (!TextUtils.isEmpty(message.getTranslateText())) {
                    needsScroll = true;
                }
            }

            // The view type is taken from the data index, but the holder is looked up at dataIndex
            // + 1. updateMessage and updateLikeStatus use the same one-position offset, so a
            // change to it has to be made in all three places.
            int type = getItemViewType(dataIndex);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(dataIndex + 1);
            // A null holder means the row is not on screen. It shows message.getTranslateText() on
            // its next bind, as long as translationEnabled is true then.
            if (holder == null) {
                continue;
            }

            // Only view types 1 and 2 have a translation row. The instanceof checks stop a holder
            // of another class at that position from being cast.
            if (type == 1) {
                if (holder instanceof SendMessageViewHolder) {
                    SendMessageViewHolder viewHolder = (SendMessageViewHolder) holder;
                    if (isStart) {
                        viewHolder.showTranslationLoading();
                    } else {
                        viewHolder.showTranslatedText(message.getTranslateText());
                    }
                }
            } else if (type == 2) {
                if (holder instanceof ReceiveMessageViewHolder) {
                    ReceiveMessageViewHolder viewHolder = (ReceiveMessageViewHolder) holder;
                    if (isStart) {
                        viewHolder.showTranslationLoading();
                    } else {
                        viewHolder.showTranslatedText(message.getTranslateText());
                    }
                }
            }
        }

        LOGGER.debug("dispatchTranslation:{}, isStart:{}", needsScroll, isStart);
        if (needsScroll) {
            // Posted so the scroll runs after the visibility changes above have been laid out.
            // Under the one-position offset used for holder lookups, getItemCount() is the adapter
            // position of the last message.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null) {
                        return;
                    }

                    recyclerView.scrollToPosition(ChatMessageAdapter.this.getItemCount());
                }
            });
        }
    }

    // 10: first item, 11: same view type as the previous item, 12: different view type
    private int getMarginType(int position) {
        // Example: for view types [1, 1, 2] at positions 0, 1 and 2 the results are 10, 11 and 12.
        // Only applyMargins reads the result, and there only 11 changes anything.
        return position != 0 ? getItemViewType(position) == getItemViewType(position - 1) ? 11 : 12 : 10;
    }

    /**
     * Passes marginType 10 and time 0. With time 0 applyMargins never reads marginType, so the
     * left and right margins share one dimension, and only the time-label and
     * previous-system-message rules set the top margin.
     */
    public static void applyDefaultMargins(View rootView, TextView timeTextView, List<OldConversationMessage> messages, int position) {
        applyMargins(rootView, timeTextView, messages, position, 10, 0);
    }

    /**
     * Used by the gift and ask-gift holders. Because time is 0, the marginType it forwards has no
     * effect inside applyMargins.
     */
    public static void applyMarginsWithType(View rootView, TextView timeTextView, List<OldConversationMessage> messages, int position, int marginType) {
        applyMargins(rootView, timeTextView, messages, position, marginType, 0);
    }

    /**
     * Sets the time label and the outer margins of the bubble for the message at position. time
     * picks the layout: 1 for sent text, 2 for received text with a different right margin, 4 for
     * update rows, 0 for everything else. Only 1, 2 and 4 use marginType. position must be inside
     * messages, since it is read with get. The bottom outer margin is always 0.
     */
    public static void applyMargins(View rootView, TextView timeTextView, List<OldConversationMessage> messages, int position, int marginType, int time) {
        if (rootView == null || messages == null) {
            return;
        }

        OldConversationMessage message = messages.get(position);
        OldConversationMessage preMessage = null;
        // The previous message is read only inside this block. A caller that passes a null
        // timeTextView, as the text-match, unlock and super-conversation holders do, never gets
        // the previous-message system or invite adjustments below.
        if (timeTextView != null) {
            if (position != 0) {
                preMessage = messages.get(position - 1);
                // createAt is in milliseconds, and both values are cut to whole minutes before
                // subtracting. Example: 600000 and 960000 give minutes 10 and 16, a gap of 6, so
                // the time shows. 600000 and 899999 give 10 and 14, a gap of 4, so it hides. The
                // gap must be more than 5, so exactly 5 minutes also hides it.
                if ((message.getCreateAt() / 1000 / 60 - preMessage.getCreateAt() / 1000 / 60) > 5) {
                    timeTextView.setText(TimeUtil.formatMessageTime(message.getCreateAt()));
                    timeTextView.setVisibility(View.VISIBLE);
                } else {
                    timeTextView.setVisibility(View.GONE);
                }
            } else {
                // first one
                timeTextView.setVisibility(View.GONE);
            }
        }

        int marginTop = DensityUtil.dimenToPx(2131165351);
        int timeMarginTop = DensityUtil.dimenToPx(2131165354);
        // A visible time label already separates this bubble from the one before it, so the
        // bubble's own top margin drops to 0.
        if (timeTextView != null && timeTextView.getVisibility() == View.VISIBLE) {
            marginTop = 0;
        }

        // After a system message, the top margin comes only from this rule and overrides the
        // time-label rule above: a hidden-type system message gives one fixed dimension and any
        // other gives 0. The time label's top margin also becomes 0 here.
        if (preMessage != null && preMessage.isSystemMessage()) {
            if (preMessage.isSystemNotShowMessage()) {
                marginTop = DensityUtil.dimenToPx(2131165352);
            } else {
                marginTop = 0;
            }

            timeMarginTop = 0;
        }

        // The time label's bottom margin is always the same dimension as its default top margin;
        // only its top margin varies.
        MarginUtil.setMargins(timeTextView, 0, timeMarginTop, 0, DensityUtil.dimenToPx(2131165354));

        // A message of type 76 with a non-empty parameter counts as an invite for spacing. If
        // either this message or the previous one is an invite, the same-type spacing choice below
        // is replaced by the default top dimension.
        boolean isCurrentInvite = !TextUtils.isEmpty(message.getParameter()) && message.getMsgType() == 76;
        boolean isPreInvite = preMessage != null && !TextUtils.isEmpty(preMessage.getParameter()) && preMessage.getMsgType() == 76;
        int marginLeft = DensityUtil.dimenToPx(2131165350);
        int marginRight = DensityUtil.dimenToPx(2131165350);
        // For time 1, 2 and 4, a positive top margin is worked out again; a margin already forced
        // to 0 by a visible time label or a shown system message stays 0. Example: two sent texts
        // in a row, no time label and no invite, give marginType 11 and the tighter dimension. A
        // sent text after a received one gets 12 and the default dimension.
        if (time == 1 || time == 2 || time == 4) {
            if (time == 2) {
                marginRight = DensityUtil.dimenToPx(2131165345);
            }
            if (marginTop > 0) {
                if (!isCurrentInvite && !isPreInvite) {
                    marginTop = 11 == marginType ? DensityUtil.dimenToPx(2131165352) : DensityUtil.dimenToPx(2131165351);
                } else {
                    marginTop = DensityUtil.dimenToPx(2131165351);
                }
            }
        }

        MarginUtil.setOuterMargins(rootView, marginLeft, marginTop, marginRight, 0);
    }

    /**
     * Replaces the matching list entry with the given instance and refreshes only the send state
     * of its row if visible, without notifying the adapter. A message not already in the list is
     * ignored, not added. Type 1 rows rerun bindEmojiState, which also redraws the send status.
     * Type 21 rows rerun the media send status. For other types only the data changes, and it
     * shows on the next bind.
     */
    public synchronized void updateMessage(OldConversationMessage message, RecyclerView recyclerView) {
        if (message == null || recyclerView == null) {
            return;
        }

        int dataIndex = messages.indexOf(message);
        if (dataIndex < 0) {
            return;
        }

        // set keeps the position. indexOf matched by equals, so the new instance can carry a newer
        // send status or parameter than the one it replaces.
        messages.set(dataIndex, message);
        int type = getItemViewType(dataIndex);

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(dataIndex + 1);
        if (holder == null) {
            return;
        }

        if (type == 1) {
            if (holder instanceof SendMessageViewHolder) {
                SendMessageViewHolder viewHolder = (SendMessageViewHolder) holder;
                viewHolder.bindEmojiState(message, listener);
            }
        } else if (type == 21) {
            if (holder instanceof MediaMessageViewHolder) {
                MediaMessageViewHolder viewHolder = (MediaMessageViewHolder) holder;
                // This parameter is the one bindMedia stored after scaling, so getHeight() is the
                // on-screen bubble height in pixels, not the source image height. A row that was
                // never bound may have none, and the update then stops.
                MediaMessageParameter param = message.getMediaMessageParameter();
                if (param == null) {
                    return;
                }

                viewHolder.updateSendStatus(message, param.getHeight(), listener);
            }
        }
    }

    /**
     * Rebinds the like button of each visible view type 22 row with the given status and wrapper;
     * the data list is not changed. Rows off screen take their status from the conversation user's
     * getLikeStatus on their next bind, not from this argument.
     */
    public void updateLikeStatus(LikeStatus likeStatus, CombinedConversationWrapper convWrapper, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        for (OldConversationMessage message : messages) {
            if (message == null) {
                continue;
            }

            // indexOf returns the first equal entry. If two messages are equal by equals, only the
            // first position is refreshed.
            int dataIndex = messages.indexOf(message);
            if (dataIndex < 0) {
                continue;
            }

            int type = getItemViewType(dataIndex);
            if (22 != type) {
                continue;
            }

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(dataIndex + 1);
            if (holder == null) {
                continue;
            }

            // The cast relies on onCreateViewHolder always building SuperConvFriendViewHolder for
            // type 22.
            SuperConvFriendViewHolder viewHolder = (SuperConvFriendViewHolder) holder;
            viewHolder.bindLikeState(likeStatus, convWrapper, listener);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getIsReadableMessage()) {
            int msgType = messages.get(position).getMsgType();
            boolean isGlobal = messages.get(position).getGlobal();
            if (messages.get(position).isSystemMessage()) {
                return 3;
            } else if (msgType == 55 || msgType == 57) {
                return 5;
            } else if (msgType == 65) {
                return 7;
            } else if (msgType == 66) {
                return 13;
            } else if (msgType == 67 || msgType == 94 || msgType == 128) {
                return 14;
            } else if (msgType == 71) {
                return 16;
            } else if (msgType == 70) {
                return 15;
            } else if (msgType == 58) {
                return 6;
            } else if (msgType == 1
                    || msgType == 6
                    || msgType == 7
                    || msgType == 8
                    || msgType == 1026
                    || msgType == 1023
                    || msgType == 1025
                    || msgType == 1024
                    || msgType == 1033
                    || msgType == 76
                    || msgType == 9
                    || msgType == 200) {
                if (messages.get(position).getSenderUid() == messages.get(position).getCurrentUserId()) {
                    return 1;
                } else {
                    return 2;
                }
            } else if (msgType == 1034
                    || msgType == 10003) {
                if (messages.get(position).getSenderUid() == messages.get(position).getCurrentUserId()) {
                    return 8;
                } else {
                    return 9;
                }
            } else if (msgType == 131) {
                return 17;
            } else if (msgType == 140 || msgType == 163) {
                return 18;
            } else if (msgType == 143) {
                return 19;
            } else if (msgType == 152) {
                return 20;
            } else if (messages.get(position).isMediaMessage()) {
                return 21;
            } else if (msgType == 162) {
                return 22;
            } else if (msgType == -101) {
                return 23;
            } else if (msgType == 10002) {
                if (isGlobal) {
                    if (messages.get(position).getSenderUid() == messages.get(position).getCurrentUserId()) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
                return 24;
            } else {
                return 4;
            }
        } else {
            return 0;
        }
    }

    /**
     * Rebinds everything so each visible text row decides again whether to show its stored
     * translation.
     */
    public void setTranslationEnabled(boolean translationEnabled) {
        this.translationEnabled = translationEnabled;
        notifyDataSetChanged();
    }

    public List<OldConversationMessage> getMessages() {
        return messages;
    }

    /**
     * Inserts or replaces one message, then sorts the whole list again. remove before add drops
     * any entry equal to the new one, so the same message arriving twice replaces the old entry
     * instead of being listed twice. The comparator negates compareTo, which keeps the list in the
     * reverse of OldConversationMessage's natural order. Every call rebinds all rows.
     */
    public void addMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper convWrapper) {
        if (conversationMessage == null) {
            return;
        }
        this.conversationWrapper = convWrapper;

        messages.remove(conversationMessage);
        messages.add(conversationMessage);
        try {
            Collections.sort(messages, new Comparator<OldConversationMessage>() {
                @Override
                public int compare(OldConversationMessage o1, OldConversationMessage o2) {
                    return o1.compareTo(o2) * -1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            for (OldConversationMessage message : messages) {
                message.getCreateAt();
            }
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        notifyDataSetChanged();
    }

    public void setPendingAnimation(boolean pending) {
        this.pendingAnimation = pending;
    }

    /**
     * Loads a batch of messages. With cleanOldMessage false, the batch goes in at index 0, ahead
     * of the current entries, and is neither sorted nor checked for duplicates. With true, the
     * list is emptied first. isInSuperConv overwrites translationEnabled, and the wrapper and user
     * replace the stored ones.
     */
    public void setMessages(List<OldConversationMessage> conversationMessages, CombinedConversationWrapper convWrapper, boolean cleanOldMessage, boolean isInSuperConv, OldUser user) {
        this.conversationWrapper = convWrapper;
        this.translationEnabled = isInSuperConv;
        this.currentUser = user;
        if (cleanOldMessage) {
            this.messages.clear();
        }
        messages.addAll(0, conversationMessages);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int marginType = getMarginType(position);
        if (holder instanceof SendMessageViewHolder) {
            SendMessageViewHolder sendMessageViewHolder = (SendMessageViewHolder) holder;
            sendMessageViewHolder.bind(messages, position, marginType, translationEnabled, listener);

            Param param = this.decorator;
            if (param != null) {
                sendMessageViewHolder.applyDecorator(param.sendDecorator);
            }
        }

        if (holder instanceof SendGiftViewHolder) {
            SendGiftViewHolder sendGiftViewHolder = (SendGiftViewHolder) holder;
            sendGiftViewHolder.bindGift(messages, position, marginType, listener);
        } else if (holder instanceof ReceiveMessageViewHolder) {
            ReceiveMessageViewHolder receiveMessageViewHolder = (ReceiveMessageViewHolder) holder;
            receiveMessageViewHolder.bind(messages, position, marginType, translationEnabled, listener, currentUser);

            Param param = this.decorator;
            if (param != null) {
                receiveMessageViewHolder.applyDecorator(param.receiveDecorator);
            }
        } else if (holder instanceof ReceiveGiftViewHolder) {
            ReceiveGiftViewHolder receiveGiftViewHolder = (ReceiveGiftViewHolder) holder;
            receiveGiftViewHolder.bindGift(messages, position, marginType, listener);
        } else if (holder instanceof AcceptFriendViewHolder) {
            AcceptFriendViewHolder acceptFriendViewHolder = (AcceptFriendViewHolder) holder;
            acceptFriendViewHolder.bindAcceptFriend(messages.get(position), conversationWrapper);
        } else if (holder instanceof RewardMessageViewHolder) {
            RewardMessageViewHolder rewardMessageViewHolder = (RewardMessageViewHolder) holder;
            rewardMessageViewHolder.bindReward(messages, position, listener);
        } else if (holder instanceof RedirectMessageViewHolder) {
            RedirectMessageViewHolder redirectMessageViewHolder = (RedirectMessageViewHolder) holder;
            redirectMessageViewHolder.bindRedirect(messages, position, listener);
        } else if (holder instanceof ThumbJumpMessageViewHolder) {
            ThumbJumpMessageViewHolder thumbJumpMessageViewHolder = (ThumbJumpMessageViewHolder) holder;
            thumbJumpMessageViewHolder.bindThumbJump(messages, position, listener);
        } else if (holder instanceof ImageJumpMessageViewHolder) {
            ImageJumpMessageViewHolder imageJumpMessageViewHolder = (ImageJumpMessageViewHolder) holder;
            imageJumpMessageViewHolder.bindImageJump(messages, position, listener);
        } else if (holder instanceof CheckboxMessageViewHolder) {
            CheckboxMessageViewHolder checkboxMessageViewHolder = (CheckboxMessageViewHolder) holder;
            checkboxMessageViewHolder.bindCheckbox(messages, position, listener);
        } else if (holder instanceof HtmlTextMessageViewHolder) {
            HtmlTextMessageViewHolder htmlTextMessageViewHolder = (HtmlTextMessageViewHolder) holder;
            htmlTextMessageViewHolder.bindHtmlText(messages, position, listener);
        } else if (holder instanceof GenderVerifyViewHolder) {
            GenderVerifyViewHolder genderVerifyViewHolder = (GenderVerifyViewHolder) holder;
            genderVerifyViewHolder.bindGenderVerify(messages, position, listener);
        } else if (holder instanceof UpdateMessageViewHolder) {
            UpdateMessageViewHolder updateMessageViewHolder = (UpdateMessageViewHolder) holder;
            updateMessageViewHolder.bindUpdate(messages, position, marginType, listener);
        } else if (holder instanceof EventTemplateMessageViewHolder) {
            EventTemplateMessageViewHolder eventTemplateViewHolder = (EventTemplateMessageViewHolder) holder;
            eventTemplateViewHolder.bind(messages, position, listener);
        } else if (holder instanceof TextMatchAddFriendMessageViewHolder) {
            TextMatchAddFriendMessageViewHolder textMatchViewHolder = (TextMatchAddFriendMessageViewHolder) holder;
            textMatchViewHolder.bindAddFriend(messages, position, conversationWrapper);
        } else if (holder instanceof TextMatchRecoverConvoViewHolder) {
            TextMatchRecoverConvoViewHolder textMatchRecoverConvoViewHolder = (TextMatchRecoverConvoViewHolder) holder;
            // Only the relation user's gender goes to this holder; it needs nothing else from the
            // wrapper.
            textMatchRecoverConvoViewHolder.bindRecover(messages, position, conversationWrapper.getRelationUser().getGender());
        } else if (holder instanceof TextMatchUnlcokConvoViewHolder) {
            TextMatchUnlcokConvoViewHolder textMatchUnlcokConvoViewHolder = (TextMatchUnlcokConvoViewHolder) holder;
            textMatchUnlcokConvoViewHolder.bindUnlock(messages, position);
        } else if (holder instanceof MediaMessageViewHolder) {
            MediaMessageViewHolder mediaMessageViewHolder = (MediaMessageViewHolder) holder;
            mediaMessageViewHolder.bindMedia(messages, position, listener);
        } else if (holder instanceof SuperConvFriendViewHolder) {
            SuperConvFriendViewHolder superFriendViewHolder = (SuperConvFriendViewHolder) holder;
            superFriendViewHolder.bind(messages, position, conversationWrapper, listener);
        } else if (holder instanceof UnlockPcgConvViewHolder) {
            UnlockPcgConvViewHolder unlockPcgConvViewHolder = (UnlockPcgConvViewHolder) holder;
            unlockPcgConvViewHolder.bindPcg(messages, position, conversationWrapper);
        } else if (holder instanceof AskGiftViewHolder) {
            AskGiftViewHolder askGiftViewHolder = (AskGiftViewHolder) holder;
            askGiftViewHolder.bindAskGift(messages, position ,marginType, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            default:
                View updateView = LayoutInflater.from(parent.getContext()).inflate(2131558914, parent, false);
                return new UpdateMessageViewHolder(updateView);
            case 1:
                View sendMessageView = LayoutInflater.from(parent.getContext()).inflate(2131558909, parent, false);
                return new SendMessageViewHolder(sendMessageView);
            case 2:
                View receiveMessageView = LayoutInflater.from(parent.getContext()).inflate(2131558904, parent, false);
                return new ReceiveMessageViewHolder(receiveMessageView, unlockedMedia);
            case 3:
                View acceptFriendView = LayoutInflater.from(parent.getContext()).inflate(2131558899, parent, false);
                return new AcceptFriendViewHolder(acceptFriendView);
            case 5:
                View rewardMessageView = LayoutInflater.from(parent.getContext()).inflate(2131558908, parent, false);
                return new RewardMessageViewHolder(rewardMessageView);
            case 6:
                View genderVerifyView = LayoutInflater.from(parent.getContext()).inflate(2131558900, parent, false);
                return new GenderVerifyViewHolder(genderVerifyView);
            case 7:
                View redirectView = LayoutInflater.from(parent.getContext()).inflate(2131558907, parent, false);
                return new RedirectMessageViewHolder(redirectView);
            case 8:
                View sendGiftView = LayoutInflater.from(parent.getContext()).inflate(2131558910, parent, false);
                return new SendGiftViewHolder(sendGiftView);
            case 9:
                View receiveGiftView = LayoutInflater.from(parent.getContext()).inflate(2131558905, parent, false);
                return new ReceiveGiftViewHolder(receiveGiftView);
            case 13:
                View thumbJumpView = LayoutInflater.from(parent.getContext()).inflate(2131558911, parent, false);
                return new ThumbJumpMessageViewHolder(thumbJumpView);
            case 14:
                View imageJumpView = LayoutInflater.from(parent.getContext()).inflate(2131558902, parent, false);
                return new ImageJumpMessageViewHolder(imageJumpView);
            case 15:
                View htmlTextView = LayoutInflater.from(parent.getContext()).inflate(2131558901, parent, false);
                return new HtmlTextMessageViewHolder(htmlTextView);
            case 16:
                View checkboxView = LayoutInflater.from(parent.getContext()).inflate(2131558897, parent, false);
                return new CheckboxMessageViewHolder(checkboxView);
            case 17:
                View eventTemplateView = LayoutInflater.from(parent.getContext()).inflate(2131558898, parent, false);
                return new EventTemplateMessageViewHolder(eventTemplateView);
            case 18:
                View addFriendView = LayoutInflater.from(parent.getContext()).inflate(2131558895, parent, false);
                return new TextMatchAddFriendMessageViewHolder(addFriendView);
            case 19:
                View recoverView = LayoutInflater.from(parent.getContext()).inflate(2131558906, parent, false);
                return new TextMatchRecoverConvoViewHolder(recoverView);
            case 20:
                View unlockView = LayoutInflater.from(parent.getContext()).inflate(2131558912, parent, false);
                return new TextMatchUnlcokConvoViewHolder(unlockView);
            case 21:
                View mediaView = LayoutInflater.from(parent.getContext()).inflate(2131558903, parent, false);
                return new MediaMessageViewHolder(mediaView);
            case 22:
                View superFriendView = LayoutInflater.from(parent.getContext()).inflate(2131558916, parent, false);
                return new SuperConvFriendViewHolder(superFriendView);
            case 23:
                View unlockPcgView = LayoutInflater.from(parent.getContext()).inflate(2131558913, parent, false);
                return new UnlockPcgConvViewHolder(unlockPcgView);
            case 24:
                View askGiftView = LayoutInflater.from(parent.getContext()).inflate(2131558896, parent, false);
                return new AskGiftViewHolder(askGiftView);
        }
    }

    /**
     * Holders read the listener at bind time and capture it in their click handlers. A new
     * listener therefore reaches a row only after that row binds again; no rebind is started here.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts no rebind, and holders that already exist keep the map they were built with.
     */
    public void setUnlockedMedia(HashMap<String, String> unlockedMedia) {
        this.unlockedMedia = unlockedMedia;
    }

    /**
     * Rebinds every row so the new decorator reaches rows already on screen.
     */
    public void setDecorator(Param decorator) {
        this.decorator = decorator;
        this.notifyDataSetChanged();
    }

    /**
     * Call after the translations are stored on the messages. Each visible row shows its text, or
     * the placeholder when the text is empty.
     */
    public void finishTranslation(List<OldConversationMessage> list, RecyclerView recyclerView) {
        dispatchTranslation(list, recyclerView, false);
    }

    /**
     * Shows the loading row on each visible message in the list; call this before the translations
     * arrive.
     */
    public void startTranslation(List<OldConversationMessage> list, RecyclerView recyclerView) {
        dispatchTranslation(list, recyclerView, true);
    }

    /**
     * Row for text the current user sent (view type 1). It shows body text or an animated emoji in
     * place of the bubble, the send status with a resend button, and a translation row.
     */
    public static class SendMessageViewHolder extends RecyclerView.ViewHolder {
        View resendButton;
        View voiceMark;
        View pcCallMark;
        View translateBar;
        View itemBubble;
        View sendingIndicator;
        View progressMark;
        View readMark;
        TextView timeText;
        TextView bodyText;
        RelativeLayout messageBubble;
        ImageView animatedEmoji;
        View background;
        View translatingView;
        TextView translateText;
        View translatePlaceholder;
        View translateTrigger;

        public SendMessageViewHolder(View itemView) {
            super(itemView);
            voiceMark = itemView.findViewById(2131362920);
            readMark = itemView.findViewById(2131363088);
            progressMark = itemView.findViewById(2131363089);
            pcCallMark = itemView.findViewById(2131362927);
            resendButton = itemView.findViewById(2131363086);
            sendingIndicator = itemView.findViewById(2131363517);
            itemBubble = itemView.findViewById(2131364070);
            translatePlaceholder = itemView.findViewById(2131363253);
            translateTrigger = itemView.findViewById(2131362928);
            translatingView = itemView.findViewById(2131363494);
            translateText = itemView.findViewById(2131364955);
            translateBar = itemView.findViewById(2131362463);
            animatedEmoji = itemView.findViewById(2131364952);
            timeText = itemView.findViewById(2131364954);
            bodyText = itemView.findViewById(2131364951);
            background = itemView.findViewById(2131364011);
            messageBubble = itemView.findViewById(2131364067);
        }

        /**
         * isInSuperConv here is the adapter's translationEnabled. The loading and placeholder
         * views are reset first, since the holder may be recycled from a row that was still
         * translating. The stored translation shows only when it is non-empty and translation is
         * enabled.
         */
        public void bind(List<OldConversationMessage> messages, int position, int marginType, boolean isInSuperConv, Listener listener) {
            OldConversationMessage message = messages.get(position);
            bodyText.setText(message.getBody());
            bodyText.setTextIsSelectable(true);
            pcCallMark.setVisibility(message.isPcCallMessage() ? View.VISIBLE : View.GONE);
            bindEmojiState(message, listener);
            translatingView.setVisibility(View.GONE);
            translatePlaceholder.setVisibility(View.GONE);
            String text = message.getTranslateText();
            if (TextUtils.isEmpty(text) || !isInSuperConv) {
                translateBar.setVisibility(View.GONE);
                translateText.setVisibility(View.GONE);
            } else {
                showTranslatedText(text);
            }
            // time 1 picks the sent-text spacing, and the margins are set on messageBubble.
            applyMargins(messageBubble, timeText, messages, position, marginType, 1);
            translateTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DoubleClickUtil drops rapid repeat taps. isSend true tells the listener the
                    // tap came from a sent row.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onTranslateClick(message, true);
                    }
                }
            });
        }

        /**
         * A background URL paints a nine-patch on bodyText and clears the background view. Without
         * a URL the default drawable is set again, which undoes an earlier decorator on a recycled
         * row. A text colour that Color.parseColor rejects is logged, and the colours stay as they
         * were.
         */
        public void applyDecorator(UserChatDecorator decorator) {
            if (decorator != null) {
                if (!TextUtils.isEmpty(decorator.getMsgBgUrl())) {
                    NinePatchDrawableUtils.INSTANCE.display(bodyText, decorator.getMsgBgUrl());
                    background.setBackground(null);
                } else {
                    background.setBackgroundResource(2131232611);
                }

                if (!TextUtils.isEmpty(decorator.getMsgTextColor())) {
                    try {
                        int textColor = Color.parseColor(decorator.getMsgTextColor());
                        bodyText.setTextColor(textColor);
                        translateText.setTextColor(textColor);
                        translateBar.setBackgroundColor(textColor);
                    } catch (Exception e) {
                        LOGGER.error("_decratorItem.getTextColor() parse error", e);
                    }
                }
            }
        }

        /**
         * showText true shows the text background and hides the emoji image; false does the
         * reverse. The read and progress marks are always hidden here. emojiId is captured for the
         * resend callback: -1 for plain text, the sticker id when an emoji was drawn.
         */
        private void updateSendStatus(boolean showText, OldConversationMessage message, int emojiId, Listener listener) {
            if (background == null) {
                return;
            }
            background.setVisibility(showText ? View.VISIBLE : View.GONE);
            voiceMark.setVisibility(message.isInputVoiceMessage() ? View.VISIBLE : View.GONE);
            animatedEmoji.setVisibility(showText ? View.GONE : View.VISIBLE);

            readMark.setVisibility(View.GONE);
            progressMark.setVisibility(View.GONE);
            int sendStatus = message.getSendStatus();
            // Any status other than 1 and 2 hides both the sending indicator and the resend
            // button, so a delivered message shows neither.
            if (sendStatus == 1) {
                // sending
                sendingIndicator.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
            } else if (sendStatus == 2) {
                // failed
                sendingIndicator.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                // The resend click handler is set only in the failed state; in the other states
                // the button is hidden.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResendClick(message, emojiId);
                        }
                    }
                });
            } else {
                sendingIndicator.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
            }
        }

        /**
         * Chooses between text and emoji. An empty parameter, a parameter Gson cannot parse, or
         * one whose invalidEmoji() is false shows text at once. Otherwise the sticker is fetched
         * asynchronously and updateSendStatus runs in the callback, so an emoji row's send status
         * appears only once the fetch answers. updateMessage calls this too, to refresh send
         * state.
         */
        public void bindEmojiState(OldConversationMessage message, Listener listener) {
            if (message == null) {
                return;
            }
            String parameter = message.getParameter();
            if (TextUtils.isEmpty(parameter)) {
                updateSendStatus(true, message, -1, listener);
            } else {
                TextChatMessageParameter param = GsonConverter.fromJson(parameter, TextChatMessageParameter.class);
                if (param == null || !param.invalidEmoji()) {
                    updateSendStatus(true, message, -1, listener);
                } else {
                    animatedEmoji.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // Room emojis come from RoomEmojiHelper and the rest from EmojiStickerHelper.
                    // Both callbacks follow the same rules, and an error from either falls back to
                    // text.
                    if (param.isRoomEmoji()) {
                        RoomEmojiHelper.getInstance().getStickerAsync(param.getEmojiId(), new RoomEmojiHelper.Callback() {
                            @Override
                            public void onResult(EmojiSticker emojiSticker) {
                                String animatedUrl = emojiSticker.getAnimationUrl();
                                // When the sticker has an emoji list, the entry at
                                // getSelectIndex() gives the animation URL in place of the
                                // sticker's own. An empty URL falls back to text with emojiId -1.
                                if (emojiSticker.getMEmojiList() != null) {
                                    animatedUrl = ((EmojiGameInfo) emojiSticker.getMEmojiList().get(emojiSticker.getSelectIndex())).getAnimationUrl();
                                }
                                if (TextUtils.isEmpty(animatedUrl)) {
                                    updateSendStatus(true, message, -1, listener);
                                } else {
                                    ImageUtils.getInstance().loadImageAuto(animatedEmoji, animatedUrl);
                                    updateSendStatus(false, message, emojiSticker.getId(), listener);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                updateSendStatus(true, message, -1, listener);
                            }
                        });
                    } else {
                        EmojiStickerHelper.getInstance().getStickerAsync(param.getEmojiId(), new EmojiStickerHelper.GetEmojiStickerCallback() {
                            @Override
                            public void onFetched(EmojiSticker emojiSticker) {
                                String animatedUrl = emojiSticker.getAnimationUrl();
                                if (emojiSticker.getMEmojiList() != null) {
                                    animatedUrl = ((EmojiGameInfo) emojiSticker.getMEmojiList().get(emojiSticker.getSelectIndex())).getAnimationUrl();
                                }

                                if (TextUtils.isEmpty(animatedUrl)) {
                                    updateSendStatus(true, message, -1, listener);
                                } else {
                                    ImageUtils.getInstance().loadImageAuto(animatedEmoji, animatedUrl);
                                    updateSendStatus(false, message, emojiSticker.getId(), listener);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                updateSendStatus(true, message, -1, listener);
                            }
                        });
                    }
                }
            }
        }

        /**
         * Hides the loading row and shows the translation bar. An empty text shows the placeholder
         * instead of a translation. The null check covers layouts that lack the translating view.
         */
        public void showTranslatedText(String text) {
            if (translatingView == null) {
                return;
            }
            translatingView.setVisibility(View.GONE);
            translateBar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(text)) {
                translatePlaceholder.setVisibility(View.VISIBLE);
                translateText.setVisibility(View.GONE);
            } else {
                translatePlaceholder.setVisibility(View.GONE);
                translateText.setText(text);
                translateText.setTextIsSelectable(true);
                translateText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * State set by startTranslation. The text and the placeholder stay hidden until
         * showTranslatedText replaces this state.
         */
        public void showTranslationLoading() {
            if (translatingView == null) {
                return;
            }
            translateBar.setVisibility(View.VISIBLE);
            translatingView.setVisibility(View.VISIBLE);
            translatePlaceholder.setVisibility(View.GONE);
            translateText.setVisibility(View.GONE);
        }
    }

    /**
     * Gift row sent by the current user (view type 8).
     */
    public static class SendGiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView bodyText;
        TextView timeText;
        RelativeLayout giftContainer;

        public SendGiftViewHolder(View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(2131363081);
            timeText = itemView.findViewById(2131364954);
            bodyText = itemView.findViewById(2131364953);
            giftContainer = itemView.findViewById(2131364068);
        }

        /**
         * The image and its click handler are set only when the parameter is non-empty. The gift
         * id is checked at tap time, so an empty id makes the tap do nothing. isSend true marks
         * the sent side for the listener.
         */
        public void bindGift(List<OldConversationMessage> messages, int position, int marginType, Listener listener) {
            OldConversationMessage message = messages.get(position);
            bodyText.setText(message.getBody());
            if (!TextUtils.isEmpty(message.getParameter())) {
                ConversationGiftMessageParameter param = GsonConverter.fromJson(message.getParameter(), ConversationGiftMessageParameter.class);
                Glide.with(CCApplication.getInstance()).load(param.getImg()).centerCrop().into(giftImage);
                giftImage.setVisibility(View.VISIBLE);
                String giftId = param.getGiftId();
                giftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && !TextUtils.isEmpty(giftId)) {
                            listener.onGiftClick(giftId, true);
                        }
                    }
                });
            }
            applyMarginsWithType(giftContainer, timeText, messages, position, marginType);
        }
    }

    /**
     * Row for a message from the other user (view type 2). It also renders type 76 media chats:
     * images and videos, audio, and question cards, with their lock state taken from the
     * unlockedMedia map. setMediaState decides which one of five content areas is visible.
     */
    @NBSInstrumented
    public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {
        HashMap<String, String> unlockedMedia;
        /**
         * Centre crop with no crossfade. Used for plain photos, video frames and unlocked media.
         */
        private RequestOptions mediaOptions = (RequestOptions)(new RequestOptions()).centerCrop().dontAnimate();
        /**
         * Same crop plus BlurTransformation. Used for the thumbnail of a locked photo or video
         * whose id has no entry in unlockedMedia.
         */
        private final RequestOptions blurOptions = (RequestOptions)((RequestOptions)(new RequestOptions()).centerCrop()).transform(new BlurTransformation(4, 3)).dontAnimate();


        View messageBubbleArea;
        View bubbleContainer;

        ImageView emojiImage;

        View contentContainer;
        View translateBar;
        TextView translateText;
        View translatePlaceholder;
        TextView timeText;
        TextView bodyText;
        View translateLoading;

        View mediaContainer;
        FrameLayout videoContainer;
        ImageView errorIcon;
        ImageView videoPlayIcon;

        TextView questionText;
        TextView questionLabel;
        LinearLayout answerContainer;
        View voiceMark;
        MessageAudioPlayerLayout audioPlayer;

        ProgressBar loadingBar;
        ImageView mediaImage;
        ImageView playIcon;
        View pcCallMark;

        public ReceiveMessageViewHolder(View itemView, HashMap<String, String> unlockedMedia) {
            super(itemView);
            voiceMark = itemView.findViewById(2131362920);
            questionText = itemView.findViewById(2131364893);
            answerContainer = itemView.findViewById(2131363395);
            questionLabel = itemView.findViewById(2131364894);
            videoContainer = itemView.findViewById(2131362721);
            audioPlayer = itemView.findViewById(2131362338);
            playIcon = itemView.findViewById(2131363135);
            pcCallMark = itemView.findViewById(2131362922);
            translatePlaceholder = itemView.findViewById(2131363250);
            emojiImage = itemView.findViewById(2131364935);
            contentContainer = itemView.findViewById(2131363249);
            errorIcon = itemView.findViewById(2131363143);
            loadingBar = itemView.findViewById(2131363883);
            videoPlayIcon = itemView.findViewById(2131363042);
            mediaImage = itemView.findViewById(2131363041);
            mediaContainer = itemView.findViewById(2131362716);
            messageBubbleArea = itemView.findViewById(2131362923);
            translateLoading = itemView.findViewById(2131363494);
            translateText = itemView.findViewById(2131364939);
            translateBar = itemView.findViewById(2131362462);
            bodyText = itemView.findViewById(2131364934);
            timeText = itemView.findViewById(2131364938);
            bubbleContainer = itemView.findViewById(2131363411);
            this.unlockedMedia = unlockedMedia;
        }

        /**
         * Padding is set on every bind, since voice-input rows get a 20 dp end padding and others
         * a dimension resource. Type 76 with a parameter goes through bindMediaMessage, and a true
         * result ends the bind there, skipping the body text, translation, margins and click
         * handlers below. Other rows choose text or emoji through setMediaState; emoji is decided
         * asynchronously as in the sent row.
         */
        public void bind(List<OldConversationMessage> messages, int position, int marginType, boolean isInSuperConv, Listener listener, OldUser currentUser) {
            OldConversationMessage message = messages.get(position);
            String parameter = message.getParameter();
            pcCallMark.setVisibility(message.isPcCallMessage() ? View.VISIBLE : View.GONE);
            voiceMark.setVisibility(message.isInputVoiceMessage() ? View.VISIBLE : View.GONE);
            int endPadding = message.isInputVoiceMessage() ? DensityUtil.dpToPx(20) : DensityUtil.dimenToPx(2131165918);
            contentContainer.setPaddingRelative(DensityUtil.dimenToPx(2131165918) , DensityUtil.dpToPx(6), endPadding, DensityUtil.dpToPx(6));
            if (message.getMsgType() == 76 && !TextUtils.isEmpty(parameter)) {
                boolean needReturn = bindMediaMessage(messages, position, marginType, currentUser, message, parameter, listener);
                if (needReturn) {
                    return;
                }
            } else {
                if (TextUtils.isEmpty(parameter)) {
                    setMediaState(0, message);
                } else {
                    TextChatMessageParameter param = GsonConverter.fromJson(parameter, TextChatMessageParameter.class);
                    if (param == null || !param.invalidEmoji()) {
                        setMediaState(0, message);
                    } else {
                        emojiImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        if (param.isRoomEmoji()) {
                            RoomEmojiHelper.getInstance().getStickerAsync(param.getEmojiId(), new RoomEmojiHelper.Callback() {
                                @Override
                                public void onResult(EmojiSticker emojiSticker) {
                                    String animatedUrl = emojiSticker.getAnimationUrl();
                                    if (TextUtils.isEmpty(animatedUrl)) {
                                        setMediaState(0, message);
                                    } else {
                                        ImageUtils.getInstance().loadImageAuto(emojiImage, animatedUrl);
                                        setMediaState(2, message);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    setMediaState(0, message);
                                }
                            });
                        } else {
                            EmojiStickerHelper.getInstance().getStickerAsync(param.getEmojiId(), new EmojiStickerHelper.GetEmojiStickerCallback() {
                                @Override
                                public void onFetched(EmojiSticker emojiSticker) {
                                    String animatedUrl = emojiSticker.getAnimationUrl();
                                    if (emojiSticker.getMEmojiList() != null) {
                                        animatedUrl = ((EmojiGameInfo) emojiSticker.getMEmojiList().get(emojiSticker.getSelectIndex())).getAnimationUrl();
                                    }
                                    if (TextUtils.isEmpty(animatedUrl)) {
                                        setMediaState(0, message);
                                    } else {
                                        ImageUtils.getInstance().loadImageAuto(emojiImage, animatedUrl);
                                        setMediaState(2, message);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    setMediaState(0, message);
                                }
                            });
                        }
                    }
                }
            }

            // The body text is set for every row that gets this far, including media, audio and
            // question states where setMediaState hides the content area.
            bodyText.setText(message.getBody());
            SpannableUtil.applyDefaultGemIcons(bodyText);
            bodyText.setTextIsSelectable(true);
            translateLoading.setVisibility(View.GONE);
            translatePlaceholder.setVisibility(View.GONE);
            if (TextUtils.isEmpty(message.getTranslateText()) || !isInSuperConv) {
                translateBar.setVisibility(View.GONE);
                translateText.setVisibility(View.GONE);
            } else {
                showTranslatedText(message.getTranslateText());
            }
            // time 2 picks the received-text spacing, with its own right margin.
            applyMargins(bubbleContainer, timeText, messages, position, marginType, 2);

            // A tap on the bubble area asks for a translation; isSend false marks the received
            // side.
            messageBubbleArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onTranslateClick(message, false);
                    }
                }
            });

            // A tap on the media container is reported through onAudioClick, whatever kind of
            // media is shown.
            mediaContainer.setOnClickListener(v -> onBubbleClick(listener, message, v));
        }

        /**
         * Parses the media chat parameter and stores it on the message, so later click handling
         * reads the same object, including URLs that bindImage swaps in. Returns true to end bind
         * when parsing fails, or when the current user's isChina() is true and the row shows a
         * fixed string instead of the media. Returns false after the image, audio or question is
         * bound, so the caller still sets text, translation and margins.
         */
        private boolean bindMediaMessage(List<OldConversationMessage> messages, int position, int marginType, OldUser currentUser, OldConversationMessage message, String parameter, Listener listener) {
            MediaChatParameter mediaChatParam = GsonConverter.fromJson(parameter, MediaChatParameter.class);
            if (mediaChatParam == null) {
                return true;
            }

            message.setMediaChatParameter(mediaChatParam);

            if (currentUser != null && currentUser.isChina()) {
                setMediaState(0, message);
                int messageType = mediaChatParam.getMessageType();
                // Text-only mapping by messageType: 1 and 3 share one string, 2 and 4 another, 5 a
                // third, and 6 shows the question. Any other type leaves the body text as it was.
                if (messageType != 1 && messageType != 3) {
                    if (messageType != 2 && messageType != 4) {
                        if (messageType != 5) {
                            if (messageType == 6) {
                                bodyText.setText(mediaChatParam.getQuestion());
                            }
                        } else {
                            bodyText.setText(ResourceUtil.getString(2132018430));
                        }
                    } else {
                        bodyText.setText(ResourceUtil.getString(2132018673));
                    }
                } else {
                    bodyText.setText(ResourceUtil.getString(2132018672));
                }
                translateBar.setVisibility(View.GONE);
                translateText.setVisibility(View.GONE);
                applyMargins(bubbleContainer, timeText, messages, position, marginType, 2);
                return true;
            }

            if (isMediaType(mediaChatParam.getMessageType())) {
                bindImage(message, mediaChatParam);
            } else if (mediaChatParam.getMessageType() == 5) {
                bindAudio(message, listener, mediaChatParam, position);
            } else if (mediaChatParam.getMessageType() == 6) {
                bindQuestion(message, listener, mediaChatParam);
            }
            return false;
        }

        /**
         * Types 1 to 4 are the photo and video kinds that bindImage handles; 5 goes to bindAudio
         * and 6 to bindQuestion.
         */
        private boolean isMediaType(int messageType) {
            return messageType == 3 || messageType == 4 || messageType == 1 || messageType == 2;
        }

        private static void onBubbleClick(Listener listener, OldConversationMessage message, View view) {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            if (listener != null) {
                listener.onAudioClick(message);
            }
        }

        /**
         * Forwards each play or stop from the player along with the row position, so the listener
         * can tell which row changed.
         */
        private void notifyAudioState(Listener listener, OldConversationMessage message, int position, boolean isPlay) {
            if (listener != null) {
                listener.onAudioPlay(message, isPlay, audioPlayer, position);
            }
        }

        /**
         * The tapped button's tag is the SubmitAnswerRequest that bindQuestion built for it. The
         * card hides its answers and shows the question before the listener is told. Any exception
         * from the cast or the callback is logged and recorded to Crashlytics.
         */
        private void onAnswerClick(MediaChatParameter mediaChatParam, Listener listener, OldConversationMessage message, View view) {
            if (view instanceof TextView) {
                try {
                    SubmitAnswerRequest request = (SubmitAnswerRequest) ((TextView) view).getTag();
                    answerContainer.setVisibility(View.GONE);
                    questionText.setVisibility(View.VISIBLE);
                    questionText.setText(mediaChatParam.getQuestion());
                    listener.onAnswerSelect(message, request);
                } catch (Exception e) {
                    LOGGER.debug("message question " + e.getLocalizedMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        /**
         * The read flag from multimediaRead() is passed to the player, and its play-state changes
         * come back through notifyAudioState.
         */
        private void bindAudio(OldConversationMessage message, Listener listener, MediaChatParameter mediaChatParam, int position) {
            setMediaState(3, message);
            audioPlayer.setAudioInfo(mediaChatParam.getAudioUrl(), mediaChatParam.getDuration(),
                    message.multimediaRead(), (isPlay) -> notifyAudioState(listener, message, position, isPlay));
        }

        /**
         * A read question shows only its text. An unread one rebuilds its answers on every bind:
         * removeAllViews also removes questionLabel, so the label is added back first to stay on
         * top, then one button per answer. Example: answers ["Yes", "No"] give requests with index
         * 0 and 1 and those texts. If the JSON is empty or fails to parse, the container keeps its
         * previous children.
         */
        private void bindQuestion(OldConversationMessage message, Listener listener, MediaChatParameter mediaChatParam) {
            setMediaState(4, message);
            boolean isRead = message.multimediaRead();
            if (isRead) {
                answerContainer.setVisibility(View.GONE);
                questionText.setVisibility(View.VISIBLE);
                questionText.setText(mediaChatParam.getQuestion());
            } else {
                answerContainer.setVisibility(View.VISIBLE);
                questionText.setVisibility(View.GONE);
                List<String> answers = (List<String>) GsonConverter.fromJsonType(mediaChatParam.getAnswer(), new TypeToken<List<String>>(){}.getType());
                if (answers != null && !answers.isEmpty()) {
                    answerContainer.removeAllViews();
                    answerContainer.addView(questionLabel);
                    questionLabel.setText(mediaChatParam.getQuestion());

                    View.OnClickListener answerClickListener = v -> onAnswerClick(mediaChatParam, listener, message, v);
                    for (int index = 0 ; index < answers.size() ; index++) {
                        SubmitAnswerRequest request = new SubmitAnswerRequest(null, mediaChatParam.getAgentId(), mediaChatParam.getRouteIndex(), index, null, answers.get(index));
                        answerContainer.addView(createAnswerButton(itemView.getContext(), request, answerClickListener));
                    }
                }
            }
        }

        /**
         * Builds a full-width button 44 dp tall with 10 dp above it. The request is stored as the
         * tag, which onAnswerClick reads back.
         */
        private TextView createAnswerButton(Context context, SubmitAnswerRequest request, View.OnClickListener listener) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(44));
            params.topMargin = DensityUtil.dpToPx(10);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setBackgroundResource(2131232641);
            textView.setTextColor(ResourceUtil.getColor(2131099772));
            textView.setTextSize(15);
            textView.setText(request.getMsg());
            textView.setTag(request);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(listener);
            return textView;
        }

        /**
         * Each state shows exactly one content area: 0 text, 1 media, 2 emoji, 3 the audio player,
         * 4 the video container that bindQuestion uses. Unknown values behave like 0. The bubble
         * background is reset first because state 2 clears it and the holder may be recycled.
         */
        private void setMediaState(int state, OldConversationMessage message) {
            bubbleContainer.setBackgroundResource(2131232595);
            switch (state) {
                case 1:
                    audioPlayer.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.GONE);
                    mediaContainer.setVisibility(View.VISIBLE);
                    emojiImage.setVisibility(View.GONE);
                    break;
                case 2:
                    audioPlayer.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.GONE);
                    mediaContainer.setVisibility(View.GONE);
                    emojiImage.setVisibility(View.VISIBLE);
                    bubbleContainer.setBackgroundResource(0);
                    break;
                case 3:
                    audioPlayer.setVisibility(View.VISIBLE);
                    videoContainer.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.GONE);
                    mediaContainer.setVisibility(View.GONE);
                    emojiImage.setVisibility(View.GONE);
                    break;
                case 4:
                    audioPlayer.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.VISIBLE);
                    contentContainer.setVisibility(View.GONE);
                    mediaContainer.setVisibility(View.GONE);
                    emojiImage.setVisibility(View.GONE);
                    break;
                case 0:
                default:
                    audioPlayer.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                    mediaContainer.setVisibility(View.GONE);
                    emojiImage.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Sizes the media container from the parameter's aspect ratio, then loads by messageType.
         * 1 is a plain photo and 2 a video whose frame is loaded from its URL. 3 and 4 are a
         * locked photo and video that show a blurred thumbnail unless unlockedMedia has a URL for
         * the parameter id. Without a positive width and height the box is 100 by 160 dp.
         */
        private void bindImage(OldConversationMessage message, MediaChatParameter mediaChatParam) {
            int width = DensityUtil.dpToPx(100);
            int height = DensityUtil.dpToPx(160);
            if (mediaChatParam.getWidth() > 0 && mediaChatParam.getHeight() > 0) {
                // The longer side takes the longer-side dimension, the other side is scaled by
                // integer division, and the result is raised to the minimum dimension. Example: a
                // 1200 by 600 image with that dimension at M pixels gives width M and height
                // M*600/1200 = M/2. A 2000 by 100 image gives M/20, which is then raised to the
                // minimum.
                if (mediaChatParam.getWidth() > mediaChatParam.getHeight()) {
                    width = DensityUtil.dimenToPx(2131165346);
                    height = width * mediaChatParam.getHeight() / mediaChatParam.getWidth();
                    if (height < DensityUtil.dimenToPx(2131165347)) {
                        height = DensityUtil.dimenToPx(2131165347);
                    }
                } else {
                    height = DensityUtil.dimenToPx(2131165346);
                    width = height * mediaChatParam.getWidth() / mediaChatParam.getHeight();
                    if (width < DensityUtil.dimenToPx(2131165347)) {
                        width = DensityUtil.dimenToPx(2131165347);
                    }
                }
            }
            MarginUtil.setSize(mediaContainer, width, height);
            setMediaState(1, message);
            errorIcon.setVisibility(View.GONE);
            videoPlayIcon.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            String unlockedUrl = null;
            if (!TextUtils.isEmpty(mediaChatParam.getId())) {
                unlockedUrl = unlockedMedia.get(mediaChatParam.getId());
            }
            if (mediaChatParam.getMessageType() == 3) {
                if (TextUtils.isEmpty(unlockedUrl)) {
                    Glide.with(mediaImage.getContext()).load(mediaChatParam.getThumbnail()).apply(blurOptions).into(mediaImage);
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    // is unlocked
                    mediaChatParam.setUnlock(true);
                    mediaChatParam.setFullSize(unlockedUrl);
                    mediaChatParam.setThumbnail(unlockedUrl);
                    Glide.with(mediaImage.getContext()).load(mediaChatParam.getThumbnail()).apply(mediaOptions).into(mediaImage);
                    playIcon.setVisibility(View.GONE);
                }
            } else if (mediaChatParam.getMessageType() == 1) {
                // photo normal
                playIcon.setVisibility(View.GONE);
                Glide.with(mediaImage.getContext()).load(mediaChatParam.getThumbnail()).apply(mediaOptions).into(mediaImage);
            } else if (mediaChatParam.getMessageType() == 2) {
                // video normal
                playIcon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                // The frame is loaded from the video URL itself. Success hides the loading bar,
                // shows the play icon and marks the message playable with setCanPlay(true);
                // failure shows the error icon. Both return false so Glide still puts the image or
                // error drawable on the view.
                Glide.with(mediaImage.getContext()).load(mediaChatParam.getVideoUrl()).apply(mediaOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar.setVisibility(View.GONE);
                        errorIcon.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar.setVisibility(View.GONE);
                        videoPlayIcon.setVisibility(View.VISIBLE);
                        message.setCanPlay(true);
                        return false;
                    }
                }).into(mediaImage);
            } else if (mediaChatParam.getMessageType() == 4) {
                // video unlock
                if (TextUtils.isEmpty(unlockedUrl)) {
                    Glide.with(mediaImage.getContext()).load(mediaChatParam.getThumbnail()).apply(blurOptions).into(mediaImage);
                    playIcon.setVisibility(View.VISIBLE);
                    videoPlayIcon.setVisibility(View.GONE);
                } else {
                    // is unlocked
                    mediaChatParam.setUnlock(true);
                    mediaChatParam.setVideoUrl(unlockedUrl);
                    Glide.with(mediaImage.getContext()).load(mediaChatParam.getThumbnail()).apply(mediaOptions).into(mediaImage);
                    playIcon.setVisibility(View.GONE);
                    videoPlayIcon.setVisibility(View.VISIBLE);
                }
            }
            // Only video types 2 and 4 may keep the video play icon; for photos this clears it
            // after the branches above.
            if (mediaChatParam.getMessageType() != 2 && mediaChatParam.getMessageType() != 4) {
                videoPlayIcon.setVisibility(View.GONE);
            }
        }

        /**
         * The nine-patch is painted on the content area only when a background URL is given. Text
         * colours follow the same parse-and-log rule as the sent row.
         */
        public void applyDecorator(UserChatDecorator decorator) {
            if (decorator != null) {
                if (!TextUtils.isEmpty(decorator.getMsgBgUrl())) {
                    NinePatchDrawableUtils.INSTANCE.display(contentContainer, decorator.getMsgBgUrl());
                }

                if (!TextUtils.isEmpty(decorator.getMsgTextColor())) {
                    try {
                        int textColor = Color.parseColor(decorator.getMsgTextColor());
                        bodyText.setTextColor(textColor);
                        translateText.setTextColor(textColor);
                        translateBar.setBackgroundColor(textColor);
                    } catch (Exception e) {
                        LOGGER.error("_decratorItem.getTextColor() parse error", e);
                    }
                }
            }
        }

        /**
         * Same behaviour as the sent row's method, driven by the translateLoading view.
         */
        public void showTranslatedText(String text) {
            if (translateLoading == null) {
                return;
            }
            translateLoading.setVisibility(View.GONE);
            translateBar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(text)) {
                translatePlaceholder.setVisibility(View.VISIBLE);
                translateText.setVisibility(View.GONE);
            } else {
                translatePlaceholder.setVisibility(View.GONE);
                translateText.setText(text);
                translateText.setTextIsSelectable(true);
                translateText.setVisibility(View.VISIBLE);
            }
        }

        public void showTranslationLoading() {
            if (translateLoading == null) {
                return;
            }
            translateBar.setVisibility(View.VISIBLE);
            translateLoading.setVisibility(View.VISIBLE);
            translatePlaceholder.setVisibility(View.GONE);
            translateText.setVisibility(View.GONE);
        }
    }

    /**
     * Reward card for message types 55 and 57 (view type 5).
     */
    public static class RewardMessageViewHolder extends RecyclerView.ViewHolder {
        TextView bodyText;
        TextView timeText;
        View rewardBubble;
        View claimButton;
        View completedMark;
        TextView countText;
        ImageView rewardIcon;
        TextView titleText;
        View titleArea;
        View titleBar;
        /**
         * Set to gems for type 55 and points otherwise; it is only stored on the holder.
         */
        private String rewardType;

        public RewardMessageViewHolder(View itemView) {
            super(itemView);
            titleArea = itemView.findViewById(2131363416);
            titleBar = itemView.findViewById(2131365251);
            rewardIcon = itemView.findViewById(2131363085);
            completedMark = itemView.findViewById(2131364944);
            claimButton = itemView.findViewById(2131363414);
            countText = itemView.findViewById(2131364946);
            bodyText = itemView.findViewById(2131364945);
            titleText = itemView.findViewById(2131364948);
            timeText = itemView.findViewById(2131364947);
            rewardBubble = itemView.findViewById(2131363415);
        }

        /**
         * The body is HTML, parsed with FROM_HTML_MODE_COMPACT on Android N and later and with the
         * one-argument fromHtml before that. Gem and point icons are applied after the text is
         * set. The whole bind sits in a try block, so a missing or unparsable parameter is logged
         * and the row keeps whatever was set before the failure.
         */
        public void bindReward(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            try {
                rewardType = "";
                if (message.getMsgType() == 55) {
                    rewardIcon.setImageResource(2131231268);
                    rewardType = "gems";
                } else {
                    rewardIcon.setImageResource(2131231961);
                    rewardType = "points";
                }
                HollaTeamRewardMessageParameter param = GsonConverter.fromJson(message.getParameter(), HollaTeamRewardMessageParameter.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bodyText.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    bodyText.setText(Html.fromHtml(param.getBody()));
                }
                String title = param.getTitle();
                titleText.setText(title);
                titleBar.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                titleArea.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                SpannableUtil.applyDefaultGemIcons(this.bodyText);
                SpannableUtil.applyPointsIcons(this.bodyText);
                countText.setText(String.valueOf(param.getCount()));
                // A completed reward gets the claimed background, a greyed count and half alpha.
                // The else branch sets full alpha again, since a recycled row may have been
                // dimmed.
                if (message.getIsRewardComplete()) {
                    completedMark.setVisibility(View.VISIBLE);
                    claimButton.setBackgroundResource(2131232596);
                    countText.setTextColor(ResourceUtil.getColor(2131099807));
                    countText.setAlpha(0.5f);
                    rewardIcon.setAlpha(0.5f);
                } else {
                    completedMark.setVisibility(View.GONE);
                    claimButton.setBackgroundResource(2131231420);
                    countText.setTextColor(ResourceUtil.getColor(2131100875));
                    countText.setAlpha(1.0f);
                    rewardIcon.setAlpha(1.0f);
                }
                claimButton.setVisibility(View.VISIBLE);
                applyDefaultMargins(rewardBubble, timeText, messages, position);
                // The tap switches the card to the completed look at once and then reports the
                // parameter. The message's completion flag is not changed here, so a rebind shows
                // whatever getIsRewardComplete() returns.
                claimButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }

                        if (completedMark != null) {
                            completedMark.setVisibility(View.VISIBLE);
                            claimButton.setBackgroundResource(2131232596);
                            countText.setTextColor(ResourceUtil.getColor(2131099807));
                            countText.setAlpha(0.5f);
                            rewardIcon.setAlpha(0.5f);
                        }
                        if (listener != null) {
                            listener.onRewardClaim(param);
                        }
                    }
                });
            } catch (Exception e) {
                LOGGER.error("chat message reward error:{}", e.toString());
            }
        }
    }

    /**
     * System message row (view type 3).
     */
    public static class AcceptFriendViewHolder extends RecyclerView.ViewHolder {
        TextView bodyText;
        View protectTip;

        public AcceptFriendViewHolder(View itemView) {
            super(itemView);
            bodyText = itemView.findViewById(2131364905);
            protectTip = itemView.findViewById(2131364933);
        }

        public void bindAcceptFriend(OldConversationMessage message, CombinedConversationWrapper convWrapper) {
            // Type 37 in a text conversation returns before touching any view, so the row keeps
            // the visibility and text it had before.
            if (message.getMsgType() == 37 && convWrapper != null && convWrapper.isTextConversation()) {
                return;
            }

            // 1029 and 1030 collapse the whole row. Every other system message shows its body,
            // plus the protect tip when the wrapper asks for it, so convWrapper must be non-null
            // on this path.
            if (message.getMsgType() != 1029
                    && message.getMsgType() != 1030) {
                itemView.setVisibility(View.VISIBLE);
                bodyText.setVisibility(View.VISIBLE);
                bodyText.setText(message.getBody());
                protectTip.setVisibility(convWrapper.needShowProtectTip() ? View.VISIBLE : View.GONE);
                bodyText.setTextColor(ResourceUtil.getColor(2131099967));
            } else {
                itemView.setVisibility(View.GONE);
                bodyText.setVisibility(View.GONE);
                protectTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redirect card for msgType 65 (view type 7). The parameter must parse, since getBody is read
     * without a null check.
     */
    public static class RedirectMessageViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View titleBar;
        TextView bodyText;
        View bubble;
        TextView buttonText;
        TextView titleText;

        public RedirectMessageViewHolder(View itemView) {
            super(itemView);
            titleBar = itemView.findViewById(2131365250);
            buttonText = itemView.findViewById(2131364941);
            bodyText = itemView.findViewById(2131364940);
            titleText = itemView.findViewById(2131364943);
            timeText = itemView.findViewById(2131364942);
            bubble = itemView.findViewById(2131363413);
        }

        public void bindRedirect(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            final RichTextMessageParameter param = GsonConverter.fromJson(message.getParameter(), RichTextMessageParameter.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bodyText.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                bodyText.setText(Html.fromHtml(param.getBody()));
            }
            SpannableUtil.applyDefaultGemIcons(this.bodyText);
            SpannableUtil.applyPointsIcons(this.bodyText);
            titleText.setText(param.getTitle());
            titleText.setVisibility(TextUtils.isEmpty(param.getTitle()) ? View.GONE : View.VISIBLE);
            titleBar.setVisibility(TextUtils.isEmpty(param.getTitle()) ? View.GONE : View.VISIBLE);
            buttonText.setText(param.getBtnTitle());
            applyDefaultMargins(bubble, timeText, messages, position);
            // Only the button reacts to taps; the listener gets the parsed parameter to decide
            // where to go.
            buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onRedirectClick(param);
                    }
                }
            });
        }
    }

    /**
     * Card with a thumbnail for msgType 66 (view type 13). A tap anywhere on the card sends the
     * parameter to onRedirectClick.
     */
    public static class ThumbJumpMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView titleText;
        TextView bodyText;
        TextView timeText;
        View cardView;

        public ThumbJumpMessageViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(2131363410);
            thumbImage = itemView.findViewById(2131363084);
            bodyText = itemView.findViewById(2131364930);
            titleText = itemView.findViewById(2131364932);
            timeText = itemView.findViewById(2131364931);
        }

        public void bindThumbJump(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            final RichTextMessageParameter param = GsonConverter.fromJson(message.getParameter(), RichTextMessageParameter.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bodyText.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                bodyText.setText(Html.fromHtml(param.getBody()));
            }
            SpannableUtil.applyDefaultGemIcons(this.bodyText);
            SpannableUtil.applyPointsIcons(this.bodyText);
            titleText.setText(param.getTitle());
            Glide.with(CCApplication.getInstance()).load(param.getImageUrl()).centerCrop().into(thumbImage);
            applyDefaultMargins(cardView, timeText, messages, position);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onRedirectClick(param);
                    }
                }
            });
        }
    }

    /**
     * Banner card for msgTypes 67, 94 and 128 (view type 14). A parameter that fails to parse
     * leaves the row unbound.
     */
    public static class ImageJumpMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        TextView titleText;
        TextView bodyText;
        TextView timeText;
        TextView buttonText;
        View titleBar;
        View titleDivider;
        View cardView;

        public ImageJumpMessageViewHolder(View itemView) {
            super(itemView);
            titleBar = itemView.findViewById(2131365223);
            titleDivider = itemView.findViewById(2131365224);
            bodyText = itemView.findViewById(2131364925);
            buttonText = itemView.findViewById(2131364924);
            cardView = itemView.findViewById(2131363408);
            bannerImage = itemView.findViewById(2131364926);
            titleText = itemView.findViewById(2131364928);
            timeText = itemView.findViewById(2131364927);
        }

        public void bindImageJump(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            final RichTextMessageParameter param = GsonConverter.fromJson(message.getParameter(), RichTextMessageParameter.class);
            if (param == null) {
                return;
            }

            String title = param.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Server text can hold a literal backslash followed by n, which is turned into a
                // real line break here.
                titleText.setText(title.replace("\\n", "\n"));
                titleText.setVisibility(View.VISIBLE);
                titleDivider.setVisibility(View.VISIBLE);
            } else {
                titleText.setText("");
                titleText.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            }

            String body = param.getBody();
            if (!TextUtils.isEmpty(body)) {
                bodyText.setText(body.replace("\\n", "\n"));
                bodyText.setVisibility(View.VISIBLE);
                // titleBar's visibility follows the body, not the title; the title has its own
                // divider.
                titleBar.setVisibility(View.VISIBLE);
            } else {
                bodyText.setText("");
                bodyText.setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
            }
            SpannableUtil.applyDefaultGemIcons(this.titleText);
            SpannableUtil.applyDefaultGemIcons(this.bodyText);
            SpannableUtil.applyPointsIcons(this.titleText);
            SpannableUtil.applyPointsIcons(this.bodyText);

            // Banner width is the screen width minus two outer margins and two inner paddings, and
            // its height is 180/324 of that width. Example: if the subtractions leave 972 px, the
            // height is 972*180/324 = 540 px.
            int windowWidth = WindowUtil.getScreenWidth();
            int contentWidth = windowWidth - DensityUtil.dimenToPx(2131165350) * 2 - DensityUtil.dimenToPx(2131165349) * 2;
            int contentHeight = contentWidth * 180 / 324;
            MarginUtil.setSize(bannerImage, contentWidth, contentHeight);

            // The image is still requested when the URL is empty; only the view is hidden.
            if (TextUtils.isEmpty(param.getImageUrl())) {
                bannerImage.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
            }

            Glide.with(CCApplication.getInstance()).load(param.getImageUrl()).centerCrop().transform(new GlideRoundTransform(CCApplication.getInstance(), 10)).into(bannerImage);
            String redirectTitle = param.getBtnTitle();
            buttonText.setText(redirectTitle);
            buttonText.setVisibility(TextUtils.isEmpty(redirectTitle) ? View.GONE : View.VISIBLE);
            applyDefaultMargins(cardView, timeText, messages, position);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onRedirectClick(param);
                    }
                }
            });
        }
    }

    /**
     * Gift row from the other user (view type 9).
     */
    public static class ReceiveGiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView timeText;
        TextView bodyText;
        View bubble;

        public ReceiveGiftViewHolder(View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(2131363087);
            bodyText = itemView.findViewById(2131364936);
            timeText = itemView.findViewById(2131364937);
            bubble = itemView.findViewById(2131363412);
        }

        /**
         * Unlike the sent gift, the image is loaded without centre crop and its visibility is left
         * to the layout. isSend false marks the received side.
         */
        public void bindGift(List<OldConversationMessage> messages, int position, int marginType, Listener listener) {
            OldConversationMessage message = messages.get(position);
            bodyText.setText(message.getBody());
            if (!TextUtils.isEmpty(message.getParameter())) {
                ConversationGiftMessageParameter param = GsonConverter.fromJson(message.getParameter(), ConversationGiftMessageParameter.class);
                Glide.with(CCApplication.getInstance()).load(param.getImg()).into(giftImage);
                String giftId = param.getGiftId();
                giftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && !TextUtils.isEmpty(giftId)) {
                            listener.onGiftClick(giftId, false);
                        }
                    }
                });
            }
            applyMarginsWithType(bubble, timeText, messages, position, marginType);
        }
    }

    /**
     * HTML text row for msgType 70 (view type 15).
     */
    public static class HtmlTextMessageViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View bubble;
        TextView bodyText;

        public HtmlTextMessageViewHolder(View itemView) {
            super(itemView);
            bodyText = itemView.findViewById(2131364934);
            timeText = itemView.findViewById(2131364938);
            bubble = itemView.findViewById(2131363411);
        }

        public void bindHtmlText(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            final RichTextMessageParameter param = GsonConverter.fromJson(message.getParameter(), RichTextMessageParameter.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bodyText.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                bodyText.setText(Html.fromHtml(param.getBody()));
            }
            // Links go through BetterLinkMovementMethod. Returning true marks each link click as
            // handled once the URL has been reported.
            bodyText.setMovementMethod(BetterLinkMovementMethod.getInstance().setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                @Override
                public boolean onLinkClicked(TextView view, String url) {
                    if (listener != null) {
                        listener.onLinkClick(url);
                    }
                    return true;
                }
            }));
            applyDefaultMargins(bubble, timeText, messages, position);
        }
    }

    /**
     * Single-choice feedback card for msgType 71 (view type 16).
     */
    public static class CheckboxMessageViewHolder extends RecyclerView.ViewHolder {
        View bubble;
        RadioGroup optionGroup;
        DefaultBtnTextView submitButton;
        TextView descText;
        TextView titleText;
        TextView timeText;

        /**
         * Option picked since the last bind. It is cleared on every bind, and submit does nothing
         * while it is null.
         */
        private HollaTeamFeedbackItem selectedOption;

        public CheckboxMessageViewHolder(View itemView) {
            super(itemView);
            submitButton = itemView.findViewById(2131364911);
            optionGroup = itemView.findViewById(2131363982);
            bubble = itemView.findViewById(2131363403);
            descText = itemView.findViewById(2131364910);
            titleText = itemView.findViewById(2131364913);
            timeText = itemView.findViewById(2131364912);
        }

        /**
         * Rebuilds one RadioButton per option on each bind. An option whose value equals
         * getFeedbackSelected() is checked and marks the question answered, which disables every
         * option and shows the submitted label. Otherwise the options stay enabled until submit.
         */
        public void bindCheckbox(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            LOGGER.debug("setMessageInfo :{}", message);
            final HollaTeamCheckboxTextMessageParameter param = GsonConverter.fromJson(message.getParameter(), HollaTeamCheckboxTextMessageParameter.class);
            titleText.setText(param.getTitle());
            descText.setText(param.getDesc());
            final List<HollaTeamFeedbackItem> options = param.getOptionList();
            optionGroup.removeAllViews();
            boolean isAnswered = false;
            for (int i = 0; i < options.size(); ++i) {
                HollaTeamFeedbackItem option = options.get(i);
                RadioButton button = new RadioButton(CCApplication.getInstance());
                // ids start at 1 so the checked id maps back to option index + 1
                button.setId(i + 1);
                button.setText(option.getLabel());

                button.setTextSize(16);
                button.setTextColor(ResourceUtil.getColor(2131099969));
                button.setGravity(Gravity.CENTER_VERTICAL);
                button.setButtonDrawable(null);
                button.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(2131232741), null, null, null);
                button.setCompoundDrawablePadding(DensityUtil.dpToPx(8));

                if (option.getValue().equals(message.getFeedbackSelected())) {
                    isAnswered = true;
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dpToPx(8);
                params.bottomMargin = DensityUtil.dpToPx(8);
                optionGroup.addView(button, params);
            }

            for (int i = 0; i < optionGroup.getChildCount(); ++i) {
                optionGroup.getChildAt(i).setEnabled(!isAnswered);
            }

            this.submitButton.setText(ResourceUtil.getString(isAnswered ? 2132019113 : 2132019099));
            selectedOption = null;
            // The change listener is installed after the buttons are built and checked, and maps
            // the checked id back to an option index. Example: the second option has id 2 and
            // resolves to options.get(1).
            optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectedOption = options.get(checkedId - 1);
                    submitButton.setText(ResourceUtil.getString(2132019112));
                }
            });
            applyDefaultMargins(bubble, timeText, messages, position);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    // A tap with no selection does nothing. After sending, the button stops
                    // responding and the options lock on this row only; the next bind rebuilds
                    // them from the message data.
                    if (listener != null && selectedOption != null) {
                        submitButton.setClickable(false);
                        submitButton.setText(ResourceUtil.getString(2132019113));
                        for (int i = 0; i < optionGroup.getChildCount(); ++i) {
                            optionGroup.getChildAt(i).setEnabled(false);
                        }
                        listener.onCheckboxSubmit(selectedOption, param.getqSign());
                    }
                }
            });
        }
    }

    /**
     * Gender-verification card for msgType 58 (view type 6).
     */
    public static class GenderVerifyViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View bubble;
        TextView actionButton;
        View actionContainer;
        TextView bodyText;
        TextView titleText;

        public GenderVerifyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(2131364947);
            actionButton = itemView.findViewById(2131364916);
            actionContainer = itemView.findViewById(2131363405);
            titleText = itemView.findViewById(2131364917);
            bodyText = itemView.findViewById(2131364915);
            bubble = itemView.findViewById(2131363404);
        }

        public void bindGenderVerify(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            final String parameter = message.getParameter();
            if (!TextUtils.isEmpty(parameter)) {
                HollaTeamGenderVerifyMessageParameter param = GsonConverter.fromJson(parameter, HollaTeamGenderVerifyMessageParameter.class);
                titleText.setText(param.getTitle());
            }
            bodyText.setText(message.getBody());
            applyDefaultMargins(bubble, timeText, messages, position);
            LOGGER.debug("GenderVerifyViewHolder :{}",message.getGenderVerifyStatus());
            // Status 0 is the only clickable state. 1, 2 and 3 dim the action and clear its
            // listener. Any other value leaves the text, alpha and listener from the previous
            // bind.
            switch (message.getGenderVerifyStatus()) {
                case 0:
                    actionButton.setText(2132018929);
                    actionContainer.setAlpha(1f);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGenderVerifyClick(message);
                            }
                        }
                    });
                    break;
                case 1:
                    actionButton.setText(2132019008);
                    actionContainer.setAlpha(0.5f);
                    actionButton.setOnClickListener(null);
                    break;
                case 2:
                    actionButton.setText(2132019168);
                    actionContainer.setAlpha(0.5f);
                    actionButton.setOnClickListener(null);
                    break;
                case 3:
                    actionButton.setText(2132017471);
                    actionContainer.setAlpha(0.5f);
                    actionButton.setOnClickListener(null);
                    break;
            }
        }
    }

    /**
     * Fallback row for view types 0 and 4 and any code onCreateViewHolder does not list.
     */
    public static class UpdateMessageViewHolder extends RecyclerView.ViewHolder {
        View bubble;
        TextView timeText;
        TextView bodyText;

        public UpdateMessageViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(2131364957);
            bodyText = itemView.findViewById(2131364956);
            bubble = itemView.findViewById(2131363417);
        }

        public void bindUpdate(List<OldConversationMessage> messages, int position, int marginType, Listener listener) {
            OldConversationMessage message = messages.get(position);
            // 39 and 52 are hidden by making the whole item GONE. The visible branch makes it
            // visible again, for recycled rows.
            if (message.getMsgType() == 39 || message.getMsgType() == 52) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                bodyText.setText(message.getBody());
                // time 4 picks the update-row spacing in applyMargins.
                applyMargins(bubble, timeText, messages, position, marginType, 4);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUpdateClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Event card for msgType 131 (view type 17). A parameter that fails to parse leaves the row
     * unbound.
     */
    public static class EventTemplateMessageViewHolder extends RecyclerView.ViewHolder {
        View completedMark;
        ImageView bannerImage;
        TextView dateText;
        TextView bodyText;
        View titleDivider;
        TextView titleText;
        View cardBubble;
        View actionButton;
        TextView actionText;
        TextView timeText;

        public EventTemplateMessageViewHolder(View itemView) {
            super(itemView);
            completedMark = itemView.findViewById(2131363082);
            actionText = itemView.findViewById(2131364918);
            actionButton = itemView.findViewById(2131363406);
            bannerImage = itemView.findViewById(2131364920);
            bodyText = itemView.findViewById(2131364919);
            titleDivider = itemView.findViewById(2131365211);
            dateText = itemView.findViewById(2131364921);
            titleText = itemView.findViewById(2131364923);
            cardBubble = itemView.findViewById(2131363407);
            timeText = itemView.findViewById(2131364922);
        }

        public void bind(List<OldConversationMessage> messages, int position, Listener listener) {
            final OldConversationMessage message = messages.get(position);
            final EventTemplateParameter param = GsonConverter.fromJson(message.getParameter(), EventTemplateParameter.class);
            if (param == null) {
                return;
            }

            titleText.setText(param.getTitle());
            titleText.setVisibility(TextUtils.isEmpty(param.getTitle()) ? View.GONE : View.VISIBLE);
            titleDivider.setVisibility(TextUtils.isEmpty(param.getTitle()) ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(param.getBody())) {
                bodyText.setVisibility(View.GONE);
            } else {
                bodyText.setVisibility(View.VISIBLE);
                bodyText.setText(param.getBody());
                SpannableUtil.applyDefaultGemIcons(this.bodyText);
                SpannableUtil.applyPointsIcons(this.bodyText);
                bodyText.setMovementMethod(BetterLinkMovementMethod.getInstance().setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public boolean onLinkClicked(TextView view, String url) {
                        if (listener != null) {
                            listener.onLinkClick(url);
                        }
                        return true;
                    }
                }));
            }

            // The date line needs both timestamps to be positive; otherwise it is hidden.
            if (param.getStartAt() > 0 && param.getEndAt() > 0) {
                String startDate = TimeUtil.formatDateRange(param.getStartAt());
                String endDate = TimeUtil.formatDateRange(param.getEndAt());
                String formattedDateRange = startDate + " ~ " + endDate;
                dateText.setText(formattedDateRange);
                dateText.setVisibility(View.VISIBLE);
            } else {
                dateText.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(param.getImageUrl())) {
                bannerImage.setVisibility(View.GONE);
            } else {
                // Same banner sizing as ImageJumpMessageViewHolder: height is 180/324 of the
                // content width.
                int windowWidth = WindowUtil.getScreenWidth();
                int contentWidth = windowWidth - DensityUtil.dimenToPx(2131165350) * 2 - DensityUtil.dimenToPx(2131165349) * 2;
                int contentHeight = contentWidth * 180 / 324;
                MarginUtil.setSize(bannerImage, contentWidth, contentHeight);
                Glide.with(CCApplication.getInstance()).load(param.getImageUrl()).centerCrop().into(bannerImage);
                bannerImage.setVisibility(View.VISIBLE);
            }

            String redirectTitle = param.getBtnTitle();
            if (TextUtils.isEmpty(redirectTitle)) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionText.setText(redirectTitle);
                SpannableUtil.applyDefaultGemIcons(this.actionText);
                SpannableUtil.applyPointsIcons(this.actionText);
                // The old click listener is cleared before bindAction, which may set a new one or
                // leave none.
                actionButton.setOnClickListener(null);
                bindAction(param, listener);
                actionButton.setVisibility(View.VISIBLE);
            }

            applyDefaultMargins(cardBubble, timeText, messages, position);
        }

        /**
         * Picks the action button's look from getReclaimStatus(). 1 is done, with the completed
         * mark and no click. 2 is dimmed and shows a toast on tap. Any other value is active.
         */
        private void bindAction(EventTemplateParameter param, Listener listener) {
            switch (param.getReclaimStatus()) {
                case 1:
                    actionButton.setBackgroundResource(2131232596);
                    actionButton.setAlpha(1.0f);
                    actionButton.setOnClickListener(null);
                    completedMark.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    actionButton.setBackgroundResource(2131232596);
                    actionButton.setAlpha(0.5f);
                    completedMark.setVisibility(View.GONE);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isDoubleClick()) {
                                return;
                            }

                            ToastUtils.showToast(2132017945);
                        }
                    });
                    break;
                default:
                    actionButton.setBackgroundResource(2131231420);
                    actionButton.setAlpha(1.0f);
                    completedMark.setVisibility(View.GONE);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The active button acts only for jump or reward parameters. A reward
                            // first sets status 1 and rebinds, so the button shows the done look
                            // before the listener runs; a jump keeps the active look.
                            if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                                if (param.isJumpType() || param.isRewardType()) {
                                    if (param.isRewardType()) {
                                        param.setReclaimStatus(1);
                                        bindAction(param, listener);
                                    }
                                    listener.onEventAction(param);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Add-friend notice for msgTypes 140 and 163 (view type 18).
     */
    public static class TextMatchAddFriendMessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView bodyText;

        public TextMatchAddFriendMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(2131363215);
            bodyText = itemView.findViewById(2131364425);
        }

        /**
         * A null wrapper skips the row entirely. The parameter must parse, because isMutual is
         * read without a check.
         */
        public void bindAddFriend(List<OldConversationMessage> messages, int position, CombinedConversationWrapper convWrapper) {
            if (convWrapper == null) {
                return;
            }
            OldConversationMessage message = messages.get(position);
            long currentUserId = message.getCurrentUserId();
            long senderUid = message.getSenderUid();
            AddFriendMessageParameter param = GsonConverter.fromJson(message.getParameter(), AddFriendMessageParameter.class);
            String text;
            // Mutual wins over the sender check. Otherwise the text depends on whether the current
            // user sent the message, and both strings for the other cases name the relation user.
            if (param.isMutual()) {
                text = ResourceUtil.getFormattedString(2132017700, convWrapper.getRelationUser().getAvailableName());
            } else if (currentUserId == senderUid) {
                text = ResourceUtil.getString(2132017703);
            } else {
                text = ResourceUtil.getFormattedString(2132017702, convWrapper.getRelationUser().getAvailableName());
            }
            bodyText.setText(text);
            // No time label is passed, so applyMargins only sets the outer margins.
            applyDefaultMargins(container, null, messages, position);
        }
    }

    /**
     * Conversation-recover notice for msgType 143 (view type 19).
     */
    public static class TextMatchRecoverConvoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView bodyText;

        public TextMatchRecoverConvoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(2131363401);
            bodyText = itemView.findViewById(2131364904);
        }

        public void bindRecover(List<OldConversationMessage> messages, int position, String recipientGender) {
            OldConversationMessage message = messages.get(position);
            long currentUserId = message.getCurrentUserId();
            long senderUid = message.getSenderUid();
            // For the current user's own message the text depends on the recipient's gender. A
            // value other than F or M sets nothing, so the text from the layout or a previous bind
            // stays.
            if (senderUid == currentUserId) {
                if ("F".equals(recipientGender)) {
                    bodyText.setText(2132019363);
                } else if ("M".equals(recipientGender)) {
                    bodyText.setText(2132019364);
                }
            } else {
                bodyText.setText(message.getBody());
            }
            applyDefaultMargins(container, null, messages, position);
        }
    }

    /**
     * Unlock notice for msgType 152 (view type 20).
     */
    public static class TextMatchUnlcokConvoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;

        public TextMatchUnlcokConvoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(2131364118);
            // The animation is attached at creation, not at bind, and pendingAnimation is cleared
            // at once. So only one newly created row animates, and a recycled row never plays it
            // again.
            if (pendingAnimation) {
                Animation anim = AnimationUtils.loadAnimation(itemView.getContext(), 2130772019);
                container.setAnimation(anim);
                pendingAnimation = false;
            }
        }

        public void bindUnlock(List<OldConversationMessage> messages, int position) {
            applyDefaultMargins(container, null, messages, position);
        }
    }

    /**
     * Image message row (view type 21) for both sides. Sent rows also show upload state with a
     * shrinking overlay.
     */
    public static class MediaMessageViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView mediaImage;
        View readMark;
        View sendingMark;
        View loadingOverlay;
        View failedIcon;
        View statusView;
        TextView timeText;
        View imageContainer;
        View uploadIndicator;
        View bubble;
        /**
         * override(Integer.MIN_VALUE) is Glide's Target.SIZE_ORIGINAL, so the image is decoded at
         * its source size in ARGB_8888. The disk cache keeps both the original and the transformed
         * data.
         */
        private RequestOptions imageOptions = (new RequestOptions()).format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.ALL);
        private ValueAnimator progressAnimator;
        /**
         * Remember what updateSendStatus last drew, so repeated calls for the same message and
         * status do not restart the animation.
         */
        private int lastSendStatus = 0;
        private OldConversationMessage lastMessage;

        public MediaMessageViewHolder(View view) {
            super(view);
            readMark = view.findViewById(2131363088);
            sendingMark = view.findViewById(2131363089);
            loadingOverlay = view.findViewById(2131363516);
            imageContainer = view.findViewById(2131365249);
            mediaImage = view.findViewById(2131363083);
            bubble = view.findViewById(2131363409);
            timeText = view.findViewById(2131364929);
            failedIcon = view.findViewById(2131363086);
            statusView = view.findViewById(2131363517);
            uploadIndicator = view.findViewById(2131364070);
        }

        /**
         * The parameter is a JSON list, and only its first entry is shown. A zero width or height
         * returns before the aspect maths, which divides by both. The scaled size replaces the
         * original in the parameter, which is then stored on the message for updateMessage to
         * read.
         */
        public void bindMedia(List<OldConversationMessage> messages, int position, Listener listener) {
            OldConversationMessage message = messages.get(position);
            if (message == null || TextUtils.isEmpty(message.getParameter())) {
                return;
            }
            Type type = new TypeToken<List<MediaMessageParameter>>(){}.getType();
            List<MediaMessageParameter> params = (List<MediaMessageParameter>) GsonConverter.fromJsonType(message.getParameter(), type);
            if (ListUtil.isEmpty(params)) {
                return;
            }
            MediaMessageParameter param = params.get(0);
            if (param == null || param.getWidth() == 0 || param.getHeight() == 0) {
                return;
            }
            int bubbleWidth;
            int bubbleHeight;
            // Example: an 800 by 1600 image is portrait, so the height takes the longer-side
            // dimension M and the width is M*800/1600 = M/2, raised to the minimum if smaller.
            if (param.getWidth() > param.getHeight()) {
                bubbleWidth = DensityUtil.dimenToPx(2131165346);
                bubbleHeight = bubbleWidth * param.getHeight() / param.getWidth();
                if (bubbleHeight < DensityUtil.dimenToPx(2131165347)) {
                    bubbleHeight = DensityUtil.dimenToPx(2131165347);
                }
            } else {
                bubbleHeight = DensityUtil.dimenToPx(2131165346);
                bubbleWidth = bubbleHeight * param.getWidth() / param.getHeight();
                if (bubbleWidth < DensityUtil.dimenToPx(2131165347)) {
                    bubbleWidth = DensityUtil.dimenToPx(2131165347);
                }
            }
            param.setWidth(bubbleWidth);
            param.setHeight(bubbleHeight);

            message.setMediaMessageParameter(param);

            MarginUtil.setSize(mediaImage, bubbleWidth, bubbleHeight);
            MarginUtil.setSize(imageContainer, bubbleWidth, bubbleHeight);

            // The thumbnail is preferred, and the full URL is used only when no thumbnail is
            // given.
            String url = TextUtils.isEmpty(param.getThumbnail()) ? param.getFullUrl() : param.getThumbnail();

            // setResource is empty, so the loaded drawable reaches the view only through
            // onResourceReady. The loading overlay appears only for messages from the other user,
            // and is hidden on success or failure.
            Glide.with(CCApplication.getInstance()).load(url).apply(imageOptions)
                    .placeholder(2131099981).into(new ImageViewTarget<Drawable>(mediaImage) {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            if (message.getSenderUid() != message.getCurrentUserId()) {
                                if (loadingOverlay != null) {
                                    loadingOverlay.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (loadingOverlay != null) {
                                loadingOverlay.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void setResource(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            if (loadingOverlay != null && mediaImage != null) {
                                loadingOverlay.setVisibility(View.GONE);
                                mediaImage.setImageDrawable(resource);
                            }
                        }
                    });

            // Sent rows align to the end and show upload state. Received rows align to the start;
            // any upload animation left over from a recycled sent row is cancelled and its views
            // hidden.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) bubble.getLayoutParams();
            if (message.getSenderUid() == message.getCurrentUserId()) {
                updateSendStatus(message, bubbleHeight, listener);
                params1.gravity = Gravity.END;
            } else {
                params1.gravity = Gravity.START;

                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                imageContainer.setVisibility(View.GONE);
                uploadIndicator.setVisibility(View.GONE);
            }
            bubble.setLayoutParams(params1);
            bubble.setVisibility(View.VISIBLE);
            applyDefaultMargins(bubble, timeText, messages, position);

            // A tap hands the image view and the message to the listener, for example to open the
            // image from that view.
            mediaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onMediaClick(MediaMessageViewHolder.this.mediaImage, message);
                    }
                }
            });
        }

        /**
         * Repeated calls for the same message with the same status only hide the read and sending marks and then
         * return, so the shrinking animation is not restarted. Status 1 animates, 2 shows the
         * failed icon with resend (emojiId 0), anything else hides all upload views.
         */
        public void updateSendStatus(OldConversationMessage message, int height, Listener listener) {
            LOGGER.debug("showSendStatusContent :{}, old:{}", message.getSendStatus(), lastSendStatus);
            if (statusView == null) {
                return;
            }

            readMark.setVisibility(View.GONE);
            sendingMark.setVisibility(View.GONE);
            if (message.getSendStatus() == lastSendStatus && message.equals(lastMessage)) {
                return;
            }

            lastSendStatus = message.getSendStatus();
            lastMessage = message;
            if (lastSendStatus == 1) {
                // sending: shrink the upload overlay
                statusView.setVisibility(View.VISIBLE);
                failedIcon.setVisibility(View.GONE);
                uploadIndicator.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.VISIBLE);
                // Example: a 400 px bubble animates the container height from 400 to 100 over one
                // second, slowing toward the end.
                progressAnimator = ValueAnimator.ofInt(height, (int) (height * 0.25));
                progressAnimator.setDuration(1000);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (imageContainer == null) {
                            return;
                        }

                        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                        // The layout params are read again on each frame and written back so the
                        // new height takes effect.
                        layoutParams.height = (int) animation.getAnimatedValue();
                        imageContainer.setLayoutParams(layoutParams);
                    }
                });
                progressAnimator.start();
            } else if (lastSendStatus == 2) {
                // failed
                statusView.setVisibility(View.GONE);
                failedIcon.setVisibility(View.VISIBLE);
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }

                failedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResendClick(message, 0);
                        }
                    }
                });

                uploadIndicator.setVisibility(View.VISIBLE);
                // In the failed state the container's top margin is set to the full height passed
                // in, and the container stays visible.
                MarginUtil.setTopMargin(imageContainer, height);
                imageContainer.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
                failedIcon.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                uploadIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like card for msgType 162 (view type 22).
     */
    public static class SuperConvFriendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout likeContainer;
        LinearLayout timeContainer;
        TextView likeButton;
        TextView titleText;

        public SuperConvFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            likeContainer = itemView.findViewById(2131363217);
            timeContainer = itemView.findViewById(2131363444);
            likeButton = itemView.findViewById(2131365031);
            titleText = itemView.findViewById(2131365030);
        }

        /**
         * multiLike and liked share the highlighted colour with different text. Any other status,
         * isLiked and empty included, uses the default colour.
         */
        public void bindLikeState(LikeStatus likeStatus, CombinedConversationWrapper convWrapper, Listener listener) {
            if (likeButton == null || convWrapper == null) {
                return;
            }

            int colorId;
            int textRes;
            if (LikeStatus.multiLike.equals(likeStatus)) {
                colorId = 2131099810;
                textRes = 2132017705;
            } else if (LikeStatus.liked.equals(likeStatus)) {
                colorId = 2131099810;
                textRes = 2132019101;
            } else {
                colorId = 2131100791;
                textRes = 2132017698;
            }

            likeButton.setTextColor(ResourceUtil.getColor(colorId));
            likeButton.setText(textRes);

            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    // Only empty and isLiked react: empty moves to liked and isLiked to multiLike.
                    // The row redraws with the new status, which also installs a click handler for
                    // that status, before the listener is told.
                    if (LikeStatus.empty.equals(likeStatus)) {
                        bindLikeState(LikeStatus.liked, convWrapper, listener);
                        listener.onLikeClick();
                    } else if (LikeStatus.isLiked.equals(likeStatus)) {
                        bindLikeState(LikeStatus.multiLike, convWrapper, listener);
                        listener.onLikeClick();
                    }
                }
            });
        }

        /**
         * Needs the wrapper's conversation and its user. The like status comes from that user, and
         * margins go on the time container with no time label.
         */
        public void bind(List<OldConversationMessage> messages, int position, CombinedConversationWrapper convWrapper, Listener listener) {
            if (convWrapper == null || convWrapper.getConversation() == null
                    || convWrapper.getConversation().getUser() == null) {

                return;
            }
            bindLikeState(convWrapper.getConversation().getUser().getLikeStatus(), convWrapper, listener);
            applyDefaultMargins(timeContainer, null, messages, position);
        }
    }

    /**
     * Unlock notice for msgType -101 (view type 23). It binds only when the wrapper has a
     * conversation user.
     */
    public static class UnlockPcgConvViewHolder extends RecyclerView.ViewHolder {
        TextView bodyText;

        public UnlockPcgConvViewHolder(@NonNull View itemView) {
            super(itemView);
            bodyText = itemView.findViewById(2131364914);
        }

        public void bindPcg(List<OldConversationMessage> messages, int position, CombinedConversationWrapper convWrapper) {
            if (convWrapper == null || convWrapper.getConversation() == null
                    || convWrapper.getConversation().getUser() == null) {

                return;
            }
            OldConversationMessage message = messages.get(position);
            // The body replaces the layout text only when it is non-empty.
            if (message != null && message.getBody() != null && !TextUtils.isEmpty(message.getBody())) {
                bodyText.setText(message.getBody());
            }
        }
    }

    /**
     * Ask-gift card for msgType 10002 when getGlobal() is false (view type 24).
     */
    public static class AskGiftViewHolder extends RecyclerView.ViewHolder {
        TextView bodyText;
        TextView timeText;
        TextView sendButton;
        TextView priceText;
        ImageView giftImage;
        View bubble;

        public AskGiftViewHolder(View itemView) {
            super(itemView);
            sendButton = itemView.findViewById(2131364908);
            priceText = itemView.findViewById(2131364907);
            giftImage = itemView.findViewById(2131363080);
            bodyText = itemView.findViewById(2131364906);
            timeText = itemView.findViewById(2131364909);
            bubble = itemView.findViewById(2131363402);
        }

        /**
         * The body is always the fixed string. Price, icon and send tap arrive asynchronously from
         * GiftDataHelper, and Integer.parseInt runs only when StringUtil.isNumeric(giftId) returns true.
         * On error or a null gift they stay as before.
         */
        public void bindAskGift(List<OldConversationMessage> messages, int position, int marginType, Listener listener) {
            OldConversationMessage message = messages.get(position);
            bodyText.setText(ResourceUtil.getString(2132018924));
            if (!TextUtils.isEmpty(message.getParameter())) {
                ConversationGiftMessageParameter param = GsonConverter.fromJson(message.getParameter(), ConversationGiftMessageParameter.class);
                String giftId = param.getGiftId();
                if (StringUtil.isNumeric(giftId)) {
                    GiftDataHelper.getInstance().getGiftItem(Integer.parseInt(giftId), message.getMessageId(), new GiftDataHelper.GetGiftItemCallback() {
                        @Override
                        public void onGiftItem(Gift gift, String localMessageId) {
                            if (gift == null) {
                                return;
                            }

                            // A result whose localMessageId differs from this message's id is
                            // dropped.
                            if (!message.getMessageId().equals(localMessageId)) {
                                return;
                            }

                            priceText.setText(String.valueOf(gift.getPrice()));
                            try {
                                // A Glide failure here is swallowed, so the send button below
                                // still gets its handler.
                                Glide.with(CCApplication.getInstance()).load(gift.getIcon()).into(giftImage);
                            } catch (Exception e) {
                                // icon loading failure is ignored
                            }

                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null && gift != null) {
                                        listener.onAskGiftClick(gift);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }
            }

            applyMarginsWithType(bubble, timeText, messages, position, marginType);
        }
    }

    /**
     * Callbacks the holders raise for taps and playback. Each holder receives the adapter's
     * listener at bind time and passes the message or parameter it was bound with.
     */
    public interface Listener {
        /**
         * isSend is true from the sent gift row and false from the received one.
         */
        void onGiftClick(String id, boolean isSend);

        void onCheckboxSubmit(HollaTeamFeedbackItem hollaTeamFeedbackItem, String id);

        void onRewardClaim(HollaTeamRewardMessageParameter parameter);

        void onRedirectClick(RichTextMessageParameter parameter);

        void onLinkClick(String url);

        /**
         * emojiId is -1 for plain text, the sticker id for an emoji row, and 0 from the media row.
         */
        void onResendClick(OldConversationMessage conversationMessage, int emojiId);

        /**
         * isSend is true from the sent text row and false from the received one.
         */
        void onTranslateClick(OldConversationMessage conversationMessage, boolean isSend);

        void onUpdateClick();

        void onEventAction(EventTemplateParameter param);

        void onGenderVerifyClick(OldConversationMessage message);

        void onMediaClick(View mediaImage, OldConversationMessage message);

        void onAnswerSelect(OldConversationMessage message, SubmitAnswerRequest request);

        void onAudioClick(OldConversationMessage message);

        void onAskGiftClick(Gift gift);

        /**
         * position is the adapter position the receive row was bound with.
         */
        void onAudioPlay(OldConversationMessage message, boolean isPlay, MessageAudioPlayerLayout player, int position);

        void onLikeClick();
    }

    /**
     * Pair of decorators for the sent and received text rows. Either may be null, and the matching
     * applyDecorator then does nothing.
     */
    public static class Param {
        UserChatDecorator sendDecorator;
        UserChatDecorator receiveDecorator;

        public Param(UserChatDecorator sendDecorator, UserChatDecorator receiveDecorator) {
            this.sendDecorator = sendDecorator;
            this.receiveDecorator = receiveDecorator;
        }
    }
}
