/*
 * Shows the card for the current match partner, built from an avatar, an optional VIP badge and a
 * like button driven by Lottie animations. The card also holds gift, report and send-message tools
 * and a slidable chat list with an unread counter. showMatch resets and fills the card for each
 * match, then schedules delayed work on one Handler: an automatic like trigger for some matches
 * and an idle like tip. reset and destroy cancel both. Like state is held in receivedLike and
 * sentLike, with likeStatus choosing the animation; user actions leave through Listener.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import androidx.lifecycle.LifecycleOwner;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.exts.ViewExtsKt;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.roomchat.MessageBean;
import com.quasaza.chacha.app.widget.roomchat.MessagesAdapter;
import com.quasaza.chacha.app.widget.roomchat.SlideWrapperView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchUserView implements BaseDiscoverView, SlideWrapperView.SlideListener {
    private static final Logger logger = LoggerFactory.getLogger(NewMatchUserView.class);

    @BindView(R.id.iv_match_user_avatar)
    CircleImageView mMatchUserAvatar;
    @Nullable
    @BindView(R.id.iv_vip_avatar)
    ImageView mVipIcon;
    @BindView(R.id.user_info_match_tool_gift)
    ImageView mGiftBtn;
    @BindView(R.id.layout_local_tool)
    View mBottomTool;
    @BindView(R.id.sdv_gift_display)
    GiftDisplayView mSendGiftSuccessView;

    @BindView(R.id.iv_add_friend_btn)
    View mAddFriendBtn;

    @BindView(R.id.arrow_view)
    View mLikeTipArrow;

    @BindView(R.id.view_local_chat_message_height)
    View mChatMessageHeightView;

    @BindView(R.id.layout_slide_helper)
    SlideWrapperView mSlideHelper;

    @BindView(R.id.ll_tool)
    View mToolView;

    @BindView(R.id.layout_slide_content)
    View mSlideContent;

    @BindView(R.id.rv_chat_messages)
    RecyclerView mChatMessagesView;
    @BindView(R.id.iv_local_send_message)
    View mSendMessageBtn;

    @BindView(R.id.tv_add_friend_tip)
    View mLikeTip;

    @BindView(R.id.tv_tip_msg)
    TextView mLikeTipMsg;

    @BindView(R.id.iv_report_match_user)
    ImageView mReportBtn;

    @BindView(R.id.tv_unread_notice)
    TextView mMessageCountNotice;

    @BindView(R.id.lottie_like)
    LottieAnimationView mlikeLottie;

    /**
     * Starts as null, so the first sync with a real status is never skipped as a repeat.
     */
    private LikeStatus likeStatus = null;

    private Runnable autoTriggerTask;
    /**
     * Shared Glide options for the avatar: centre-crop, no fade-in, and a placeholder while
     * loading.
     */
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(2131231418);

    private View rootView;
    private Listener listener;
    private OldMatch oldMatch;
    /**
     * receivedLike and sentLike are first derived from the status in showMatch, then set by clicks
     * and incoming events. When both are true, the like is mutual.
     */
    private boolean receivedLike;
    private boolean sentLike;
    private MessagesAdapter messagesAdapter;
    // 未读消息数
    private int unreadCount;
    /**
     * Created on the constructing thread, so every posted task runs on that thread's Looper.
     */
    private Handler handler;
    // 延迟展示点赞提示的任务
    private Runnable likeTipTask;
    private OtherUserWrapper matchUserWrapper;
    private OldUser matchUser;

    @SuppressLint("ClickableViewAccessibility")
    public NewMatchUserView(View contentView) {
        rootView = contentView;
        handler = new Handler();
        // Binding must come first, because the slide helper, list and adapter set up below are
        // bound fields.
        ButterKnife.bind(this, rootView);

        // Registers this object as the slide listener, so onSlide receives slide progress and
        // results.
        mSlideHelper.setup(mSlideContent,this);

        mChatMessagesView.setLayoutManager(new LinearLayoutManager(
                contentView.getContext(), LinearLayoutManager.VERTICAL, false
        ));
        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);
    }

    /**
     * With activity true, the bubble background is tinted and the text is white. With false, the
     * arrow is tinted and the text is black. mutate() keeps the tint off other users of the same
     * drawable resource. Nothing is shown if either drawable fails to load.
     */
    private void showLikeTip(@StringRes int res, boolean activity) {
        logger.debug("showLikeTip:" + ResourceUtil.getString(res));
        Drawable bgDrawable = ResourceUtil.getDrawable(2131231957);
        Drawable arrowDrawable = ResourceUtil.getDrawable(2131230841);
        if (bgDrawable == null || arrowDrawable == null) {
            return;
        }
        if (activity) {
            bgDrawable.mutate();
            DrawableCompat.setTint(bgDrawable, ResourceUtil.getColor(2131100019));
            mLikeTipMsg.setTextColor(Color.WHITE);
        } else {
            arrowDrawable.mutate();
            DrawableCompat.setTint(arrowDrawable, ResourceUtil.getColor(2131100141));
            mLikeTipMsg.setTextColor(Color.BLACK);
        }
        mLikeTipMsg.setBackground(bgDrawable);
        mLikeTipArrow.setBackground(arrowDrawable);
        // Posted so the arrow is aligned after layout, when the like button's position is known.
        mAddFriendBtn.post(this::alignLikeTip);
        mLikeTipMsg.setText(ResourceUtil.getString(res));
        mLikeTip.setVisibility(View.VISIBLE);
    }

    /**
     * A repeated status returns early, so an animation already playing is not restarted.
     */
    private void syncLikeStates(LikeStatus status) {
        if (likeStatus == status) {
            return;
        }

        LikeStatus oldStates = likeStatus;
        likeStatus = status;
        logger.debug("syncLikeStates: new = {} ,old = {}", status, oldStates);
        switch (likeStatus) {
            // Empty stops the animation at frame 0 without playing it.
            case empty:
                mlikeLottie.setAnimation(2131886092);
                mlikeLottie.cancelAnimation();
                mlikeLottie.setProgress(0f);
                break;
            case isLiked:
                mlikeLottie.setAnimation(2131886092);
                mlikeLottie.setProgress(0f);
                mlikeLottie.cancelAnimation();
                mlikeLottie.playAnimation();
                break;
            case liked:
                mlikeLottie.setAnimation(2131886093);
                mlikeLottie.setProgress(0f);
                mlikeLottie.cancelAnimation();
                mlikeLottie.playAnimation();
                break;
            // The animation depends on the order of likes. liked→multiLike, where this user liked
            // first, uses one animation. Any other previous state, such as isLiked→multiLike, uses
            // the other.
            case multiLike:
                if (oldStates == LikeStatus.liked) {
                    mlikeLottie.setAnimation(2131886094);
                } else {
                    mlikeLottie.setAnimation(2131886095);
                }
                mlikeLottie.setProgress(0f);
                mlikeLottie.cancelAnimation();
                mlikeLottie.playAnimation();
            default:
                break;
        }
    }

    /**
     * Both ends are inclusive. For 1000..2000, Math.random() in [0,1) times 1001 plus 1000 gives
     * 1000.0–2000.99…, which the cast truncates to 1000–2000.
     */
    public static int randomInRange(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }


    private void hideLikeTip() {
        if (mLikeTip.getVisibility() != View.VISIBLE) {
            return;
        }
        // 关闭进入匹配时的点赞提示后不再展示
        if (mLikeTipMsg.getText().toString().equals(ResourceUtil.getString(2131951679))) {
            SharedPrefUtils.getInstance().putBoolean("END_INTO_LIKE_TIP", true);
        }
        mLikeTip.setVisibility(View.GONE);
    }

    private void runAutoTrigger() {
        autoTrigger();
    }

    private void showIdleLikeTip() {
        showLikeTip(2131951677, false);
    }


    private void alignLikeTip() {
        ViewExtsKt.alignHorizontally(mAddFriendBtn, mLikeTipArrow);
    }


    /**
     * The pending idle like tip is cancelled because the user has now liked.
     */
    private void onLikedByMe() {
        logger.debug("onLikedByMe");
        syncLikeStates(LikeStatus.liked);
        handler.removeCallbacks(likeTipTask);
    }

    /**
     * 互赞处理
     */
    private void onMutualMatched(boolean byUser) {
        logger.debug("onMutualMatched:{}", byUser);
        // Cancels the idle like tip too, since a mutual like leaves nothing to prompt.
        syncLikeStates(LikeStatus.multiLike);
        handler.removeCallbacks(likeTipTask);
    }

    /**
     * 展示对方喜欢了你的提示
     */
    private void onReceiveLike() {
        logger.debug("onReceiveLike");
        syncLikeStates(LikeStatus.isLiked);
        // The received-like tip is shown once per install, because the flag is written right after
        // the tip is shown.
        if (!SharedPrefUtils.getInstance().getBoolean("SHOWN_RECEIVE_LIKE_TIP")) {
            showLikeTip(2131951682, true);
            SharedPrefUtils.getInstance().putBoolean("SHOWN_RECEIVE_LIKE_TIP", true);
        }
    }
    /**
     * 更新消息未读提示
     *
     * @param jump 是否新增一条未读消息
     */
    private void updateMessageNotice(boolean jump) {
        // While messages are visible, the count drops to 0. While they are hidden, each jump adds
        // one. Example: two messages arrive while hidden, so the count is 2 and the plural string
        // is used; one message selects the singular string.
        if (!mSlideHelper.isMessagesHidden()) {
            unreadCount = 0;
        } else if (jump) {
            unreadCount++;
        }
        if (unreadCount > 0) {
            final String notice;
            if (unreadCount > 1) {
                notice = ResourceUtil.getString(2131952102, String.valueOf(unreadCount));
            } else {
                notice = ResourceUtil.getString(2131952101, String.valueOf(unreadCount));
            }
            mMessageCountNotice.setText(notice);
            mMessageCountNotice.setVisibility(View.VISIBLE);
        } else {
            mMessageCountNotice.setVisibility(View.GONE);
        }
    }

    private void requestGift() {
        if (listener == null) {
            return;
        }
        if (!DoubleClickUtil.isFastClick()) {
            listener.onGiftRequested();
        }
    }

    public void showMatch(OldMatch m, OldUser user) {
        logger.debug("new match user show :{}", m);
        // Clears every pending task from the previous match, so a stale auto-trigger or tip cannot
        // fire on this card.
        handler.removeCallbacksAndMessages(null);
        mBottomTool.setVisibility(View.VISIBLE);
        //先把不该显示的东西处理了
        mSlideHelper.reset(); //先固定到matchcard上
        messagesAdapter.clearMessages(); //移除旧消息
        mToolView.setVisibility(View.VISIBLE);
        mToolView.setAlpha(1f);
        mSendMessageBtn.setVisibility(View.VISIBLE);
        mSendMessageBtn.setSelected(false);
        mReportBtn.setVisibility(View.VISIBLE);
        setAnimatedBorder(false);

        matchUser = user;
        oldMatch = m;
        matchUserWrapper = m.getMatchRoom().getFirstMatchUserWrapper();
        // A missing wrapper or match user falls back to empty, so no like is assumed.
        LikeStatus likeStates = matchUserWrapper != null && matchUserWrapper.getOldMatchUser() != null
                ? matchUserWrapper.getOldMatchUser().getLikeStatus() : LikeStatus.empty;
        // multiLike counts as both received and sent.
        receivedLike = likeStates == LikeStatus.isLiked || likeStates == LikeStatus.multiLike;
        sentLike = likeStates == LikeStatus.liked || likeStates == LikeStatus.multiLike;
        syncLikeStates(likeStates);
        rootView.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772012);
        rootView.startAnimation(animation);

        // 加载用户头像
        if (matchUserWrapper != null) {
            Glide.with(CCApplication.getInstance())
                    .load(matchUserWrapper.getAvatar())
                    .apply(avatarOptions)
                    .into(mMatchUserAvatar);

            String iconUrl = null;
            if (matchUserWrapper.getOldMatchUser() != null) {
                iconUrl = matchUserWrapper.getOldMatchUser().getVipIcon();
            }

            // The badge view is optional in the layout. Without it, the avatar border is left
            // unchanged.
            if (mVipIcon != null) {
                if (TextUtils.isEmpty(iconUrl)) {
                    mVipIcon.setVisibility(View.GONE);
                    mMatchUserAvatar.setBorderWidth(0);
                } else {
                    mVipIcon.setVisibility(View.VISIBLE);
                    ImageUtils.getInstance().load(mVipIcon, iconUrl);
                    mMatchUserAvatar.setBorderWidth(DensityUtil.dpToPx(2));
                }
            }
        }

        // For these matches, the other side's like is simulated after 1–2 s. onLikeRequestClick
        // cancels it if the user likes first.
        if (m.isTpMomentoMatch()) {
            // 随机延迟后触发对方点赞
            autoTriggerTask = this::runAutoTrigger;
            handler.postDelayed(autoTriggerTask, randomInRange(1000, 2000));
        }

        AccountInfoHelper.getInstance().showEventTip(messagesAdapter);
        addSystemMessage(ResourceUtil.getString(user.isMale() ? 2131952259 : 2131952250));
        // The entry tip appears only while not liked and until the user has dismissed it once.
        if (!LikeStatus.isLiked(likeStates) && !SharedPrefUtils.getInstance().getBoolean("END_INTO_LIKE_TIP")) {
            showLikeTip(2131951679, false);
        }
        // 未点赞时延迟展示点赞提示
        long delay = FirebaseRemoteConfigHelper.getInstance().getLikeTipDelay();
        if (delay > 0 && !LikeStatus.isLiked(likeStates)) {
            if (likeTipTask == null) {
                likeTipTask = () -> showIdleLikeTip();
            }
            handler.postDelayed(likeTipTask, delay);
        }
    }

    @Override
    public boolean hasMessages() {
        return messagesAdapter != null && messagesAdapter.getItemCount() > 0;
    }

    @Override
    public void refreshMessageNotice(boolean jump) {
        // Recomputes the notice without counting a new message, which clears it once messages are
        // shown.
        updateMessageNotice(false);
    }

    /**
     * The tools fade with the messages: fully shown at ratio 1 (or -1 when sliding back), gone at
     * 0. A finished slide updates the unread notice, which clears once the messages are shown.
     */
    @Override
    public void onSlide(float ratio, boolean isRight, boolean isResult, float lastValue) {
        // Mid-slide, ratio -0.4 gives alpha 0.4. When a slide finishes, alpha is 0 to the right
        // and 1 otherwise.
        mToolView.setAlpha(isResult ? (isRight ? 0f : 1f) : Math.abs(ratio));
        if (isResult) {
            refreshMessageNotice(false);
        }
    }

    public void addSystemMessage(String text) {
        // The avatar slot gets a fixed resource id converted to a string, with no voice url.
        messagesAdapter.addMessage(new MessageBean(String.valueOf(2131231378), text, null));
    }

    public void setAnimatedBorder(boolean visibility) {
        View view = rootView;
        if (view == null) {
            return;
        }
        // View.setForeground is available on all views only from API 23, so older devices get no
        // border.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (visibility) {
                AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(view.getContext(), 2131231800);
                rootView.setForeground(drawable);
                if (drawable != null) {
                    drawable.start();
                }
            } else {
                // A running border animation is stopped before it is detached.
                if (rootView.getForeground() instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) rootView.getForeground()).stop();
                }
                rootView.setForeground(null);
            }
        }
    }

    @Override
    public void destroy() {
        // reset runs before the root is cleared because it uses rootView.
        reset();
        rootView = null;
        if (handler != null && autoTriggerTask != null) {
            handler.removeCallbacks(autoTriggerTask);
            autoTriggerTask = null;
        }
    }

    /**
     * Hides the card, clears every pending handler task, and shows the tools again, undoing
     * setControlsHidden.
     */
    public void reset() {
        setBottomMargin(0);
        mLikeTip.setVisibility(View.GONE);
        mSendMessageBtn.setSelected(false);
        mSendGiftSuccessView.setVisibility(View.GONE);
        setAnimatedBorder(false);
        rootView.setVisibility(View.GONE);
        mToolView.setVisibility(View.VISIBLE);
        mToolView.setAlpha(1);
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.user_info_match_tool_gift)
    public void onGiftClick() {
        requestGift();
    }

    @OnClick(R.id.iv_add_friend_btn)
    public void onLikeRequestClick() {
        if (matchUserWrapper == null) {
            return;
        }
        // Set before branching, so a later autoTrigger sees it and completes a mutual match
        // instead of showing a received like.
        sentLike = true;
        // If the other side already liked, this click accepts the like. Otherwise it sends a like
        // and cancels any pending automatic like trigger.
        if (receivedLike) {
            onMutualMatched(true);
            listener.onAcceptLike(matchUserWrapper);
        } else {
            onLikedByMe();
            if (oldMatch.isTpMomentoMatch() && autoTriggerTask != null) {
                handler.removeCallbacks(autoTriggerTask);
            }
            listener.onSendLike(matchUserWrapper);
        }
        hideLikeTip();
    }

    @OnClick(R.id.tv_add_friend_tip)
    public void onLikeTipClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        hideLikeTip();
    }

    @OnClick(R.id.iv_match_user_avatar)
    public void onMatchUserAvatarClick() {
        if (listener != null) {
            listener.onAvatarClick();
        }
    }

    @OnClick(R.id.tv_unread_notice)
    void onMessageNoticeClick() {
        // Opens the message list. Once a slide finishes, onSlide then refreshes the notice,
        // clearing the count.
        if (mSlideHelper != null) {
            mSlideHelper.showMessages(false);
        }
    }

    @OnClick(R.id.iv_report_match_user)
    public void onReportUser() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onReport();
    }

    @OnClick(R.id.iv_local_send_message)
    public void onSendMsgClick() {
        // The selected state guards against repeat taps. It is set here and cleared by
        // updateKeyboardState(false), reset or showMatch.
        if (mSendMessageBtn.isSelected()) {
            return;
        }
        mSendMessageBtn.setSelected(true);
        if (listener != null) {
            listener.onSendMessage();
        }
    }

    public void appendReceivedMessage(String text, String voiceUrl) {
        // Ignored when no match is shown. Otherwise the message counts as unread if the list is
        // hidden.
        if (matchUserWrapper == null) return;

        MessageBean message = new MessageBean(matchUserWrapper.getMiniAvatar(), text, voiceUrl);
        messagesAdapter.addMessageAndScroll(message, mChatMessagesView, true);
        updateMessageNotice(true);
    }

    public void sendTextMessage(String message) {
        // Both analytics sinks log the event with room_type video before the message is added
        // under the user's own avatar.
        AnalyticsUtil.getInstance().logEventWithParam("MATCH_TEXT_MSG_SENT", "room_type", "video");
        DwhAnalyticUtil.getInstance().logEventWith1Param("MATCH_TEXT_MSG_SENT", "room_type", "video");
        MessageBean messageBean = new MessageBean(matchUser.getMiniAvatar(), message, null);
        messagesAdapter.addMessageAndScroll(messageBean, mChatMessagesView, false);
    }

    public void showGiftSuccess(Gift gift) {
        if (mSendGiftSuccessView == null) {
            return;
        }
        // The context is passed as a LifecycleOwner only when it is one; otherwise null is passed.
        mSendGiftSuccessView.showGift(gift, mSendGiftSuccessView.getContext() instanceof LifecycleOwner ? (LifecycleOwner) mSendGiftSuccessView.getContext() : null);
    }

    /**
     * Both flags are set directly, because the mutual state is reported from outside rather than
     * built from a click.
     */
    public void markMutualMatch() {
        // 已经关闭或者正在关闭的时候，不再执行点赞动画
        if (matchUserWrapper == null || rootView.getVisibility() == View.GONE) {
            return;
        }
        receivedLike = true;
        sentLike = true;
        onMutualMatched(false);
    }


    /**
     * Marks the like as received, then completes a mutual match if the user already liked, or
     * shows the received-like state. Either way the unread notice is bumped.
     */
    public void autoTrigger() {
        // 已经关闭或者正在关闭的时候，不再执行点赞动画
        if (matchUserWrapper == null || rootView.getVisibility() == View.GONE) {
            return;
        }
        receivedLike = true;
        if (sentLike) {
            onMutualMatched(false);
        } else {
            onReceiveLike();
        }
        updateMessageNotice(true);
    }

    /**
     * Hides the match tools (like, gift, report) while a report is under way; reset() shows them
     * again for the next match.
     */
    public void setControlsHidden(boolean hidden) {
        // Only visibility changes, so the alpha set by onSlide is kept for when the tools return.
        mToolView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setBottomMargin(int bottomMargin) {
        MarginUtil.setMargins(rootView, 0, 0, 0, bottomMargin);
    }

    public void setListener(Listener l) {
        listener = l;
    }


    public void updateKeyboardState(boolean show, int maxChatBubbleHeight) {
        mSendMessageBtn.setSelected(show);
        // Assumes the height view sits in a RelativeLayout. With the keyboard shown, the margin is
        // the largest bubble height plus a dimension plus 10 dp; otherwise it is a fixed
        // dimension.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mChatMessageHeightView.getLayoutParams();
        layoutParams.bottomMargin = show ? maxChatBubbleHeight + DensityUtil.getDimensionPixelSize(2131165333) +
                DensityUtil.dpToPx(10) : DensityUtil.getDimensionPixelSize(2131165447);
        mChatMessageHeightView.setLayoutParams(layoutParams);
    }

    /**
     * Implemented by the screen hosting the card, which performs the like, gift, message and
     * report actions.
     */
    public interface Listener {

        void onAvatarClick();

        void onSendLike(OtherUserWrapper matchUserWrapper);

        void onGiftRequested();


        void onSendMessage();

        void onAcceptLike(OtherUserWrapper matchUserWrapper);

        void onReport();
    }

}
