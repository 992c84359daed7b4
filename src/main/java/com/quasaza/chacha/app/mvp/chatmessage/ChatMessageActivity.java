/*
 * Runs the one-to-one chat screen, opened either with an existing conversation or with a match
 * user, each passed as a JSON intent extra. onCreate builds the view bindings, reads the extras
 * and creates a presenter, then dialog and view helpers that share it; the presenter drives the
 * screen back through the many View methods below (show messages, dialogs, the store, video
 * calls). resolveChatStatus derives chatStatus from which of conversationWrapper and oldMatchUser
 * is set, and that status picks the layout in showConversationInfo. currentLikeStatus and
 * strangerInputLimited together decide whether input is disabled, while keyboardShown and
 * emojiPanelShown decide how far the input bar is lifted.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppInfoEvent;
import com.quasaza.chacha.app.data.AppInfoEventResponse;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.Media;
import com.quasaza.chacha.app.data.MediaLink;
import com.quasaza.chacha.app.data.MessagePhoto;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamRewardMessageParameter;
import com.quasaza.chacha.app.data.parameter.MediaChatParameter;
import com.quasaza.chacha.app.data.parameter.RichTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.data.request.SubmitAnswerRequest;
import com.quasaza.chacha.app.data.response.AddFriendInConversationResponse;
import com.quasaza.chacha.app.event.FriendStatusChangeEvent;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.SecretMediaHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.block.BaseBlockDialog;
import com.quasaza.chacha.app.modules.block.BaseReportAndBlockDialog;
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog;
import com.quasaza.chacha.app.modules.report.CommonImReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.mvp.about.MediaLinkAdapter;
import com.quasaza.chacha.app.mvp.chat.dialog.ChatUnmatchDialog;
import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.ChatPaidPicVideoDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.MoreOptionDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.SuperMsgCoinDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.SuperMsgGiftDialog;
import com.quasaza.chacha.app.mvp.chatmessage.helper.AudioPlayerHelp;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ChatMessageDialogHelper;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ChatMessageViewHelper;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.mvp.chatmessage.listener.ChatMessagePermissionListener;
import com.quasaza.chacha.app.mvp.chatmessage.listener.ChatMessageStorageListener;
import com.quasaza.chacha.app.mvp.chatmessage.view.VideoPermissionView;
import com.quasaza.chacha.app.mvp.common.BaseStorageAgoraActivity;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.view.ConversationPhotoGalleryDialog;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.FileUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ImageUtil;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.ViewUtils;
import com.quasaza.chacha.app.util.business.UserChatStatus;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.keyboard.SoftKeyboardGlobal;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.MessageAudioPlayerLayout;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.quasaza.chacha.databinding.ActChatMessageBinding;
import com.quasaza.chacha.databinding.ChatMessageRootViewInActChatBinding;
import com.quasaza.chacha.databinding.LayoutActChatInputBarBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the presenter's View contract, so most public overrides are entry points called by
 * ChatMessagePresenter rather than by the UI. Base-class hooks such as requestCallPermissions,
 * requestStoragePermission, openUrl and showIconToast come from the parent activity.
 */
@NBSInstrumented
public class ChatMessageActivity extends BaseStorageAgoraActivity implements ChatMessageContract.View {
    private static final Logger logger = LoggerFactory.getLogger(ChatMessageActivity.class.getSimpleName());
    private ChatMessageAdapter messageAdapter;
    private Dialog loadingDialog;
    private ChatMessageViewHelper viewHelper;

    private ChatMessageDialogHelper dialogHelper;

    private View matchStatusLayout;
    private View headerView;
    private TextView matchStatusText;
    /**
     * Set from the soft keyboard height callback (true when the reported height is above 0) and
     * from the return value of showSoftInput in showKeyboard. Several actions read it to decide
     * whether the keyboard must be hidden first, and setLoadMoreEnabled reads it to decide whether
     * the input bar may drop back down.
     */
    private boolean keyboardShown;
    /**
     * True from onSaveInstanceState until the next onResume; the presenter reads it through
     * isInstanceStateSaved.
     */
    private boolean stateSaved;
    /**
     * Official team avatars load without a placeholder, while peer avatars use the one below.
     */
    private RequestOptions officialAvatarOptions = new RequestOptions().dontAnimate().centerCrop();
    private RequestOptions avatarOptions = new RequestOptions().dontAnimate().centerCrop().placeholder(2131231858);
    private ChatMessageContract.Presenter presenter;
    private String faqUrl;
    /**
     * Maps a media sid to its unlocked URL. It is handed to the adapter in initChatList and filled
     * later by the paid media dialog and by showUserBlocked; each fill is followed by
     * notifyDataSetChanged so rows can show the unlocked media.
     */
    HashMap<String, String> secretMediaUrls = new HashMap();
    /**
     * Set false in onCreate and true only by showChatDisabled. While it is true, every keyboard
     * height change shrinks the match header to 0.7 instead of restoring it.
     */
    private boolean headerShrunk;
    /**
     * Peer user id. It stays 0 when neither extra is present; when both are present, the match
     * user's uid wins because it is parsed second.
     */
    private long peerUid;
    /**
     * Intent flag that opens the video permission flow once, in showUserProfile, after which it is
     * cleared.
     */
    private boolean directCall;
    /**
     * Defaults to true; it is ANDed into showMoreButton, so false hides the title's more button
     * for every account type.
     */
    private boolean showMenu;
    private boolean enteredFromList;
    private CombinedConversationWrapper conversationWrapper;
    private OldMatchUser oldMatchUser;
    private UserChatStatus chatStatus;
    private LikeStatus currentLikeStatus;
    private boolean showMoreButton;
    private boolean emojiPanelShown;
    /**
     * Conversation kept when setConversationPinned could not start a call because permissions were
     * missing; startPendingVideoCall replays it.
     */
    private CombinedConversationWrapper pendingCallConversation;
    /**
     * Read by the layout manager's canScrollVertically override in initChatList, so false freezes
     * vertical scrolling of the message list.
     */
    private boolean listScrollEnabled = true;
    private boolean isVcpOfficial;
    /**
     * Copied from app config in showConversationInfo; updateGiftButton shows the image button only
     * when this is true.
     */
    private boolean imPictureEnabled;
    /**
     * True when the screen was showing a match user and then receives a conversation;
     * updateConversationUi then hides the image button for this chat.
     */
    private boolean convertedFromMatch;
    private MediaLinkAdapter mediaLinkAdapter;
    private ActChatMessageBinding binding;
    private LayoutActChatInputBarBinding inputBarBinding;
    private ChatMessageRootViewInActChatBinding rootBinding;
    private boolean isGreeting;
    private boolean hideLiveEntry;
    /**
     * Null until the presenter calls setSendButtonEnabled; updateInputState does nothing while it
     * or currentLikeStatus is unknown.
     */
    private Boolean strangerInputLimited;
    /**
     * Derived in updateInputState. When true, the emoji, image, gift and edit entry points show a
     * toast instead of acting.
     */
    private boolean inputDisabled;
    /**
     * Set by updateMatchPlusState. requestVideoPermission checks the friend requirement before the
     * Match Plus requirement.
     */
    private boolean videoNeedsFriend;
    private boolean videoNeedsMatchPlus;
    /**
     * Coupon from the intent, given to the presenter at creation and cleared after a call starts
     * with it.
     */
    private CallCouponTicket callCouponTicket;
    private LinearLayoutManager layoutManager;
    private SmartRecyclerAdapter smartAdapter;
    /**
     * Item view of the audio message currently playing, kept so it can be stopped when another
     * position starts.
     */
    private MessageAudioPlayerLayout playingAudioLayout;
    private AudioPlayerHelp audioPlayer;
    /**
     * currentAudioUrl and currentAudioPosition identify the last source given to the player;
     * playAudio resumes instead of restarting when both match.
     */
    private String currentAudioUrl = "";
    private int currentAudioPosition = -1;
    /**
     * True during the 3-second multiLike tip, so a further multiLike update does not hide the tip
     * early.
     */
    private boolean likeTipShowing = false;

    /**
     * 软键盘事件回调
     */
    private SoftKeyboardGlobal.SoftKeyboardCallback keyboardCallback = new SoftKeyboardGlobal.SoftKeyboardCallback() {
        // Keyboard height reports can arrive after the activity is finishing, so those reports are
        // dropped.
        @Override
        public void onHeightChanged(int height) {
            if (ActivityUtil.isActivityInvalid(ChatMessageActivity.this)) {
                return;
            }

            onKeyboardHeightChanged(height);
        }

        @Override
        public void onOpened(int height) {

        }

        @Override
        public void onClose() {

        }
    };


    /**
     * Adapter callbacks for row actions, built in initChatList.
     */
    private ChatMessageAdapter.Listener messageListener;

    /**
     * -1 means no audio row has played yet; switchAudioPlayer updates it together with
     * playingAudioLayout.
     */
    private int playingAudioPosition = -1;
    /**
     * Callbacks from the peer preview card that showNearbyCard inflates into the card panel.
     */
    private PreviewCardViewHolder.PreviewCardCallbackAdapter previewCardCallback = new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
        @Override
        public void onCardUpdated(NearbyCardUser user) {
            // canEnterRoom is cleared before the join and set back in the completion lambda, so
            // taps made while a join is in flight are ignored.
            if (DoubleClickUtil.isDoubleClick() || !canEnterRoom) {
                return;
            }
            canEnterRoom = false;
            RoomConfigProxy.INSTANCE.joinPublicRoom(ChatMessageActivity.this, user.getPublicMatchLiveId(), false, user.getUid(), user.getFirstName(), user.getMiniAvatar(), user.getNationCode(), null, null,
                    com.apkfuns.publicroomlibrary.AppConstant.EnterRoomSource.CONVO, entered -> {
                        canEnterRoom = true;
                        // The join answers on the room's IO thread; the panel is closed on the UI thread.
                        runOnUiThread(() -> animateCardPanel(false));
                        return null;
                    });
        }

        @Override
        public void onCardDismiss(boolean scrollNext, NearbyCardUser user) {
            // scrollNext is passed as the show flag, which only picks the animation; both
            // animations end by hiding the panel.
            animateCardPanel(scrollNext);
        }

        @Override
        public void onChatClick(NearbyCardUser user) {
            // Starting a chat from the card goes through the same gated flow as the input bar's
            // video button.
            requestVideoPermission();
        }

        @Override
        public FragmentManager getFragmentManager() {
            return getSupportFragmentManager();
        }

        @Override
        public void onAvatarClick(NearbyCardUser user) {
            animateCardPanel(false);
        }

        @Override
        public void onMoreClick(@Nullable NearbyCardUser user) {
            // Reads the flag from the conversation when there is one, otherwise from the match
            // user.
            boolean isPcGirl = conversationWrapper == null ? oldMatchUser.getIsPcGirl() : conversationWrapper.getRelationUser().isPcGirl();
            // The combined report-and-block dialog hosts the report dialog and the block dialog
            // wired below; both are attached before it is shown.
            final BaseReportAndBlockDialog reportBlockDialog = CardFactory.getInstance().getReportAndBlockDialog();
            BaseIMReportDialog imReportDialog = CardFactory.getInstance().getImReportDialog(isPcGirl, Type.chat_profile, user.getUid(), user);
            imReportDialog.setListener(new BaseIMReportDialog.SimpleListener() {
                @Override
                public void onReportResult(Item item, boolean success, boolean isBlock) {
                    // A successful report closes the combined dialog and shows a success dialog;
                    // when the report also blocked the peer, the presenter leaves the chat first.
                    if (success) {
                        if (isBlock && presenter != null) {
                            presenter.onLeaveChat();
                        }
                        if (reportBlockDialog != null) {
                            reportBlockDialog.dismissInternal();
                        }
                        CardFactory.getInstance().getReportSuccessDialog().showDialog(getSupportFragmentManager());
                    }
                }
            });

            BaseBlockDialog blockDialog = CardFactory.getInstance().getBlockDialog(user.getUid(), "profile", user);
            blockDialog.setBlockListener(new BaseBlockDialog.SimpleListener() {
                @Override
                public void onBlockResult(boolean block, String blockSources) {
                    super.onBlockResult(block, blockSources);
                    // A block, unlike a report, shows its success dialog and then leaves the chat.
                    if (block) {
                        CardFactory.getInstance().getBlockSuccessDialog().showDialog(getSupportFragmentManager());
                        if (presenter != null) {
                            presenter.onLeaveChat();
                        }
                    }
                }
            });

            reportBlockDialog.setIm(true);
            reportBlockDialog.setImReportDialog(imReportDialog);
            reportBlockDialog.setBlockDialog(blockDialog);
            reportBlockDialog.showDialog(getSupportFragmentManager());
        }
    };

    /**
     * Guard for onCardUpdated; it is true while no room join is pending.
     */
    private boolean canEnterRoom = true;

    /**
     * Hides the like tip under the title and passes null to the presenter's onConversationChanged.
     * It is used when the multiLike tip ends.
     */
    private void hideTitleView() {
        if (binding == null) {
            return;
        }
        rootBinding.likeTipLayout.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.onConversationChanged(null);
        }
    }

    /**
     * A zero margin also makes setInputBarMargin show the image button again, and the bar returns
     * to keyboard mode.
     */
    private void restoreInputBar() {
        setInputBarMargin(0);
        updateInputBarMode(true);
    }

    /**
     * Scales the match header avatar between full size and a factor of 168dp square with 12dp
     * padding. If the current height already equals the target, nothing runs; for example,
     * restoring to 1.0 when the height is already the full pixel size.
     */
    private void animateHeaderSize(final float startValue, final float endValue) {
        final float originalHeight = DensityUtil.dip2px(168);
        final float originalPadding = DensityUtil.dip2px(12);
        if (originalHeight * endValue == rootBinding.headerAvatarLayout.getLayoutParams().height) {
            return;
        }
        // The animator's update listener resizes the layout params and padding on each frame over
        // 200 ms.
        rootBinding.headerAvatarLayout.animate().setDuration(200).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Linear interpolation of the scale factor. Example: start 1, end 0.7 and fraction
                // 0.5 give 0.85; at a density of 2 the base is 336 px, so the size becomes 285 px
                // and the padding (int)(24 * 0.85) = 20 px.
                float factor = startValue + (endValue - startValue) * valueAnimator.getAnimatedFraction();

                rootBinding.headerAvatarLayout.getLayoutParams().height = (int) (originalHeight * factor);
                rootBinding.headerAvatarLayout.getLayoutParams().width = (int) (originalHeight * factor);
                int padding = (int) (originalPadding * factor);
                rootBinding.headerAvatarLayout.setPadding(padding, padding,padding,padding);
            }
        }).start();
    }

    /**
     * Posted so it runs after pending adapter changes are laid out; a later check drops the scroll
     * if the views were released or the list is empty.
     */
    private void scrollMessagesToBottom() {
        if (binding == null) {
            return;
        }
        rootBinding.rvMessages.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding == null || messageAdapter == null || messageAdapter.getItemCount() == 0) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // The header view added in initChatList shifts layout positions by one, so the
                // message count is the layout position of the last message; with 10 messages this
                // scrolls to position 10.
                rootBinding.rvMessages.scrollToPosition(messageAdapter.getItemCount());
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Derives the chat mode. With a conversation: SUPER_CONV for super message conversations,
     * otherwise CONVERSATIONED. With only a match user: MULTILIKE_FRIENDS for multiLike,
     * SUPER_CONV_COIN for a super message from a non-fake pc girl match, SUPER_CONV for other
     * super messages, otherwise NEED_PAY.
     */
    private UserChatStatus resolveChatStatus() {
        if (conversationWrapper != null) {
            if (conversationWrapper.isSuperMsgConversation()) {
                return UserChatStatus.SUPER_CONV;
            } else {
                return UserChatStatus.CONVERSATIONED;
            }
        } else if (oldMatchUser != null) {
            if (oldMatchUser.getLikeStatus() == LikeStatus.multiLike) {
                return UserChatStatus.MULTILIKE_FRIENDS;
            } else if (oldMatchUser.getSupMsg()) {
                if (oldMatchUser.getIsPcGirl() && !oldMatchUser.isFakeMatch()) {
                    return UserChatStatus.SUPER_CONV_COIN;
                }
                return UserChatStatus.SUPER_CONV;
            } else {
                return UserChatStatus.NEED_PAY;
            }
        } else {
            // Reached when neither intent extra carried data, since both fields come only from
            // readIntentExtras or the presenter.
            throw new IllegalStateException("mConversation and mOldMatchUser both null");
        }
    }

    /**
     * Applies a new like status. A null status is ignored. The field is stored before
     * updateInputState and updateMatchPlusState because both read it.
     */
    private void updateLikeStatus(LikeStatus likeStatus) {
        if (likeStatus == null) {
            return;
        }
        // isNewMulti is true only when switching from a known non-multiLike status to multiLike;
        // the first status received (previous null) never counts, so opening an existing
        // friendship does not show the tip.
        boolean isNewMulti = false;
        if (likeStatus == LikeStatus.multiLike && currentLikeStatus != null && currentLikeStatus != LikeStatus.multiLike) {
            isNewMulti = true;
        }
        currentLikeStatus = likeStatus;
        updateInputState();
        updateMatchPlusState();
        // In a super message conversation the video and image buttons are refreshed whenever the
        // like status changes.
        if (conversationWrapper != null && UserChatStatus.SUPER_CONV == chatStatus) {
            updateVideoButton(true);
            updateGiftButton(true);
        }

        // Like UI is only driven for ordinary peers with a conversation; the two official team
        // accounts are left untouched.
        if (conversationWrapper != null && binding != null && conversationWrapper.getRelationUser() != null
                && !conversationWrapper.getRelationUser().isChaChaTeam()
                && !conversationWrapper.getRelationUser().isVcpOfficialTeam()) {
            // Default click handler; the disabled-friend-request branch below may replace it.
            rootBinding.ivLike.setOnClickListener(this::onLikeClick);
            // ChangeBounds animates the tip layout's own bounds, while its children are excluded
            // and change without animation.
            Transition transition = new ChangeBounds();
            transition.excludeChildren(rootBinding.likeTipLayout, true);
            switch (currentLikeStatus) {
                case empty:
                    rootBinding.ivLike.setImageResource(2131231697);
                    rootBinding.tvLikeTip.setText(ResourceUtil.getString(2132019175));
                    rootBinding.likeTipLayout.setVisibility(View.VISIBLE);
                    break;
                case liked:
                    rootBinding.ivLike.setImageResource(2131231701);
                    rootBinding.tvLikeTip.setText(ResourceUtil.getString(2132017703));
                    rootBinding.likeTipLayout.setVisibility(View.VISIBLE);
                    TransitionManager.beginDelayedTransition(rootBinding.likeTipLayout, transition);
                    break;
                case isLiked:
                    rootBinding.ivLike.setImageResource(2131231700);
                    rootBinding.tvLikeTip.setText(ResourceUtil.getFormattedString(2132017702, conversationWrapper.getRelationUser().getFirstName()));
                    rootBinding.likeTipLayout.setVisibility(View.VISIBLE);
                    TransitionManager.beginDelayedTransition(rootBinding.likeTipLayout, transition);
                    break;
                case multiLike:
                    // A fresh multiLike shows its tip for 3 seconds and then hides it through
                    // hideTitleView. A repeated multiLike hides the tip at once unless that timer
                    // is still pending.
                    if (isNewMulti) {
                        rootBinding.ivLike.setImageResource(2131231699);
                        rootBinding.tvLikeTip.setText(ResourceUtil.getFormattedString(2132017700, conversationWrapper.getRelationUser().getFirstName()));
                        likeTipShowing = true;
                        rootBinding.likeTipLayout.postDelayed(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                likeTipShowing = false;
                                hideTitleView();
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        }, 3000);
                    } else if (!likeTipShowing) {
                        hideTitleView();
                    }
                    break;
                default:
                    break;
            }

            // If the peer has disabled friend requests and the status is still empty, the like
            // icon is swapped and taps go to onFailedLikeClick instead of sending a request.
            if (conversationWrapper.getConversation().getUser().getDisableFriendRequest() && LikeStatus.isEmpty(currentLikeStatus)) {
                rootBinding.ivLike.setImageResource(2131231698);
                rootBinding.ivLike.setOnClickListener(this::onFailedLikeClick);
            }
        }
    }

    /**
     * Recomputes whether text input is disabled and restyles the input bar. It waits until both
     * the like status and the stranger limit have arrived.
     */
    private void updateInputState() {
        if (currentLikeStatus == null || strangerInputLimited == null || binding == null) {
            return;
        }

        // Applies to match-only screens and ordinary peers; for the team accounts inputDisabled
        // keeps its previous value.
        if (conversationWrapper == null || !conversationWrapper.getRelationUser().isChaChaTeam() && !conversationWrapper.getRelationUser().isVcpOfficialTeam()) {
            // Example: liked with the limit on gives disabled; multiLike with the limit on gives
            // enabled; empty with the limit off gives enabled.
            inputDisabled = !LikeStatus.multiLike.equals(currentLikeStatus) && strangerInputLimited;

            inputBarBinding.ivImage.setImageResource(inputDisabled ? 2131231327 : 2131231251);
            updateInputBarMode(true);
            inputBarBinding.ivEmoji.setImageResource(inputDisabled ? 2131231247 : 2131231246);
            inputBarBinding.ivInputIcon.setImageResource(inputDisabled ? 2131231244 : 2131231303);
            inputBarBinding.inputBackground.setBackgroundResource(inputDisabled ? 2131231249 : 2131231248);
            inputBarBinding.etInput.setHintTextColor(ResourceUtil.getColor(inputDisabled ? 2131099785 : 2131099969));
            inputBarBinding.etInput.setEnabled(!inputDisabled);

            // When input is disabled, an open emoji panel closes and the keyboard icon is removed,
            // so neither input mode can be reached.
            if (inputDisabled) {
                viewHelper.getEmojiStickerView().hide();
                inputBarBinding.ivKeyboard.setVisibility(View.GONE);
            }
        }

    }

    /**
     * margin is the height of the keyboard or emoji panel. A positive value lifts the input bar
     * and hides the image button (through updateGiftButton(false)); 0 puts both back.
     */
    private void setInputBarMargin(int margin) {
        if (binding == null) {
            return;
        }
        MarginUtil.setMargins(inputBarBinding.getRoot(), 0, 0, 0, margin);
        if (margin > 0) {
            updateGiftButton(false);
        } else {
            updateGiftButton(true);
        }

        // The message list gets the same bottom margin only while the match layout is hidden, and
        // it then scrolls to the end so the newest message stays above the bar.
        if (rootBinding.matchLayout.getVisibility() != View.VISIBLE) {
            MarginUtil.setMargins(rootBinding.ptrLayout, 0, 0, 0, margin);
            scrollMessagesToBottom();
        }
    }

    /**
     * Uses the raw layout positions from the manager, clamping the last one to the message count.
     * Example: first 2, last 6 and 10 messages accept positions 2 to 6. When first is not below
     * last, for instance when only one row is reported, the result is false.
     */
    private boolean isPositionVisible(int position) {
        if (binding == null || messageAdapter == null || messageAdapter.getItemCount() <= 0) return false;
        //判断显示的消息index
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rootBinding.rvMessages.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstItemPosition < 0) {
            firstItemPosition = 0;
        }

        List<OldConversationMessage> messages = messageAdapter.getMessages();

        if (lastItemPosition > messages.size()) {
            lastItemPosition = messages.size();
        }
        if (firstItemPosition >= lastItemPosition) {
            return false;
        }
        return position >= firstItemPosition && position <= lastItemPosition;
    }

    /**
     * Shows the gift entry only when open is true, the remote config flag is on, the input is
     * blank, and there is a conversation or a text match. The red dot is then decided
     * asynchronously from the app's event list.
     */
    private void updateChristmasEntry(boolean open) {
        boolean isFirebaseOpen = FirebaseRemoteConfigHelper.getInstance().isChatGiftEnabled();
        // Any non-blank text hides the entry, so typing replaces the gift entry with the send
        // button (see updateSendButton).
        boolean showEntry = open && isFirebaseOpen && !(inputBarBinding.etInput.getText() != null && inputBarBinding.etInput.getText().toString() != null && !TextUtils.isEmpty(inputBarBinding.etInput.getText().toString().trim()));
        inputBarBinding.ivGift.setVisibility((!showEntry || (conversationWrapper == null && chatStatus != UserChatStatus.TEXT_MATCH)) ? View.GONE : View.VISIBLE);
        AppInformationHelper.getInstance().getAppInfoEvent(new BaseGetObjectCallback<AppInfoEventResponse>() {
            @Override
            public void onFetched(AppInfoEventResponse result) {
                boolean hasChristmas2022EventName = false;
                // The red dot needs at least one Christmas 2022 event in the response and open
                // true; an error or an empty list hides it.
                if (result != null && !ListUtil.isEmpty(result.getAppInfoEvents())) {
                    List<AppInfoEvent> appInfoEvents = result.getAppInfoEvents();
                    for (AppInfoEvent appInfoEvent : appInfoEvents) {
                        if (appInfoEvent != null && appInfoEvent.isChristmas2022Event()) {
                            hasChristmas2022EventName = true;
                        }
                    }
                }
                updateGiftRedDot(hasChristmas2022EventName && open);
            }

            @Override
            public void onError(String errorMessage) {
                updateGiftRedDot(false);
            }
        });
    }

    /**
     * In a coin super message chat with no conversation yet, sending shows the coin dialog
     * instead; a true result tells sendMessage to stop.
     */
    private boolean showCoinDialogIfNeeded() {
        if (UserChatStatus.SUPER_CONV_COIN == chatStatus && conversationWrapper == null) {
            SuperMsgCoinDialog superMsgCoinDialog = dialogHelper.getSuperMsgCoinDialog();
            superMsgCoinDialog.setupWithUsers(presenter.getPeerUser(), oldMatchUser, presenter.getUnreadCount());
            superMsgCoinDialog.showDialog(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    /**
     * Limits the red dot to once per day: it stays hidden when dismissGiftRedDot has stored a time
     * that falls today.
     */
    private void updateGiftRedDot(boolean show) {
        if (inputBarBinding == null) {
            return;
        }
        long lastShowTime = SharedPrefUtils.getInstance().getLong("LAST_SHOW_CHAT_GIFT_RED_DOT_TIME");
        if (show && TimeUtil.isNotToday(lastShowTime)) {
            inputBarBinding.giftRedDot.setVisibility(View.VISIBLE);
        } else {
            inputBarBinding.giftRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the presenter the visible text messages that still lack a translation, with
     * playAnimation passed through. Failures are recorded to Crashlytics instead of being thrown
     * from a scroll callback.
     */
    private void reportVisibleMessages(boolean playAnimation) {
        try {
            if (binding == null || layoutManager == null || messageAdapter == null || conversationWrapper == null || presenter == null) {
                return;
            }
            // Layout positions are one ahead of message indexes because of the header view. The
            // last layout position serves as the exclusive end and is clamped to the list size.
            // Example: first 3, last 9 and 6 messages give indexes 2 to 5; a negative first is
            // raised to 0.
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition() - 1;
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            List<OldConversationMessage> messages = messageAdapter.getMessages();

            if (messages == null || messages.isEmpty()) return;
            if (firstItemPosition < 0) {
                firstItemPosition = 0;
            }
            if (lastItemPosition > messages.size()) {
                lastItemPosition = messages.size();
            }
            List<OldConversationMessage> list = new ArrayList<>();
            // Only type 1 rows without translated text are collected. A row whose parameter JSON
            // marks an invalid emoji is skipped; rows with no parameter, or whose parameter does
            // not parse, are still included.
            for (int index = firstItemPosition; index < lastItemPosition; index++) {
                OldConversationMessage conversationMessage = messages.get(index);
                if (conversationMessage != null &&
                        conversationMessage.getMsgType() == 1 &&
                        TextUtils.isEmpty(conversationMessage.getTranslateText())) {
                    String parameter = conversationMessage.getParameter();
                    if (TextUtils.isEmpty(parameter)) {
                        list.add(conversationMessage);
                    } else {
                        TextChatMessageParameter textChatMessageParameter = GsonConverter.fromJson(parameter, TextChatMessageParameter.class);
                        if (textChatMessageParameter != null && textChatMessageParameter.invalidEmoji()) continue;
                        list.add(conversationMessage);
                    }
                }
            }
            logger.debug("checkVisibleMessages translation :{}, first:{}, last:{}, size:{}",
                    playAnimation, firstItemPosition, lastItemPosition, list.size());
            presenter.onMessagesLoaded(list, playAnimation);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * true selects keyboard mode (emoji icon shown, keyboard icon hidden) and false selects emoji
     * mode. Each mode has its own text colour. Coin super message chats are left alone because
     * showConversationInfo hides the emoji icon there.
     */
    private void updateInputBarMode(boolean isKeyboard) {
        if (inputBarBinding == null) {
            return;
        }
        if (chatStatus == UserChatStatus.SUPER_CONV_COIN) {
            return;
        }
        if (isKeyboard) {
            inputBarBinding.ivEmoji.setVisibility(View.VISIBLE);
            inputBarBinding.ivKeyboard.setVisibility(View.GONE);
            inputBarBinding.etInput.setTextColor(ResourceUtil.getColor(2131099787));
        } else {
            inputBarBinding.ivEmoji.setVisibility(View.GONE);
            inputBarBinding.ivKeyboard.setVisibility(View.VISIBLE);
            inputBarBinding.etInput.setTextColor(ResourceUtil.getColor(2131099969));
        }
    }

    /**
     * Releases the player and drops the reference so a later playAudio builds a new one. Errors
     * are logged and recorded, not rethrown.
     */
    private void releaseAudioPlayer() {
        try {
            if (audioPlayer == null) {
                return;
            }
            audioPlayer.release();
            audioPlayer = null;
        } catch (Exception e) {
            logger.debug("msg={}, p={}", e.getLocalizedMessage(), e.getStackTrace());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Controls the image button (ivImage). With a conversation it needs a mutual super message
     * conversation or any non-super one; without a conversation it needs a match user that is not
     * a super message. imPictureEnabled and showGift must also be true.
     */
    private void updateGiftButton(boolean showGift) {
        boolean hasMultiConversationPermission = false;
        boolean hasSuperMsgPermission = conversationWrapper == null && oldMatchUser != null && !oldMatchUser.getSupMsg();
        if (conversationWrapper != null) {
            // && binds tighter than ||, so this reads (mutual && super) || !super; a super message
            // conversation that is not mutual hides the button.
            hasMultiConversationPermission = conversationWrapper.isMutualMsgConv() && conversationWrapper.isSuperMsgConversation() || !conversationWrapper.isSuperMsgConversation();
        }
        inputBarBinding.ivImage.setVisibility(imPictureEnabled && showGift && (hasMultiConversationPermission || hasSuperMsgPermission) ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the preview card panel. Either animation ends by making the panel GONE and undoing
     * what showNearbyCard locked: the back and more buttons and the back gesture.
     */
    private void animateCardPanel(boolean isShow) {
        int showAnim = 2130772014;
        int hideAnim = 2130772076;
        Animation anim = AnimationUtils.loadAnimation(this, isShow ? showAnim : hideAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (binding == null) {
                    return;
                }
                rootBinding.cardPanel.setVisibility(View.GONE);
                rootBinding.ivBack.setClickable(true);
                rootBinding.ivMore.setClickable(true);
                setBackGestureEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootBinding.cardPanel.startAnimation(anim);
    }

    /**
     * With no team media links the horizontal list is hidden; otherwise the adapter receives the
     * links and the list's visibility is not changed here.
     */
    private void updateTeamMediaLinks(AppConfigInformation appConfigInformation) {
        if (rootBinding == null) {
            return;
        }
        if (appConfigInformation == null || appConfigInformation.getMediaAppLink() == null ||
                ListUtil.isEmpty(appConfigInformation.getMediaAppLink().getTeamMediaLink())) {
            rootBinding.rvMediaLinks.setVisibility(View.GONE);
            return;
        }
        List<MediaLink> mediaList = appConfigInformation.getMediaAppLink().getTeamMediaLink();
        mediaLinkAdapter.setItems(mediaList);
    }


    /**
     * Returns false for blank input. Clearing the field afterwards fires the text watcher, which
     * hides the send button again.
     */
    private boolean sendTextMessage() {
        String text = inputBarBinding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        presenter.sendTextMessage(text, "", false);
        inputBarBinding.etInput.setText("");
        return true;
    }

    /**
     * Fills the title from the match user. The coin super message branch needs this because
     * bindTitleView returns early when there is no conversation and the status is not TEXT_MATCH.
     */
    private void bindMatchUserInfo() {
        RelationUser user = oldMatchUser.getRelationUser();
        rootBinding.tvTitleName.setText(user.getAvailableName());
        rootBinding.tvTitleName.setVisibility(View.VISIBLE);
        Glide.with(this).load(user.getMiniAvatar()).apply(avatarOptions).into(rootBinding.ivTitleAvatar);
    }

    /**
     * Reloads the like status from the presenter's relation user, so the UI follows the
     * presenter's latest copy.
     */
    private void refreshLikeStatus() {
        RelationUser user = presenter.getRelationUser();
        currentLikeStatus = user.getLikeStatus();
        updateLikeStatus(currentLikeStatus);
    }

    /**
     * The placeholder takes the more button's place when that button is hidden, so the title
     * layout keeps its spacing.
     */
    private void updateTitleVisibility() {
        if (rootBinding == null) {
            return;
        }
        rootBinding.ivMore.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
        boolean showMore = rootBinding.ivMore.getVisibility() == View.VISIBLE;
        rootBinding.titlePlaceholder.setVisibility(showMore ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflated without a parent because initChatList adds it to the list as a header; onCreate
     * therefore calls this first.
     */
    private void initHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(2131559128, null);
        matchStatusLayout = headerView.findViewById(2131363418);
        matchStatusText = headerView.findViewById(2131364958);
    }

    /**
     * Hidden for the official VCP account, when the caller passes false, or when there is neither
     * a conversation nor a text match.
     */
    private void updateVideoButton(boolean showVideo) {
        boolean hasMultiConversationPermission = conversationWrapper != null || UserChatStatus.TEXT_MATCH == chatStatus;
        inputBarBinding.ivVideo.setVisibility(isVcpOfficial || !showVideo || !hasMultiConversationPermission ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads launch flags and the two optional JSON payloads. getExtras() is dereferenced, so the
     * intent must carry a bundle. If both payloads exist, both fields are set and peerUid comes
     * from the match user.
     */
    private void readIntentExtras() {
        showMenu = getIntent().getBooleanExtra("Menu", true);
        enteredFromList = getIntent().getBooleanExtra("isEnterFromList", false);
        directCall = getIntent().getBooleanExtra("isDirectCall", false);
        isGreeting = getIntent().getBooleanExtra("greeting", false);
        String combinedConversationWrapperJson = getIntent().getExtras().getString("NEW_CHAT_MESSAGE_CONVERSATION");
        if (!TextUtils.isEmpty(combinedConversationWrapperJson)) {
            conversationWrapper = GsonConverter.fromJson(combinedConversationWrapperJson, CombinedConversationWrapper.class);
            peerUid = conversationWrapper.getConversation().getUser().getUid();
        }
        String matchUserJson = getIntent().getExtras().getString("NEW_CHAT_MESSAGE_MATCH");
        if (!TextUtils.isEmpty(matchUserJson)) {
            oldMatchUser = GsonConverter.fromJson(matchUserJson, OldMatchUser.class);
            peerUid = oldMatchUser.getUid();
        }
        callCouponTicket = getIntent().getParcelableExtra("call_coupon_ticket");
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Resumes when the same URL and position are requested again, for example item 4 tapped,
     * stopped and tapped again. Otherwise it records the new pair, creates the player on first
     * use, and starts the new source.
     */
    private void playAudio(String audioUrl, int position) {
        if (currentAudioUrl.equals(audioUrl) && currentAudioPosition == position) {
            audioPlayer.resume();
            return;
        }
        currentAudioPosition = position;
        currentAudioUrl = audioUrl;
        try {
            if (audioPlayer == null) {
                audioPlayer = new AudioPlayerHelp();
            }
            audioPlayer.setSource(audioUrl);
            audioPlayer.start();
        } catch (Exception e) {
            logger.debug("msg={}, p={}", e.getLocalizedMessage(), e.getStackTrace());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sets up the horizontal team media link list; a tapped link opens with the source tag
     * hay_team.
     */
    private void initMediaLinkList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rootBinding.rvMediaLinks.setLayoutManager(linearLayoutManager);

        mediaLinkAdapter = new MediaLinkAdapter(false);
        mediaLinkAdapter.setListener(new MediaLinkAdapter.Listener() {
            @Override
            public void onItemClick(MediaLink mediaLink) {
                ActivityUtil.openMediaLink(mediaLink, "hay_team");
            }
        });
        rootBinding.rvMediaLinks.setAdapter(mediaLinkAdapter);
    }

    /**
     * Stops playback but keeps the player so the same item can be resumed. Also called from
     * onStop.
     */
    private void stopAudio() {
        try {
            if (audioPlayer == null) {
                return;
            }
            audioPlayer.stop();
        } catch (Exception e) {
            logger.debug("msg={}, p={}", e.getLocalizedMessage(), e.getStackTrace());
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }
    /**
     * Adjusts the input bar and title for the peer type. ChaCha team: the input is hidden, the FAQ
     * URL is kept and the team layout with media links is shown. VCP official: video is hidden and
     * input is shown. Any other peer: video and input are shown. It needs both the conversation
     * and config.
     */
    private void updateConversationUi(CombinedConversationWrapper combinedConversationWrapper,
                                      AppConfigInformation appConfigInformation, OldUser user) {
        if (combinedConversationWrapper == null || appConfigInformation == null) {
            return;
        }
        rootBinding.teamLayout.setVisibility(View.GONE);
        if (combinedConversationWrapper.getRelationUser().isChaChaTeam()) {
            if (!TextUtils.isEmpty(appConfigInformation.getFaqUrl())) {
                faqUrl = appConfigInformation.getFaqUrl();
            }
            inputBarBinding.getRoot().setVisibility(View.GONE);
            showMoreButton = false;
            updateTeamMediaLinks(appConfigInformation);
            rootBinding.teamLayout.setVisibility(View.VISIBLE);
        } else if (combinedConversationWrapper.getRelationUser().isVcpOfficialTeam()) {
            updateVideoButton(false);
            updateGiftButton(true);
            inputBarBinding.getRoot().setVisibility(View.VISIBLE);
            updateChristmasEntry(true);
            isVcpOfficial = true;
            showMoreButton = false;
        } else {
            isVcpOfficial = false;
            updateVideoButton(true);
            // A screen converted from a match to a conversation keeps the image button hidden.
            updateGiftButton(!convertedFromMatch);
            inputBarBinding.getRoot().setVisibility(View.VISIBLE);
            if (chatStatus != UserChatStatus.SUPER_CONV_COIN) {
                updateInputBarMode(true);
            }
            showMoreButton = true;
        }
        // The more tip appears until dismissMoreTip stores false for the first-show preference.
        showMoreButton = showMoreButton && showMenu;
        if (showMoreButton && SharedPrefUtils.getInstance().getBoolean("IS_FIRST_SHOW_CHAT_MSG_TITLE_MORE", true)) {
            rootBinding.moreTip.setVisibility(View.VISIBLE);
        } else {
            rootBinding.moreTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a statistics event, adding relation parameters only when a conversation exists.
     */
    private void trackConversationEvent(String eventName) {
        StatisticUtils statisticUtils = StatisticUtils.create(eventName);
        if (conversationWrapper != null) {
            Map<String, String> map = ConversationCommonParamFactory.buildRelationParams(conversationWrapper);
            statisticUtils.addParams(map);
        }
        statisticUtils.send();
    }

    /**
     * Builds the message list: a layout manager whose scrolling follows listScrollEnabled, the
     * adapter with its row listener, a header wrapper, pull-to-refresh, and a scroll listener that
     * reports visible messages.
     */
    private void initChatList() {
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return listScrollEnabled;
            }
        };
        rootBinding.rvMessages.setLayoutManager(layoutManager);
        messageAdapter = new ChatMessageAdapter();
        messageAdapter.setUnlockedMedia(secretMediaUrls);
        messageListener = new ChatMessageAdapter.Listener() {
            @Override
            public void onResendClick(final OldConversationMessage conversationMessage, final int position) {
                // Resending asks for confirmation first; the presenter receives the message and
                // its position only after the user confirms.
                NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
                dialog.setTexts(0, 2132019032, 0, 2132018943, 2132018724);
                dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean onConfirm() {
                        if (presenter != null) {
                            presenter.onMessageClick(conversationMessage, position);
                        }
                        return true;
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
            }

            @Override
            public void onEventAction(EventTemplateParameter parameter) {
                // The statistics source is bar for pc push conversations and tab otherwise; the
                // same rule is reused by the reward and redirect callbacks.
                String from = conversationWrapper.isPcPush() ? "bar" : "tab";
                StatisticUtils statisticUtils = StatisticUtils.create("HT_MSG_CLICK")
                        .addParam("from", from);
                if (!TextUtils.isEmpty(parameter.getEventJumpType())) {
                    statisticUtils.addParam("click_source", parameter.getEventJumpType());
                }
                if (!TextUtils.isEmpty(parameter.getSource())) {
                    statisticUtils.addParam("source", parameter.getSource());
                }
                if (!TextUtils.isEmpty(parameter.getEventClaimType())) {
                    statisticUtils.addParam("claim_source", parameter.getEventClaimType());
                }
                statisticUtils.send();
                handleEventTemplate(parameter, from);
            }

            @Override
            public void onLinkClick(String link) {
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // Store deep links open the in-app store with the team_message source; any other
                // non-empty link goes to openUrl.
                if ("holla://me?page=buy".equals(link) ||
                        "telebird://match/store".equals(link) ||
                        link.endsWith("me/store")) {
                    ActivityUtil.startStore(ChatMessageActivity.this, AppConstant.EnterSource.team_message, StoreTip.common, false);
                    return;
                }
                openUrl(link);
            }

            @Override
            public void onTranslateClick(OldConversationMessage message, boolean isTranslate) {
                if (presenter != null) {
                    presenter.onMessageRead(message, isTranslate);
                }
            }

            @Override
            public void onCheckboxSubmit(HollaTeamFeedbackItem hollaTeamFeedbackItem, String userSelection) {
                if (presenter != null) {
                    presenter.sendFeedback(hollaTeamFeedbackItem, userSelection);
                }
            }

            @Override
            public void onRewardClaim(HollaTeamRewardMessageParameter parameter) {
                if (presenter != null) {
                    presenter.onUserIdReceived(parameter.getRewardId());
                }
                if (conversationWrapper != null && !TextUtils.isEmpty(parameter.getSource())) {
                    String from = conversationWrapper.isPcPush() ? "bar" : "tab";
                    StatisticUtils.create("HT_MSG_CLICK")
                            .addParam("source", parameter.getSource())
                            .addParam("from", from)
                            .send();
                }
            }

            @Override
            public void onAnswerSelect(OldConversationMessage message, SubmitAnswerRequest request) {
                // Marks the multimedia message read locally before persisting it, so the helper is
                // called at most once per message object.
                if (!message.multimediaRead()) {
                    message.setIsMultimediaRead(1);
                    ConversationMessageHelper.getInstance().readMultimediaConversationMessage(message, new BaseSetObjectCallback.SimpleCallback<>());
                }

                // The keyboard is hidden before the selected answer is handed to the presenter.
                if (keyboardShown) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(inputBarBinding.etInput.getWindowToken(), 0);
                }
                presenter.onEmojiInput(request.getMsg());
                if (presenter != null) {
                    presenter.submitAnswer(request, message);
                }
            }

            @Override
            public void onGenderVerifyClick(OldConversationMessage message) {
                ActivityUtil.startGenderVerify(ChatMessageActivity.this);
            }

            @Override
            public void onMediaClick(View v, OldConversationMessage message) {
                if (presenter != null) {
                    presenter.onMessageLongPress(v, message);
                }
            }

            @Override
            public void onLikeClick() {
                if (presenter != null) {
                    presenter.onStartChat();
                }
            }

            @Override
            public void onRedirectClick(RichTextMessageParameter message) {
                if (presenter == null || conversationWrapper == null) {
                    return;
                }
                String from = conversationWrapper.isPcPush() ? "bar" : "tab";
                jumpToMessage(message, from);
            }

            // Opens media rows. Public media, or private media already unlocked, opens in the
            // fullscreen preview. Locked types 3 and 4 open the paid dialog, with false and true
            // as its flag. On purchase the sid-to-URL pair is stored and the list is redrawn.
            // Nothing happens without a conversation.
            @Override
            public void onAudioClick(OldConversationMessage conversationMessage) {
                if (conversationWrapper == null) return;
                stopAudio();
                MediaChatParameter mediaChatParameter = conversationMessage.getMediaChatParameter();
                boolean unlock = mediaChatParameter.getUnlock();
                if (mediaChatParameter.isPublic()) {
                    binding.mediaLayout.setVisibility(View.VISIBLE);
                    binding.mediaPreview.setConversationMessage(conversationMessage);
                    // The fullscreen flag added here is cleared again in onCloseMediaLayout.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    if (unlock) {
                        binding.mediaLayout.setVisibility(View.VISIBLE);
                        binding.mediaPreview.setConversationMessage(conversationMessage);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else if (mediaChatParameter.getMessageType() == 3) {
                        new ChatPaidPicVideoDialog().configureForUser(
                                mediaChatParameter.getId(), false,
                                mediaChatParameter.getThumbnail(),
                                conversationWrapper.getRelationUser().getRelationUser(),
                                new Function1<Media, Unit>() {
                                    @Override
                                    public Unit invoke(Media media) {
                                        if (media != null) {
                                            secretMediaUrls.put(media.getSid(), media.getUrl());
                                            if (messageAdapter != null) {
                                                messageAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        return null;
                                    }
                                }).showDialog(getSupportFragmentManager());
                    } else if (mediaChatParameter.getMessageType() == 4) {
                        new ChatPaidPicVideoDialog().configureForUser(
                                mediaChatParameter.getId(), true,
                                mediaChatParameter.getThumbnail(),
                                conversationWrapper.getRelationUser().getRelationUser(),
                                new Function1<Media, Unit>() {
                                    @Override
                                    public Unit invoke(Media media) {
                                        if (media != null) {
                                            secretMediaUrls.put(media.getSid(), media.getUrl());
                                            if (messageAdapter != null) {
                                                messageAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        return null;
                                    }
                                }).showDialog(getSupportFragmentManager());
                    }
                }
            }

            // Marks the message's media read on first use. When play is true it switches the
            // tracked row, starts or resumes the URL, and replaces the player's state listener;
            // when play is false it stops playback.
            @Override
            public void onAudioPlay(OldConversationMessage conversationMessage, boolean play, final MessageAudioPlayerLayout flLayout, final int position) {
                if (!conversationMessage.multimediaRead()) {
                    conversationMessage.setIsMultimediaRead(1);
                    ConversationMessageHelper.getInstance().readMultimediaConversationMessage(conversationMessage, new BaseSetObjectCallback.SimpleCallback<>());
                }
                if (play) {
                    switchAudioPlayer(position, flLayout);
                    playAudio(conversationMessage.getMediaChatParameter().getAudioUrl(), position);
                    // the playing item may have scrolled away, only update it while it is on screen
                    audioPlayer.setStateListener((isPlaying, index) -> {
                        boolean isDisplay = isPositionVisible(position);
                        if (flLayout == null || !isDisplay) return;
                        if (isPlaying) {
                            flLayout.play();
                        } else {
                            flLayout.stop();
                        }
                    });
                } else {
                    stopAudio();
                }
            }

            @Override
            public void onUpdateClick() {
                ActivityUtil.startAppUpdate(ChatMessageActivity.this);
            }


            @Override
            public void onGiftClick(String giftId, boolean isSend) {
                if (presenter != null) {
                    presenter.onInputChanged(giftId, isSend);
                }
            }

            @Override
            public void onAskGiftClick(Gift gift) {
                if (presenter != null) {
                    presenter.sendGift(gift);
                }
            }
        };
        messageAdapter.setListener(messageListener);
        // The header view takes layout position 0, which is why message indexes are offset by one
        // elsewhere.
        smartAdapter = new SmartRecyclerAdapter(messageAdapter);
        smartAdapter.addHeaderView(headerView);
        rootBinding.rvMessages.setAdapter(smartAdapter);
        // The header stays visible while refreshing. A pull of one header height is needed, and
        // the refresh starts on release rather than during the pull.
        rootBinding.ptrLayout.setKeepHeaderWhenRefresh(true);
        rootBinding.ptrLayout.setRatioOfHeaderHeightToRefresh(1);
        rootBinding.ptrLayout.setPullToRefresh(false);
        rootBinding.ptrLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // The presenter is called on a posted runnable after the refresh begins.
                // stopRefresh in the message callbacks ends the refresh state.
                ptrFrameLayout.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (presenter != null) {
                            presenter.onBlockUser();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Refresh is allowed only when the message list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rootBinding.rvMessages, header);
            }
        });

        rootBinding.rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        reportVisibleMessages(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        reportVisibleMessages(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the bottom reports again with animation, since a fling can end there
                // without a separate idle pass through the visible range.
                if (!rootBinding.rvMessages.canScrollVertically(1)) {
                    reportVisibleMessages(true);
                }
            }
        });
    }

    /**
     * Builds relation parameters from conversationWrapper, so this is only called where a
     * conversation exists; status is success or failed.
     */
    private void trackAddFriendRequest(String status) {
        StatisticUtils statisticUtils = StatisticUtils.create("ADDFRIENDS_REQUEST");
        Map<String, String> map = ConversationCommonParamFactory.buildRelationParams(conversationWrapper);
        map.put("request_status", status);
        statisticUtils.addParams(map).send();
    }

    /**
     * Fills the title bar for a text match or for a conversation and returns otherwise. The name
     * colour and badge are reset first so that a VCP styling does not remain after a later call.
     */
    private void bindTitleView(CombinedConversationWrapper combinedConversationWrapper, UserChatStatus userChatStatus, boolean isInReview) {
        if (combinedConversationWrapper == null && UserChatStatus.TEXT_MATCH != userChatStatus){
            return;
        }
        rootBinding.tvTitleName.setVisibility(View.VISIBLE);
        rootBinding.tvTitleName.setTextColor(ResourceUtil.getColor(2131099772));
        rootBinding.ivOfficialBadge.setVisibility(View.GONE);
        if (UserChatStatus.TEXT_MATCH == userChatStatus) {
            // A text match takes the name, frame and avatar from the presenter's relation user;
            // the online dot is updated only when a conversation exists.
            RelationUser user = presenter.getRelationUser();
            rootBinding.tvTitleName.setText(user.getAvailableName());
            if (user.getUserAvatarDecorator() != null && !TextUtils.isEmpty(user.getUserAvatarDecorator().getFrameUrl())) {
                ImageUtils.getInstance().load(rootBinding.ivTitleAvatarFrame, user.getUserAvatarDecorator().getFrameUrl());
                rootBinding.ivTitleAvatarFrame.setVisibility(View.VISIBLE);
            } else {
                rootBinding.ivTitleAvatarFrame.setVisibility(View.GONE);
            }
            Glide.with(this).load(user.getMiniAvatar()).apply(avatarOptions).into(rootBinding.ivTitleAvatar);
            if (combinedConversationWrapper != null) {
                rootBinding.onlineDot.setVisibility(combinedConversationWrapper.isOnline() ? View.VISIBLE : View.GONE);
            }
        } else {
            RelationUserWrapper relationUserWrapper = combinedConversationWrapper.getRelationUser();
            logger.debug("offical account initTitleView:{}", relationUserWrapper.getRelationUser());
            // The ChaCha team uses a fixed name and avatar, always shows the online dot, and gives
            // the list a 16dp bottom margin because its input bar is hidden.
            if (relationUserWrapper.isChaChaTeam()) {
                rootBinding.tvTitleName.setText(ResourceUtil.getString(2132018124));
                Glide.with(this).load(2131231764).apply(officialAvatarOptions).into(rootBinding.ivTitleAvatar);
                rootBinding.onlineDot.setVisibility(View.VISIBLE);
                MarginUtil.setMargins(rootBinding.ptrLayout, 0, 0, 0, DensityUtil.dip2px(16));
            } else if (relationUserWrapper.isVcpOfficialTeam()) {
                rootBinding.tvTitleName.setText(2132019685);
                Glide.with(this).load(2131232976).apply(officialAvatarOptions).into(rootBinding.ivTitleAvatar);
                rootBinding.onlineDot.setVisibility(View.VISIBLE);
                rootBinding.tvTitleName.setTextColor(ResourceUtil.getColor(2131100882));
                rootBinding.ivOfficialBadge.setVisibility(View.VISIBLE);
            } else {
                rootBinding.tvTitleName.setText(relationUserWrapper.getAvailableName());
                if (relationUserWrapper.getRelationUser().getUserAvatarDecorator() != null && !TextUtils.isEmpty(relationUserWrapper.getRelationUser().getUserAvatarDecorator().getFrameUrl())) {
                    ImageUtils.getInstance().load(rootBinding.ivTitleAvatarFrame, relationUserWrapper.getRelationUser().getUserAvatarDecorator().getFrameUrl());
                    rootBinding.ivTitleAvatarFrame.setVisibility(View.VISIBLE);
                } else {
                    rootBinding.ivTitleAvatarFrame.setVisibility(View.GONE);
                }
                Glide.with(this).load(relationUserWrapper.getMiniAvatar()).apply(avatarOptions).into(rootBinding.ivTitleAvatar);
                rootBinding.onlineDot.setVisibility(combinedConversationWrapper.isOnline() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * When a different row starts playing, the row that was playing is stopped first. Example: row
     * 3 playing and row 7 tapped stops row 3's view, then records 7. Tapping the same row leaves
     * it for playAudio to resume.
     */
    private void switchAudioPlayer(int position, MessageAudioPlayerLayout flLayout) {
        if (playingAudioPosition > -1) {
            if (playingAudioLayout != null && playingAudioPosition != position) {
                playingAudioLayout.stop();
            }
        }
        playingAudioPosition = position;
        playingAudioLayout = flLayout;
    }


    /**
     * Shows the muted icon from the conversation and refreshes the gift entry. It does nothing
     * without a conversation.
     */
    private void updateNotificationMuted(CombinedConversationWrapper combinedConversationWrapper) {
        if (combinedConversationWrapper == null) {
            return;
        }
        if (combinedConversationWrapper.getConversation() == null) {
            return;
        }
        rootBinding.ivMuted.setVisibility(combinedConversationWrapper.isNotificationMuted() ? View.VISIBLE : View.GONE);
        updateChristmasEntry(true);
    }

    /**
     * Runs before the presenter and helpers exist, so these listeners must not be triggered during
     * onCreate. The keyboard callback registered here is removed in onDestroy.
     */
    private void bindListeners() {
        inputBarBinding.ivVideo.setOnClickListener(this::onVideoClick);

        inputBarBinding.ivImage.setOnClickListener(this::onImageClick);

        inputBarBinding.ivSend.setOnClickListener(this::onSendClick);

        inputBarBinding.ivGift.setOnClickListener(this::onGiftClick);

        inputBarBinding.ivEmoji.setOnClickListener(this::onEmojiClick);

        inputBarBinding.ivKeyboard.setOnClickListener(this::onKeyboardClick);

        inputBarBinding.etInput.setOnClickListener(this::onEditClick);

        rootBinding.tvSayHi.setOnClickListener(this::onTextInputClick);

        rootBinding.ivBack.setOnClickListener(this::onBackClick);

        rootBinding.ivMore.setOnClickListener(this::onMoreClick);

        rootBinding.contactUs.setOnClickListener(this::onContactClick);

        rootBinding.titleUserArea.setOnClickListener(this::onPreviewClick);

        rootBinding.ivMatchAvatar.setOnClickListener(this::onCardClick);

        binding.ivCloseMedia.setOnClickListener(this::onCloseMediaLayout);

        inputBarBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSendButton(editable);
            }
        });

        inputBarBinding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return handleEditorAction(v, actionId, event);
            }
        });

        SoftKeyboardGlobal.INSTANCE.addCallback(keyboardCallback);
    }

    /**
     * Each click wrapper is bracketed by the instrumentation enter and exit calls and delegates to
     * one action method.
     */
    private void onVideoClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        requestVideoPermission();
        NBSActionInstrumentation.onClickEventExit();
    }
    private void onImageClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        openImagePicker();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPreviewClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        openPreviewCard();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCardClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        openCardPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSendClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        sendMessage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGiftClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        dismissGiftRedDot();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onEmojiClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        openEmojiPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onKeyboardClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        showKeyboard();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onTextInputClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        openTextInput();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        exitChat();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMoreClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        dismissMoreTip();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onContactClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        openContactUs();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLikeClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        addFriendAction();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFailedLikeClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        // Exit is called before the early return so every enter stays paired with an exit.
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ToastUtils.showToastRes(2132017240);
        trackAddFriendRequest("failed");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reacts to keyboard height changes. A height of 0 or less means the keyboard closed: the bar
     * drops only when the emoji panel is not using the space. A positive height lifts the bar by
     * that height.
     */
    private void onKeyboardHeightChanged(int height) {
        if (viewHelper == null || binding == null) {
            return;
        }

        // The tip shown by showReportDialog goes away on any keyboard change.
        binding.tipLayout.setVisibility(View.GONE);
        if (height <= 0) {
            if (!emojiPanelShown) {
                restoreInputBar();
            }
            keyboardShown = false;
        } else {
            updateInputBarMode(true);
            setInputBarMargin(height);
            keyboardShown = true;
        }

        // On a match screen the header grows back to full size when the keyboard closes and
        // shrinks to 0.7 when it opens. Once headerShrunk is true it shrinks in both cases.
        if (oldMatchUser != null) {
            if (height <= 0 && !headerShrunk) {
                animateHeaderSize(0.7f, 1f);
            } else {
                animateHeaderSize(1f, 0.7f);
            }
        }
    }

    /**
     * Shows the peer's preview card: it is built from the match user when there is one, otherwise
     * from the conversation's user. Back, more and the back gesture are locked until
     * animateCardPanel's animation ends.
     */
    private void showNearbyCard() {
        // The old card is removed first so repeated opens do not stack cards.
        rootBinding.cardContainer.removeAllViews();
        NearbyCardUser nearbyCardUser = null;
        if (oldMatchUser == null) {
            nearbyCardUser = conversationWrapper.getConversation().getUser().getNearbyUser();
        } else {
            nearbyCardUser = oldMatchUser.getNearbyUser();
        }
        CardFactory.show(this,
                rootBinding.cardContainer, nearbyCardUser,
                previewCardCallback, false, true, false, false, false, false, false
        );
        Animation anim = AnimationUtils.loadAnimation(this, 2130772066);
        rootBinding.cardPanel.startAnimation(anim);
        rootBinding.cardPanel.setVisibility(View.VISIBLE);
        rootBinding.ivBack.setClickable(false);
        rootBinding.ivMore.setClickable(false);
        setBackGestureEnabled(false);
    }

    /**
     * While the card panel is up the system back gesture is kept off the screen edges, so only
     * the panel's own close path dismisses it.
     */
    private void setBackGestureEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || binding == null) {
            return;
        }
        View root = binding.getRoot();
        root.setSystemGestureExclusionRects(enabled ? Collections.<Rect>emptyList()
                : Collections.singletonList(new Rect(0, 0, root.getWidth(), root.getHeight())));
    }

    /**
     * Friendship is required unless the status is multiLike, which includes a null status. Match
     * Plus is required when the feature is on and the conversation is not Match Plus; either
     * requirement switches the video icon.
     */
    private void updateMatchPlusState() {
        videoNeedsFriend = !LikeStatus.multiLike.equals(currentLikeStatus);
        videoNeedsMatchPlus = AppInformationHelper.getInstance().isEnableMatchPlus() &&
                conversationWrapper != null &&
                !conversationWrapper.getConversation().isMatchPlus();
        inputBarBinding.ivVideo.setImageResource(videoNeedsFriend || videoNeedsMatchPlus ? 2131231330 : 2131231329);
    }

    /**
     * Hides the keyboard and opens the store with a price and amount. For super message entry the
     * list is emptied and the match layout shown; a pc girl match with an unlocked conversation
     * adds the unlock_chat point.
     */
    @Override
    public void showStoreTipDialog(StoreTip storeTip, AppConstant.EnterSource source, int price, int amount, String extra) {
        KeyboardUtils.hideSoftInput(rootBinding.rootLayout);
        if (AppConstant.EnterSource.sup_msg == source) {
            rootBinding.ptrLayout.setVisibility(View.GONE);
            messageAdapter.setMessages(new ArrayList<>(), conversationWrapper, true, false, null);
            rootBinding.matchLayout.setVisibility(View.VISIBLE);
        }
        String extraPoint = "";
        if (oldMatchUser != null && oldMatchUser.getUnlockConv() && oldMatchUser.getIsPcGirl()) {
            extraPoint = "unlock_chat";
        }
        ActivityUtil.startStoreWithProduct(this, source, price, amount, extra, storeTip, extraPoint);
    }

    /**
     * Toggles translation in the adapter. When it is enabled, the visible rows are reported after
     * the next layout, so the new setting applies to rows already on screen.
     */
    @Override
    public void setVideoCallEnabled(boolean enable) {
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.setTranslationEnabled(enable);
        if (enable) {
            rootBinding.rvMessages.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    reportVisibleMessages(true);
                    scrollMessagesToBottom();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            scrollMessagesToBottom();
        }
    }

    @Override
    public void onAddFriendResult(AddFriendInConversationResponse response) {
        updateLikeStatus(response.getLikeStatus());
    }

    @Override
    public void showLoadingView() {

    }

    /**
     * Opens the insufficient-balance call dialog with the presenter's coupon, the conversation's
     * private call fee flag and the given count.
     */
    @Override
    public void updateConversationUnread(CombinedConversationWrapper wrapper, int unreadRelated) {
        if (dialogHelper == null || presenter == null) {
            return;
        }
        NoMoneyForCallDialog noMoneyForCallDialog = dialogHelper.getNoMoneyForCallDialog();
        noMoneyForCallDialog.setCoupon(presenter.getCouponTicket(), wrapper.getIsPrivateCallFee());
        noMoneyForCallDialog.setFeeProvider(conversationWrapper, unreadRelated);
        noMoneyForCallDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the storage permission dialog from the dialog helper.
     */
    @Override
    public void showEmptyMessages() {
        if (dialogHelper == null) {
            return;
        }
        dialogHelper.getStoragePermissionDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void hideInputPanel() {
        // Storage is settled: open the picker; its single choice comes back as request 115.
        ActivityUtil.startPhotoSelector(this, 1);
    }

    /**
     * An empty gift list is ignored; otherwise the super message gift dialog receives the list and
     * the given gift.
     */
    @Override
    public void showGiftList(List<Gift> gifts, Gift gift) {
        if (ListUtil.isEmpty(gifts)) {
            return;
        }
        if (dialogHelper != null) {
            dialogHelper.getSuperMsgGiftDialog().setGifts(gifts, gift);
        }
    }

    @Override
    public void showChatInputKeyboard() {
        ActivityUtil.startChatInputKeyboard(this);
    }

    @Override
    public void showUserProfile(AppConfigInformation appConfigInformation, OldUser user) {
        // Renders with the fields this screen already holds. A pending direct call starts 600 ms
        // later, and only once, because the flag is cleared; it also needs config to be present.
        showConversationInfo(conversationWrapper, oldMatchUser, appConfigInformation, user);
        if (appConfigInformation != null && directCall) {
            getWindow().getDecorView().postDelayed(this::requestVideoPermission, 600);
            directCall = false;
        }
    }

    @Override
    public void updateOnlineStatus(int onlineCount) {
        showIconToast(2131231268, ResourceUtil.getFormattedString(2132019216, onlineCount), 5000);
    }

    /**
     * Records whether the emoji panel is open. Opening lifts the bar by the stored keyboard
     * height; closing drops it only if the keyboard is not also holding it up.
     */
    @Override
    public void setLoadMoreEnabled(boolean isLoadMore) {
        if (inputBarBinding == null) {
            return;
        }
        emojiPanelShown = isLoadMore;
        if (isLoadMore) {
            setInputBarMargin(ViewUtils.getKeyboardHeight());
        } else if (!keyboardShown) {
            restoreInputBar();
        }
    }

    /**
     * On the pay screen this swaps the match hint for the unlock price. It does not scroll the
     * list.
     */
    @Override
    public void scrollToBottom() {
        if (rootBinding == null) {
            return;
        }

        if (chatStatus == UserChatStatus.NEED_PAY) {
            rootBinding.tvMatchHint.setVisibility(View.GONE);
            rootBinding.tvUnlockPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendMessage(OldConversationMessage message) {
        showMessages(Collections.singletonList(message));
    }

    @Override
    public void showUnreadCount(int totalUnread) {
        showIconToast(2131231961, ResourceUtil.getFormattedString(2132019222, totalUnread), 5000);
    }

    /**
     * Only swaps the reference; nothing is redrawn until another call reads it.
     */
    @Override
    public void refreshConversation(CombinedConversationWrapper combinedConversationWrapper) {
        logger.debug("changed combinedConversationWrapper={}", combinedConversationWrapper);
        conversationWrapper = combinedConversationWrapper;
    }

    @Override
    public void showNetworkError() {
        dialogHelper.getTranslationGuideDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void prependMessages(List<OldConversationMessage> list) {
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.startTranslation(list, rootBinding.rvMessages);
    }

    @Override
    public void dismissGiftPanel() {
        InterstitialADHelper.getInstance().queryConversionAd();
    }

    /**
     * true when no conversation is given. false when the given one has no conversation, this
     * screen has none, or both have the same peer uid; true otherwise. Example: peer 42 here and
     * an event for 42 gives false.
     */
    @Override
    public boolean canShowBackpackPop(CombinedConversationWrapper conversation) {
        if (conversation == null) {
            return true;
        }
        if (conversation.getConversation() == null || conversationWrapper == null || conversationWrapper.getConversation() == null || (conversationWrapper.getConversation().getUser().getUid() == conversation.getConversation().getUser().getUid())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showBlockedNotice() {
        ActivityUtil.startBlockedNotice(this);
    }

    @Override
    public void hideRecordingView() {
        finish();
    }

    /**
     * Main render once the user and app config arrive. It stores the new match user and
     * conversation, derives chatStatus, and picks one of four layouts. It ends by applying
     * peer-type UI and dismissing the super message dialogs once a conversation exists.
     */
    @Override
    public void showConversationInfo(CombinedConversationWrapper combinedConversationWrapper,
                                     OldMatchUser matchUser, AppConfigInformation appConfigInformation,
                                     OldUser user) {
        if (user == null || appConfigInformation == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Computed before the fields are overwritten, so it compares the previous match user with
        // the new conversation; a screen opened from a match that now has a conversation gives
        // true.
        convertedFromMatch = oldMatchUser != null && combinedConversationWrapper != null;

        oldMatchUser = matchUser;
        conversationWrapper = combinedConversationWrapper;
        chatStatus = resolveChatStatus();
        imPictureEnabled = appConfigInformation.isOpenImPicture();
        // The live entry is hidden during review or for users who are not group public match
        // users; showMatchStatus reads it.
        hideLiveEntry = appConfigInformation.isInReview() || !user.isGroupPublicMatchUser();

        if (combinedConversationWrapper != null) {
            RelationUser mine = combinedConversationWrapper.getConversation().getUser();
            if (mine != null) {
                // The adapter receives the chat decorators of the given user and of the
                // conversation's user for styling bubbles.
                messageAdapter.setDecorator(new ChatMessageAdapter.Param(user.getUserChatDecorator(), mine.getUserChatDecorator()));
            }
        }
        bindTitleView(combinedConversationWrapper, chatStatus, hideLiveEntry);

        if (chatStatus == UserChatStatus.CONVERSATIONED) {
            rootBinding.matchLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            updateNotificationMuted(combinedConversationWrapper);
            refreshLikeStatus();
        } else if (chatStatus == UserChatStatus.SUPER_CONV) {
            rootBinding.matchLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            updateNotificationMuted(combinedConversationWrapper);
            refreshLikeStatus();
            SuperMsgGiftDialog superMsgGiftDialog = dialogHelper.getSuperMsgGiftDialog();
            superMsgGiftDialog.setUserData(user, oldMatchUser);
            superMsgGiftDialog.showDialog(getSupportFragmentManager());
            if (presenter != null) {
                presenter.showGiftList();
            }
        } else if (chatStatus == UserChatStatus.SUPER_CONV_COIN) {
            rootBinding.matchLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            updateNotificationMuted(combinedConversationWrapper);
            refreshLikeStatus();
            inputBarBinding.ivEmoji.setVisibility(View.GONE);
            bindMatchUserInfo();
        } else {
            rootBinding.matchLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(oldMatchUser.getMiniAvatar()).apply(avatarOptions).into(rootBinding.ivMatchAvatar);
            if (oldMatchUser.getUserAvatarDecorator() != null && !TextUtils.isEmpty(oldMatchUser.getUserAvatarDecorator().getFrameUrl())) {
                ImageUtils.getInstance().load(rootBinding.ivMatchAvatarFrame, oldMatchUser.getUserAvatarDecorator().getFrameUrl());
                rootBinding.ivMatchAvatarFrame.setVisibility(View.VISIBLE);
            } else {
                rootBinding.ivMatchAvatarFrame.setVisibility(View.GONE);
            }
            updateChristmasEntry(false);
            boolean showPayLayout = chatStatus == UserChatStatus.NEED_PAY;
            rootBinding.payLayout.setVisibility(showPayLayout ? View.VISIBLE : View.GONE);
            if (showPayLayout) {
                rootBinding.tvUnlockPrice.setText(ResourceUtil.getFormattedString(2132018140, String.valueOf(appConfigInformation.getUnlockUserConvPrice())));
                SpannableUtil.applyGemIconsWithSize(rootBinding.tvUnlockPrice, 2131231263, DensityUtil.dip2px(14), DensityUtil.dip2px(14));
            }
            rootBinding.tvMatchTime.setVisibility(showPayLayout ? View.GONE : View.VISIBLE);
            rootBinding.tvMatchTime.setText(TimeUtil.formatDate(oldMatchUser.getMatchTime()));
            rootBinding.tvMatchDesc.setText(ResourceUtil.getFormattedString(showPayLayout ? 2132018139 : 2132017697, oldMatchUser.getFirstName()));
            scrollToBottom();
        }
        updateConversationUi(combinedConversationWrapper, appConfigInformation, user);
        updateTitleVisibility();
        // Once a conversation exists, the super message dialogs are closed because the chat can
        // continue normally.
        if (conversationWrapper != null && dialogHelper != null) {
            dialogHelper.getSuperMsgGiftDialog().dismiss();
            dialogHelper.getSuperMsgCoinDialog().dismiss();
        }
    }

    /**
     * Reports a touch as outside only when its y lies above the view's top in window coordinates;
     * touches below or beside the view return false. Example: a top of 1500 and a tap at y 800
     * give true.
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null) {
            int[] p = new int[]{0, 0};
            view.getLocationInWindow(p);
            int top = p[1];
            int left = p[0];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getY() < top) return true;
        }
        return false;
    }

    @Override
    public void showConversationTitle(CombinedConversationWrapper combinedConversationWrapper) {
        ChatUnmatchDialog chatUnmatchDialog = dialogHelper.getUnmatchDialog();
        chatUnmatchDialog.setWrapper(combinedConversationWrapper);
        chatUnmatchDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean isInstanceStateSaved() {
        return stateSaved;
    }

    @Override
    public boolean isActive() {
        return !ActivityUtil.isInvalidActivity(this);
    }

    /**
     * New messages go through the adapter's finishTranslation with the list view.
     */
    @Override
    public void showMessages(List<OldConversationMessage> list) {
        if (binding == null || messageAdapter == null) {
            return;
        }
        messageAdapter.finishTranslation(list, rootBinding.rvMessages);
    }

    @Override
    public void showTypingIndicator() {
        dialogHelper.getSuperMsgCoinDialog().dismissInternal();
    }

    @Override
    public void updateGiftCount(int giftCount) {
        dialogHelper.getNoMoneyForCallDialog().setFeeProvider(conversationWrapper, giftCount);
    }

    /**
     * Only sets the flag; the next keyboard change applies the smaller header.
     */
    @Override
    public void showChatDisabled() {
        headerShrunk = true;
    }

    /**
     * Starts a video call with the presenter's coupon when requestCallPermissions returns true and
     * then drops the coupon so it is used once. Otherwise the conversation is kept for
     * startPendingVideoCall.
     */
    @Override
    public void setConversationPinned(CombinedConversationWrapper wrapper, boolean requestMicPermission) {
        if (!requestCallPermissions()) {
            pendingCallConversation = wrapper;
            return;
        }
        ActivityUtil.startVideoCallWithCoupon(this, wrapper, true, requestMicPermission, presenter.getCouponTicket());
        presenter.clearCouponTicket();
        callCouponTicket = null;
    }

    @Override
    public void showStoreTipPrompt(StoreTip storeTip, AppConstant.EnterSource source) {
        KeyboardUtils.hideSoftInput(rootBinding.rootLayout);
        if (AppConstant.EnterSource.sup_msg == source) {
            rootBinding.ptrLayout.setVisibility(View.GONE);
            messageAdapter.setMessages(new ArrayList<>(), conversationWrapper, true, false, null);
            rootBinding.matchLayout.setVisibility(View.VISIBLE);
        }
        ActivityUtil.startStore(this, source, storeTip, true);
    }

    /**
     * On a down event that lands above the focused view's parent (the input area), the keyboard is
     * hidden and the event is still dispatched normally. Other events go straight to the window
     * and then onTouchEvent, as Activity does after its down-event hook.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null) {
                return super.dispatchTouchEvent(ev);
            }
            View targetView = (View) v.getParent();
            if (isTouchOutside(targetView, ev)) {
                InputMethodManager inst = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inst != null) {
                    inst.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    @Override
    public void showGiftAnimation(Gift giftItem) {
        if (binding == null) {
            return;
        }
        binding.giftAnimView.showGift(giftItem, this);
    }

    @Override
    public void clearInputText() {
    }

    /**
     * Opens the report dialog for the conversation's peer and does nothing without a conversation.
     * A successful report shows the success dialog; if it also blocked the peer, the presenter
     * leaves the chat after the delay.
     */
    @Override
    public void resetInputBox() {
        if (presenter.getConversationWrapper() == null) return;
        CommonImReportDialog dialog = dialogHelper.getCommonImReportDialog();
        dialog.setTargetUid(presenter.getConversationWrapper().getRelationUser().getUid());
        dialog.setTargetUser(presenter.getConversationWrapper().getConversation().getUser().getNearbyUser());
        dialog.setReportSource(presenter.getConversationWrapper().getConversation().getConvId());
        dialog.setListener(new BaseIMReportDialog.SimpleListener() {
            @Override
            public void onReportResult(Item item, boolean success, final boolean isBlock) {
                if (success) {
                    if (isBlock) {
                        // 延迟3秒
                        getHandler().postDelayed(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (presenter != null) {
                                    presenter.onLeaveChat();
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        }, 3000);
                    }
                    if (dialogHelper != null) {
                        dialogHelper.getReportSuccessDialog().showDialog(getSupportFragmentManager());
                    }
                }
            }

            @Override
            public void onDismissed() {
                super.onDismissed();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Replaces the whole list and shows it in place of the match layout. After layout it scrolls
     * to the end; a non-animated load also reports the visible rows. With the header,
     * messages.size() is the last message's position.
     */
    @Override
    public void showHistoryMessages(final List<OldConversationMessage> messages, final boolean playAnimation, final boolean isPeerDataDeleted, final OldUser user) {
        logger.debug("onChatMessagesChanged :{}", messages.size());
        if (messageAdapter == null) {
            return;
        }

        stopRefresh();

        messageAdapter.setMessages(messages, conversationWrapper, playAnimation, isPeerDataDeleted, user);
        rootBinding.ptrLayout.setVisibility(View.VISIBLE);
        rootBinding.matchLayout.setVisibility(View.GONE);
        rootBinding.rvMessages.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding == null || messageAdapter == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (playAnimation) {
                    rootBinding.rvMessages.scrollToPosition(messageAdapter.getItemCount());
                } else {
                    rootBinding.rvMessages.scrollToPosition(messages.size());
                    reportVisibleMessages(true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Shows the match status line when not matched. The match time is multiplied by 1000 before
     * formatting.
     */
    @Override
    @Deprecated
    public void setRefreshing(boolean matched) {
        stopRefresh();
        rootBinding.ptrLayout.setVisibility(View.VISIBLE);
        logger.debug("on has match message :{}", matched);
        if (matched) {
            matchStatusLayout.setVisibility(View.GONE);
        } else {
            String status1 = ResourceUtil.getFormattedString(2132017572, oldMatchUser.getFirstName()) + TimeUtil.formatDateTime(oldMatchUser.getMatchTime() * 1000L);
            matchStatusText.setText(status1);
        }
    }

    /**
     * Stores the stranger input limit and recomputes input state, which stays pending until a like
     * status is known.
     */
    @Override
    public void setSendButtonEnabled(boolean enabled) {
        strangerInputLimited = enabled;
        updateInputState();
    }

    @Override
    public void showPeerInfo(OldUser user) {
        if (dialogHelper == null) return;
        dialogHelper.getSuperMsgGiftDialog().setUser(user);
        dialogHelper.getSuperMsgCoinDialog().setCurrentUser(user);
    }

    /**
     * The tip stays up until the next keyboard height change hides it.
     */
    @Override
    public void showReportDialog() {
        binding.tipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageMenu(OldConversationMessage message) {
        if (messageAdapter == null || binding == null) {
            return;
        }
        messageAdapter.updateMessage(message, rootBinding.rvMessages);
    }

    /**
     * A blocked conversation shows a toast and is tracked as failed. An empty status asks the
     * presenter to start and is tracked as a request; isLiked starts and is tracked as an accept.
     * liked and multiLike do nothing.
     */
    public void addFriendAction() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(2132017515, conversationWrapper.getRelationUser().getFirstName()));
            trackAddFriendRequest("failed");
            return;
        }
        if (LikeStatus.empty.equals(currentLikeStatus)) {
            if (presenter != null) {
                presenter.onStartChat();
            }
            trackAddFriendRequest("success");
        } else if (LikeStatus.isLiked.equals(currentLikeStatus)) {
            if (presenter != null) {
                presenter.onStartChat();
            }
            trackConversationEvent("BE_ADDFRIENDS_ACCEPT");
        }
    }

    /**
     * The FAQ opens only if updateConversationUi stored a URL; the click is counted either way.
     */
    public void openContactUs() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (!TextUtils.isEmpty(faqUrl)) {
            openUrl(faqUrl);
        }
        StatisticUtils.create("CONTACT_US_CLICK").addParam("source", "team").send();
    }

    @Override
    public void closeChatPage() {
        logger.debug("动画2：true");
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.setPendingAnimation(true);
    }

    /**
     * Sends on the IME send action or a hardware Enter press and consumes it. Example: Enter key
     * up returns false, so only the press sends.
     */
    public boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEND) ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            sendMessage();
            return true;
        }
        return false;
    }

    /**
     * Marks the fee as sufficient only while the insufficient-balance dialog is showing.
     */
    @Override
    public void showBlockDialog() {
        if (dialogHelper == null) {
            return;
        }
        final NoMoneyForCallDialog noMoneyForCallDialog = dialogHelper.getNoMoneyForCallDialog();
        if (noMoneyForCallDialog.isShowing()) {
            noMoneyForCallDialog.markFeeSufficient();
        }
    }

    @Override
    public void setBottomBarVisible(boolean isShow, boolean curCall) {
        MoreOptionDialog moreOptionDialog = dialogHelper.getMoreOptionDialog();
        moreOptionDialog.setOptions(conversationWrapper, isShow, curCall);
        moreOptionDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Opens the emoji panel. Calling setLoadMoreEnabled(true) before hiding the keyboard sets
     * emojiPanelShown first, so the keyboard-closed callback does not drop the bar that the panel
     * now occupies.
     */
    public void openEmojiPanel(){
        if (DoubleClickUtil.isDoubleClick() || presenter == null) {
            return;
        }
        if (inputDisabled) {
            ToastUtils.showToast(ResourceUtil.getString(2132019406));
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(2132017515, conversationWrapper.getRelationUser().getFirstName()));
            return;
        }
        updateInputBarMode(false);
        setLoadMoreEnabled(true);
        viewHelper.getEmojiStickerView().show();
        if (keyboardShown) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputBarBinding.etInput.getWindowToken(), 0);
        }
        StatisticUtils.create("EMOJI_ICON_BTN").send();
    }

    @Override
    public void startPendingVideoCall() {
        if (pendingCallConversation != null) {
            ActivityUtil.startVideoCall(this, pendingCallConversation, true);
        }
    }

    public void dismissGiftRedDot(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (inputDisabled) {
            ToastUtils.showToast(ResourceUtil.getString(2132019406));
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(2132017515, conversationWrapper.getRelationUser().getFirstName()));
            return;
        }
        // Uses the same input and block guards as the other input buttons. Panels and keyboard
        // close, then the dot hides and the current time is stored, so updateGiftRedDot keeps it
        // off for the rest of the day. The presenter opens the gift list (onDetach; first creating the conversation
        // when there is none yet).
        presenter.onDetach();
        if (emojiPanelShown) {
            viewHelper.getEmojiStickerView().hide();
        }
        if (keyboardShown) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputBarBinding.etInput.getWindowToken(), 0);
        }
        inputBarBinding.giftRedDot.setVisibility(View.GONE);
        SharedPrefUtils.getInstance().putLong("LAST_SHOW_CHAT_GIFT_RED_DOT_TIME", TimeUtil.currentTimeMillis());
    }

    /**
     * Shows the input bar, forces the keyboard, prefills Hi with the cursor at the end, and
     * reports action 9 when a peer uid is known.
     */
    public void openTextInput(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        inputBarBinding.getRoot().setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputBarBinding.etInput, InputMethodManager.SHOW_FORCED);
        inputBarBinding.etInput.setText("Hi");
        inputBarBinding.etInput.setSelection(inputBarBinding.etInput.getText().length());
        if (peerUid > 0) {
            VideoAnswerHelper.getInstance().sendTalentAction(peerUid, 9);
        }
    }

    /**
     * Posted so the target view has been laid out before its on-screen rect is read; the gallery
     * opens from that rect.
     */
    @Override
    public void showMessageContextMenu(final View targetView, final List<OldConversationMessage> mediaList, final OldConversationMessage messageInfo) {
        targetView.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Rect frame = new Rect();
                targetView.getGlobalVisibleRect(frame);
                final ConversationPhotoGalleryDialog galleryDialog = dialogHelper.getPhotoGalleryDialog();
                galleryDialog.setGalleryData(mediaList, messageInfo, frame, true);
                galleryDialog.showDialog(getSupportFragmentManager());
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Blank or whitespace-only input hides the send button and makes it unclickable. The gift
     * entry is then recalculated, since it shows only while the input is blank.
     */
    public void updateSendButton(Editable editable) {
        String value = editable.toString().trim();
        inputBarBinding.ivSend.setImageResource(TextUtils.isEmpty(value) ? 2131232585 : 2131232584);
        inputBarBinding.ivSend.setClickable(!TextUtils.isEmpty(value));
        inputBarBinding.ivSend.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        updateChristmasEntry(true);
    }

    /**
     * Ignores any result that is not OK. 119 notifies the presenter and 124 refreshes product
     * vouchers. 115 takes the first selected image, copies it to a new file, writes the decoded
     * bitmap into that file, and sends it with the bitmap's size.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 119) {
            presenter.onDetach();
        }
        if (requestCode == 124) {
            BackpackDataHelper.INSTANCE.refresh(TicketType.ProductVoucher);
        }

        if (requestCode == 115 && data != null){
            if (!ListUtil.isEmpty(data.getParcelableArrayListExtra("selected_items"))) {
                MediaItem item = (MediaItem) data.getParcelableArrayListExtra("selected_items").get(0);
                Bitmap bitmap = ImageUtil.decodeBitmap(item.path);
                if (presenter != null && bitmap != null) {
                    File sourceImageFile = FileUtil.getFile(CCApplication.getInstance(), item.path);
                    File destinationImageFile = FileUtil.createImageFile(CCApplication.getInstance());
                    File file1 = FileUtil.copyFile(sourceImageFile, destinationImageFile);
                    // When the copy fails nothing is sent.
                    if (file1 == null){
                        return;
                    }
                    File file2 = ImageUtil.saveBitmap(file1, bitmap);
                    MessagePhoto messagePhoto =
                            new MessagePhoto(file2, bitmap.getWidth(), bitmap.getHeight());
                    presenter.sendPhotoMessage(messagePhoto);
                }
            }
        }
    }

    /**
     * Handled in priority order: close the media preview, close the card panel, show the
     * text-match guide when its stored time is not today, report action 18 for a pc girl super
     * message, then leave with the custom transition.
     */
    @Override
    public void onBackPressed() {
        if (binding.mediaLayout.getVisibility() == View.VISIBLE) {
            onCloseMediaLayout(binding.ivCloseMedia);
            return;
        }
        if (rootBinding.cardPanel.getVisibility() == View.VISIBLE) {
            animateCardPanel(false);
            return;
        }
        if (oldMatchUser != null && "text".equals(oldMatchUser.getOrigin()) && TimeUtil.isNotToday(SharedPrefUtils.getInstance().getLong("LAST_SHOW_TEXT_MATCH_CREATE_DIALOG_TIME")) ) {
            if (dialogHelper != null) {
                dialogHelper.getTextMatchGuideDialog().showDialog(getSupportFragmentManager());
                return;
            }
        }
        if (oldMatchUser != null && oldMatchUser.getIsPcGirl() && UserChatStatus.SUPER_CONV == chatStatus) {
            VideoAnswerHelper.getInstance().sendTalentAction(oldMatchUser.getUid(), 18);
        }

        super.onBackPressed();
        overridePendingTransition(2130772027, 2130772026);
    }

    /**
     * Clears the preview and the fullscreen flag that onAudioClick set.
     */
    public void onCloseMediaLayout(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);

        binding.mediaPreview.clearMedia();
        binding.mediaLayout.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Order matters: bindings first, the header before the list that uses it, extras before the
     * presenter that receives them, and the presenter before the helpers that take it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActChatMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rootBinding = ChatMessageRootViewInActChatBinding.bind(binding.chatRoot.getRoot());
        inputBarBinding = LayoutActChatInputBarBinding.bind(rootBinding.inputBar.getRoot());

        loadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
        initHeaderViews();
        initChatList();
        headerShrunk = false;
        readIntentExtras();

        bindListeners();

        initMediaLinkList();
        presenter = new ChatMessagePresenter(this, this, conversationWrapper, oldMatchUser, enteredFromList, isGreeting, callCouponTicket);
        presenter.onCreate();
        dialogHelper = new ChatMessageDialogHelper(this, presenter);
        viewHelper = new ChatMessageViewHelper(this, presenter);
        // Input is capped at 500 characters, with a toast when the limit is reached.
        TextViewKtxKt.limitLengthWithToast(inputBarBinding.etInput, 500, ResourceUtil.getString(2132019409));

        setPermissionListener(new ChatMessagePermissionListener(this));
        setStorageListener(new ChatMessageStorageListener(this));
        setStatisticsSource("convo");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Removes the listeners and the keyboard callback first, then destroys the presenter and
     * releases the helpers. The fields are then nulled, so late callbacks that check for null skip
     * their work.
     */
    @Override
    protected void onDestroy() {
        setPermissionListener(null);

        setStorageListener(null);
        if (keyboardCallback != null) {
            SoftKeyboardGlobal.INSTANCE.removeCallback(keyboardCallback);
        }
        presenter.onDestroy();
        if (viewHelper != null) {
            viewHelper.release();
        }
        dialogHelper.release();
        presenter = null;
        viewHelper = null;
        dialogHelper = null;
        releaseAudioPlayer();
        super.onDestroy();
    }

    /**
     * Guarded like the other input entry points; the field becomes focusable only when input is
     * allowed and the peer is not blocked.
     */
    public void onEditClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (inputDisabled) {
            ToastUtils.showToast(ResourceUtil.getString(2132019406));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(2132017515, conversationWrapper.getRelationUser().getFirstName()));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        view.setFocusable(true);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNeedLogin() {
        finish();
        ActivityUtil.startLogin(this);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        presenter.onResume();
        // Cleared after resume so the presenter can act on fragments and dialogs again.
        stateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
        // The bundle is emptied after the superclass writes it, so a recreated activity restores
        // nothing and rebuilds from the intent extras.
        outState.clear();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        // If the keyboard was up when the screen was left, a zero height is replayed so the bar
        // and header return to their closed layout.
        if (keyboardShown) {
            onKeyboardHeightChanged(0);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        stopAudio();
        super.onStop();
    }

    @Override
    public void updateConversationMuted(CombinedConversationWrapper wrapper, boolean isMute) {
        rootBinding.ivMuted.setVisibility(isMute ? View.VISIBLE : View.GONE);
        loadingDialog.dismiss();
    }

    /**
     * keyboardShown takes the return value of showSoftInput, so a refused request leaves it false.
     * The emoji panel closes because the keyboard replaces it.
     */
    public void showKeyboard() {
        if (DoubleClickUtil.isDoubleClick() || presenter == null || viewHelper == null) {
            return;
        }
        keyboardShown = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(inputBarBinding.etInput, InputMethodManager.SHOW_FORCED);
        updateInputBarMode(true);
        viewHelper.getEmojiStickerView().hide();
    }

    /**
     * The live icon needs the peer to be on live in a public room and the live entry not hidden by
     * showConversationInfo.
     */
    @Override
    public void showMatchStatus(boolean isOnline, CombinedConversationWrapper combinedConversationWrapper) {
        rootBinding.onlineDot.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        boolean isPublicMatch = !hideLiveEntry && combinedConversationWrapper.getRelationUser().getRelationUser().isLivePublicRoom();
        boolean show = combinedConversationWrapper.isOnLive() && isPublicMatch;
        rootBinding.ivLive.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (rootBinding.ptrLayout.isRefreshing()) {
            rootBinding.ptrLayout.refreshComplete();
        }
    }

    /**
     * Appends one message, shows the list instead of the match layout, scrolls to the end and
     * plays any special event effect for the message body.
     */
    @Override
    public void updateMessageStatus(OldConversationMessage conversationMessage, boolean isFirst) {
        if (messageAdapter == null) {
            return;
        }

        stopRefresh();
        rootBinding.matchLayout.setVisibility(View.GONE);
        rootBinding.ptrLayout.setVisibility(View.VISIBLE);
        messageAdapter.addMessage(conversationMessage, conversationWrapper);
        rootBinding.rvMessages.scrollToPosition(messageAdapter.getItemCount());

        AccountInfoHelper.getInstance().playSpecialEventAnimation(conversationMessage.getBody(), binding.messageEffectView);
    }

    @Override
    public void showMatchSuccess() {
        // The loading dialog is dismissed later by showConversationInfo, updateConversationMuted
        // or showConversationDetail.
        loadingDialog.show();
    }

    public void openCardPanel(){
        if (rootBinding.cardPanel.getVisibility() != View.VISIBLE) {
            showNearbyCard();
        }
    }

    /**
     * Handles friend status events on the main thread for this peer only. Once the status here is
     * multiLike it keeps it, so an event reporting liked does not downgrade it. A multiLike status
     * plays the friend animation and is tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFriendStatusChange(FriendStatusChangeEvent event) {
        if (event == null || presenter == null || presenter.getRelationUser() == null) {
            return;
        }
        if (event.getUserId() != presenter.getRelationUser().getUid()) return;
        LikeStatus status = event.getLikeStatus();
        if (currentLikeStatus != null && LikeStatus.isMultiLike(currentLikeStatus)) {
            status = currentLikeStatus;
        }
        updateLikeStatus(status);
        if (LikeStatus.isMultiLike(status)) {
            binding.friendAnimView.setVisibility(View.VISIBLE);
            binding.friendAnimView.removeAllAnimatorListeners();
            binding.friendAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (binding == null) {
                        return;
                    }
                    binding.friendAnimView.setVisibility(View.GONE);
                }
            });
            binding.friendAnimView.playAnimation();
            trackConversationEvent("ADDFRIENDS_AGREED");
        } else if (LikeStatus.isBeLiked(status)) {
            trackConversationEvent("BE_ADDFRIENDS_RECEIVE");
        }
        // Super message conversations also refresh the like status shown inside the list rows.
        if (chatStatus == UserChatStatus.SUPER_CONV) {
            if (messageAdapter != null && conversationWrapper != null) {
                messageAdapter.updateLikeStatus(currentLikeStatus, conversationWrapper, rootBinding.rvMessages);
            }
        }
    }

    @Override
    public void showUserBlocked(OldUser user) {
        // Loads the peer's unlocked secret media into the shared map and redraws; errors leave the
        // map unchanged.
        SecretMediaHelper.getInstance().loadMediaMap(peerUid, user.getToken(), new ICallback<HashMap<String, String>>() {
            @Override
            public void onResult(HashMap<String, String> result) {
                secretMediaUrls.putAll(result);
                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void openImagePicker(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The click is counted before the guards, so taps on a disabled input are recorded as
        // invalid.
        String btnStatus = inputDisabled ? "invalid" : "valid";
        StatisticUtils.create("IMAGE_ICON_CLICK")
                .addParam("btn_status", btnStatus)
                .send();
        if (inputDisabled) {
            ToastUtils.showToast(ResourceUtil.getString(2132019406));
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(2132017515, conversationWrapper.getRelationUser().getFirstName()));
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputBarBinding.etInput.getWindowToken(), 0);
        requestStoragePermission();
    }

    @Override
    public void setVideoCallVisible(CombinedConversationWrapper wrapper, boolean isOnline) {
        // Only friends (multiLike) get the video permission view; online peers are bound to it and
        // offline peers hide it.
        if (!LikeStatus.isMultiLike(currentLikeStatus)) return;

        updateMatchPlusState();

        VideoPermissionView permissionView = viewHelper.getVideoPermissionView();
        if (isOnline) {
            permissionView.bindConversation(wrapper);
        } else {
            permissionView.hideAll();
        }
    }

    /**
     * An empty field returns at once. Whitespace-only text passes this check but sendTextMessage
     * trims it and sends nothing.
     */
    public void sendMessage() {
        if (inputBarBinding.etInput.getText().length() == 0) {
            return;
        }
        if (showCoinDialogIfNeeded()) {
            return;
        }
        sendTextMessage();
    }

    /**
     * The confirm button opens the system notification settings for the app.
     */
    @Override
    public void showReconnecting() {
        NewStyleBaseConfirmDialog confirmDialogIfNeeded = new NewStyleBaseConfirmDialog();
        confirmDialogIfNeeded.setCanceledOnTouchOutside(true);
        confirmDialogIfNeeded.setTexts(2132017218, 2132017219, 0, 2132018943, 2132018788);
        confirmDialogIfNeeded.setListener(new NewStyleBaseConfirmDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public boolean onConfirm() {
                NotificationUtil.openNotificationSettings(ChatMessageActivity.this);
                return true;
            }
        });
        confirmDialogIfNeeded.showDialog(getSupportFragmentManager());
    }

    /**
     * Team accounts have no preview card. Otherwise the card opens and a profile entry is logged
     * with the source chat.
     */
    public void openPreviewCard(){
        if (rootBinding.cardPanel.getVisibility() != View.VISIBLE) {
            CombinedConversationWrapper wrapper = conversationWrapper;
            if (wrapper != null && (wrapper.getRelationUser().isChaChaTeam() || wrapper.getRelationUser().isVcpOfficialTeam())) {
                return;
            }
            showNearbyCard();
            EventParamUtil.logRelationProfileEnter(presenter.getRelationUser(), "chat");
        }
    }

    @Override
    public void showNoMoreMessages() {
        sendTextMessage();
    }

    /**
     * exitChat reuses onBackPressed, so the panel and guide checks still apply before the screen
     * closes.
     */
    public void exitChat(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputBarBinding.etInput.getWindowToken(), 0);
        onBackPressed();
        overridePendingTransition(2130772027, 2130772026);
    }

    /**
     * Passes the click to the presenter and stores that the more tip was seen, so
     * updateConversationUi no longer shows it.
     */
    public void dismissMoreTip(){
        if (DoubleClickUtil.isDoubleClick() || presenter == null) {
            return;
        }
        presenter.onGiftPanelOpen();
        SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SHOW_CHAT_MSG_TITLE_MORE", false);
        rootBinding.moreTip.setVisibility(View.GONE);
    }

    /**
     * Checked in order: a friend requirement gives status 0 and a toast; a Match Plus requirement
     * gives 1 and a toast; a blocked peer gives a toast. Otherwise status 2 is logged, the
     * keyboard hidden and the presenter continues the call flow.
     */
    public void requestVideoPermission() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (videoNeedsFriend) {
            StatisticUtils.create("VIDEO_CHAT_PERMISSION_REQUEST_SWITH_CLICK")
                    .addParam("permission_status", "0")
                    .addParams(ConversationCommonParamFactory.buildConversationParams(conversationWrapper))
                    .send();
            ToastUtils.showToastRes(2132019415);
            return;
        } else if (videoNeedsMatchPlus){
            StatisticUtils.create("VIDEO_CHAT_PERMISSION_REQUEST_SWITH_CLICK")
                    .addParam("permission_status", "1")
                    .addParams(ConversationCommonParamFactory.buildConversationParams(conversationWrapper))
                    .send();
            ToastUtils.showToastRes(2132019416);
            return;
        }
        if (conversationWrapper != null && conversationWrapper.getConversation() != null && conversationWrapper.getConversation().getIsBlock()) {
            ToastUtils.showToast(ResourceUtil.getFormattedString(2132017515, conversationWrapper.getRelationUser().getFirstName()));
            return;
        }
        StatisticUtils.create("VIDEO_CHAT_PERMISSION_REQUEST_SWITH_CLICK")
                .addParam("permission_status", "2")
                .addParams(ConversationCommonParamFactory.buildConversationParams(conversationWrapper))
                .send();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputBarBinding.etInput.getWindowToken(), 0);
        if (presenter != null) {
            presenter.onInputFocus();
        }
    }

    @Override
    public void showConversationDetail(CombinedConversationWrapper combinedConversationWrapper) {
        loadingDialog.dismiss();
    }
}
