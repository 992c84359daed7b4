/*
 * Hosts the nearby swipe-card screen: a vertical pager with a main and a mask fragment, a card
 * swipe view, incoming voice and video call panels, a back-card button with a progress ring, and
 * rotating matching tips. onCreate builds a NearbyPresenter and attaches it to the main fragment,
 * while this class serves as the wrapper view that card callbacks and the presenter report into.
 * Callbacks share state: the last swiped card, the flags deciding the no-card tip, and an idle
 * timer that pauses the presenter after 20 seconds without card activity. EventBus is registered
 * only between onStart and onStop.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNearbyOptionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.CurrentCardRelationshipChangeMessageEvent;
import com.quasaza.chacha.app.event.NearbyCardRemoveMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.fragment.NearbyOnBoardingView;
import com.quasaza.chacha.app.mvp.voice.view.VideoCallReceiveView;
import com.quasaza.chacha.app.mvp.discover.view.VoiceCallReceiveView;
import com.quasaza.chacha.app.mvp.nearby.NearbyActivity;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.NearbyPresenter;
import com.quasaza.chacha.app.mvp.nearby.adapter.NearbyMatchTipsAdapter;
import com.quasaza.chacha.app.mvp.nearby.adapter.NearbyVerticalViewPagerAdapter;
import com.quasaza.chacha.app.mvp.nearby.helper.GuideCardHelper;
import com.quasaza.chacha.app.mvp.nearby.helper.PartyCardHelper;
import com.quasaza.chacha.app.mvp.nearby.helper.SwipeTimesHelper;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyVerticalViewPagerListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyVideoCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyVoiceCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;
import com.quasaza.chacha.app.mvp.nearby.swipe.SwipeAbleView;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.VerticalViewPager;
import com.quasaza.chacha.app.widget.dialog.InsPhotoGalleryDialog;
import com.quasaza.chacha.app.widget.swipecard.BackWithProgressView;
import com.quasaza.chacha.app.widget.swipecard.loading.CircleAnimLayout;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.quasaza.chacha.app.widget.swipecard.swipe.ItemTouchHelper;
import com.jude.rollviewpager.RollPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyFragment extends NearbyActivity.AbstractNearbyFragment implements NearbyContract.WrapperView {
    private static final Logger logger = LoggerFactory.getLogger(NearbyFragment.class);

    @BindView(R.id.fragment_nearby_content_no_card_des)
    View mNoCardDes;

    @BindView(R.id.fragment_nearby_content_no_card_go)
    View mNoCardGo;

    @BindView(R.id.swipe_container)
    View mSwipeContainer;

    @BindView(R.id.iv_nearby_animation)
    RadarView mRadarView;

    @BindView(R.id.circle_animation_layout)
    CircleAnimLayout mCircleAnimView;

    @BindView(R.id.swipe_card_view_wrapped)
    CardSwipeView mCardSwipeView;

    @BindView(R.id.matching_animation_bg)
    View mAnimBackground;

    @BindView(R.id.circle_animation_content)
    View circleContent;

    @BindView(R.id.image_circle_avatar)
    CircleImageView circleAvatar;

    @BindView(R.id.onboarding_layout)
    NearbyOnBoardingView mOnBoardingView;

    @BindView(R.id.nearby_vertical_view_pager)
    VerticalViewPager mViewPager;

    @BindView(R.id.nearby_voice_call_tip)
    TextView mVoiceCallTip;
    @BindView(R.id.nearby_matching_animation)
    LottieAnimationView mMatchingLottie;
    @BindView(R.id.nearby_matching_tips)
    RollPagerView mVpMatchingTip;

    private VideoCallReceiveView videoCallReceiveView;
    private VoiceCallReceiveView voiceCallReceiveView;

    private GuideCardHelper guideCardHelper;
    private PartyCardHelper partyCardHelper;

    @BindView(R.id.nearby_matching_tip_wrapper)
    View mMatchingTipWrapper;
    private View guideTipView;

    private AbstractNearbyContentFragment contentFragment;
    private NearbyMainFragment mainFragment;
    private NearbyVerticalViewPagerAdapter verticalPagerAdapter;

    private ViewGroup matchTipsView;
    private ImageView matchTipsIcon;
    private TextView matchTipsText;
    private NearbyMatchTipsAdapter matchTipsAdapter;

    @BindView(R.id.back_with_progress_view)
    BackWithProgressView mBackWithProgressView;

    private boolean canRefresh = true;
    private boolean swipeEnabled = false;
    private boolean suppressNoCardTip;
    /**
     * Set from each card list delivered by the presenter; the no-card tip needs both this and an
     * empty swipe stack, so a drained stack alone shows no tip while more cards may still arrive.
     */
    private boolean cardListEmpty;
    /**
     * The one card the back button can restore; it is cleared after a restore, so a second back
     * click does nothing until another eligible card is swiped away.
     */
    private NearbyCardUser lastSwipedCard;
    private int lastSwipeDirection;
    /**
     * Becomes true on the first eligible swipe and is never reset, so after that
     * tryShowBackCard(true) always shows the back button.
     */
    private boolean hasSwiped = false;
    /**
     * Starts true so that the first switchMatchingTips(false) call, made once the app config
     * arrives in onCreateView, actually runs and turns the tips off; a call with the same value as
     * this flag does nothing.
     */
    private boolean matchingTipsOn = true;

    private Handler handler;

    private NearbyContract.Presenter presenter;
    private AppNearbyOptionInformation nearbyOptionInfo;

    private ItemTouchHelper.SwipeDirControlCallback swipeDirCallback = new ItemTouchHelper.SwipeDirControlCallback() {
        @Override
        public int onSwipeDirControl(RecyclerView.ViewHolder viewHolder, int swipeFlags) {
            // Flag value 8 is blocked only when no likes remain, the top card is offline and its
            // type is 0; for example with zero remaining likes and an online top card the flags
            // pass through unchanged.
            if (swipeFlags == 8 && SwipeTimesHelper.getInstance().getRemainingLikeTimes() == 0 && !mCardSwipeView.getTopCardItem().isOnline()
                && mCardSwipeView.getTopCardItem().getType() == 0) {
                // Returning zero flags stops the swipe in that direction, and the limit tip
                // explains why the card did not move.
                swipeFlags = 0;
                showSwipeLimitTip(0);
            }
            return swipeFlags;
        }
    };

    // Pauses matching when the cards have been idle for a while
    Runnable idleTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.pause();
                presenter.clearCallState();
            }
            // Set even when the presenter is already null, so the flag alone does not prove a
            // pause took place.
            canceledByPending = true;
        }
    };

    /**
     * Cleared only by restartIdleTimer; while it stays true, each onActive call repeats resume and
     * beginCall.
     */
    boolean canceledByPending;

    @OnClick(R.id.fragment_nearby_content_no_card_go)
    public void onNoCardGoClick() {

    }

    /**
     * Wires the card swipe view to the presenter and to this fragment; it runs from onViewCreated,
     * after ButterKnife has bound mCardSwipeView.
     */
    private void initCardSwipeCallbacks() {
        // The direction-limiting callback is installed only when the like quota is already spent;
        // onLikeUser re-evaluates this after every like.
        mCardSwipeView.setSwipeDirControlCallback(SwipeTimesHelper.getInstance().getRemainingLikeTimes() == 0 ? swipeDirCallback : null);
        mCardSwipeView.setCallback(new CardSwipeView.Callback() {
            @Override
            public void onItemClick(NearbyCardUser swipedCard) {
                // Card clicks can arrive after the fragment has left its activity, so the activity
                // is checked before opening Instagram; cards without an Instagram id do nothing.
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(swipedCard.getInstagramId())) {
                    ActivityUtil.openInstagram(getActivity(), swipedCard.getInstagramId());
                }
            }

            @Override
            public void onEnableClick() {
                if (getActivity() == null) {
                    return;
                }
                ((BaseAgoraActivity)getActivity()).requestCallPermissions();
            }

            @Override
            public void onPicturesClick(List<MediaItem> photoList, int curIndex, String instagramId, String userName) {
                InsPhotoGalleryDialog.newInstance(photoList, curIndex, instagramId, userName)
                        .show(getChildFragmentManager());
            }

            @Override
            public void onCardDetail(NearbyCardUser topCardItem) {
                mainFragment.showCardDetail(topCardItem);
            }

            @Override
            public void onDislikeOnlineUser() {
                presenter.reportMessage(false, "skipped", "");
            }

            @Override
            public void onLikeUser(NearbyCardUser user) {
                // The like count is increased before the remaining count is read, so the threshold
                // check sees the value after this like.
                SwipeTimesHelper.getInstance().increaseLikeTimes();
                presenter.showCardUser(user);
                int times = SwipeTimesHelper.getInstance().getRemainingLikeTimes();
                // Tips appear only as the remaining count reaches exactly 30, 15 or 0; for example
                // going from 16 to 15 remaining shows the tip with 15, while 14 shows none.
                if (times == 30 || times == 15 || times == 0) {
                    showSwipeLimitTip(times);
                }
                // Once the count reaches zero the blocking callback is installed; any other count
                // removes it by passing null.
                mCardSwipeView.setSwipeDirControlCallback(times == 0 ? swipeDirCallback : null);
            }

            @Override
            public void onDislikeUser(NearbyCardUser topCardUser) {
                presenter.likeUser(topCardUser);
            }

            @Override
            public void onCardsCountChanged(int type) {
                // presenter is nulled in onDestroy, and card count changes can still arrive
                // afterwards.
                if (presenter == null) {
                    return;
                }
                presenter.setTab(type);
                // Swipe times are counted only after a presenter exists, so counts reported after
                // destroy are dropped.
                SwipeTimesHelper.getInstance().increaseSwipeTimes();
            }

            @Override
            public void onLikeOnlineUser() {
                presenter.finishMatch();
            }
        });

        mCardSwipeView.setActiveCallback(new CardSwipeView.ActiveCallback() {
            @Override
            public void onActive() {
                logger.debug("onActive() :canceledByPending = {}", canceledByPending);
                // After the idle task has paused matching, the first user activity resumes it;
                // otherwise activity only pushes the 20 second timeout further out.
                if (canceledByPending) {
                    presenter.resume();
                    presenter.beginCall();
                } else {
                    restartIdleTimer();
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and both child fragments are built here, before any view exists, and the
        // presenter is attached to the main fragment, which then acts as the presenter's view.
        presenter = new NearbyPresenter();
        contentFragment = new NearbyMaskFragment();
        contentFragment.setNearbyFragment(this);
        mainFragment = new NearbyMainFragment();
        mainFragment.setNearbyFragment(this);
        mainFragment.setPresenter(presenter);
        mainFragment.setWrapperView(this);
        mainFragment.setActivity(getNearbyActivity());
        presenter.attachView(mainFragment, getNearbyActivity());
        // The Handler is created in onCreate on the main thread, so the idle task and posted
        // runnables run on the main looper; onFragmentShown and onFragmentHidden skip their posts
        // while it is still null.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView =  inflater.inflate(R.layout.fragment_nearby, container, false);
        ButterKnife.bind(this, contentView);
        // The pager adapter receives the two fragments made in onCreate, so onCreate must have run
        // before the view is created.
        verticalPagerAdapter = new NearbyVerticalViewPagerAdapter(getChildFragmentManager(), mainFragment, contentFragment);
        mViewPager.setAdapter(verticalPagerAdapter);
        NearbyVerticalViewPagerListener pagerListener = new NearbyVerticalViewPagerListener(mViewPager);
        mViewPager.setOnPageChangeListener(pagerListener);

        // videoCallReceive
        ViewStub videoCallStub = contentView.findViewById(R.id.video_call_receive_view);
        // Both call panels are inflated at once rather than on demand, so the show and hide
        // methods below find them set after onCreateView.
        View videoCallContentView = videoCallStub.inflate();
        videoCallReceiveView = new VideoCallReceiveView(videoCallContentView);
        videoCallReceiveView.setListener(new NearbyVideoCallReceiveViewListener(presenter));

        ViewStub voiceCallStub = contentView.findViewById(R.id.voice_call_receive_view);
        View voiceCallContentView = voiceCallStub.inflate();
        voiceCallReceiveView = new VoiceCallReceiveView(voiceCallContentView);
        voiceCallReceiveView.setListener(new NearbyVoiceCallReceiveViewListener(presenter));

        // The circle content is placed at 40 percent of the screen height left after subtracting
        // 52dp and 56dp; for a 2000px screen at density 3 that gives 2000 - 156 - 168 = 1676 and a
        // top margin of 670 after the int cast.
        double contentHeight = WindowUtil.getScreenHeight() - DensityUtil.dpToPx(52.0F) - DensityUtil.dpToPx(56.0F);
        int contentTopMargin = (int) (contentHeight * 0.4);
        MarginUtil.setMargins(circleContent, 0, contentTopMargin, 0, 0);
        mRadarView.setPaintColor(RadarView.DEFAULT_COLOR);
        mCircleAnimView.setColorsSet(CircleAnimLayout.DEFAULT_COLORS);
        mCardSwipeView.setMode(1);
        // The Lottie matching animation starts hidden; switchMatchingTips(true) is what makes it
        // visible.
        mMatchingLottie.setVisibility(View.INVISIBLE);
        // The tips adapter is built only once the config arrives, so matchTipsAdapter can be null
        // until then; the posted pager runnable in switchMatchingTips checks for that.
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                matchTipsAdapter = new NearbyMatchTipsAdapter(mVpMatchingTip, object.getSwipeTips());
                mVpMatchingTip.setHintView(null);
                mVpMatchingTip.setAdapter(matchTipsAdapter);
                // Passing false turns the tips off, because matchingTipsOn starts true.
                switchMatchingTips(false, object);
            }

            @Override
            public void onError(String errMsg) {
                logger.error("failed to get app config information {}", errMsg);
            }
        });
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies whatever swipe setting was stored in the field before the pager existed.
        mViewPager.setEnableSwipe(swipeEnabled);
        initCardSwipeCallbacks();
        guideCardHelper = new GuideCardHelper(mCardSwipeView);
        // partyCardHelper exists only when nearbyOptionInfo is set, and isWrapperVisible and
        // updatePartyCardAvatar both treat a null helper as no party card.
        if (nearbyOptionInfo != null) {
            partyCardHelper = new PartyCardHelper(mCardSwipeView, nearbyOptionInfo);
        }
        mCardSwipeView.addSwipedCallback(new SwipeAbleView.swipedCallback() {
            @Override
            public void onCardRemoved(int restSize) {
                // With no cards left the swipe view hides and the circle animation behind it
                // shows; at one remaining card both the card and the circle are visible.
                mCardSwipeView.setVisibility(restSize == 0 ? View.INVISIBLE : View.VISIBLE);
                // For example restSize 1 keeps the background and circle visible, while restSize 2
                // hides them.
                if (restSize <= 1) {
                    mAnimBackground.setVisibility(View.VISIBLE);
                    circleContent.setVisibility(View.VISIBLE);
                } else {
                    mAnimBackground.setVisibility(View.GONE);
                    circleContent.setVisibility(View.GONE);
                }
                // The no-card tip needs an empty stack, an empty last card list and no
                // suppression; restSize 0 with cards still expected shows nothing.
                showNoCardTip(!suppressNoCardTip && restSize == 0 && cardListEmpty);

                if (restSize == 0) {
                    mMatchingTipWrapper.setVisibility(View.INVISIBLE);
                } else {
                    mMatchingTipWrapper.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCardLiked(NearbyCardUser user) {
                if (presenter != null) {
                    // Type 0 offline cards resume matching; every other liked card pauses it.
                    if (user.getType() == 0 && !user.isOnline()) {
                        presenter.resume();
                    } else {
                        presenter.pause();
                    }
                }
                // The filter icon stays hidden for type 3 cards and while the onboarding view is
                // visible.
                mainFragment.setFilterIconVisible(user.getType() != 3 && !isWrapperReady());
            }

            @Override
            public void onCardDisliked(NearbyCardUser user, int direction) {
                // Any swipe away removes the guide tip shown by showWrapperCard from its parent
                // and drops the reference, so it is removed at most once.
                if (guideTipView != null) {
                    if (guideTipView.getParent() != null) {
                        ((ViewGroup) guideTipView.getParent()).removeView(guideTipView);
                    }
                    guideTipView = null;
                }
                // Only type 0 offline users can be brought back, and not when a user whose
                // relationship is already "like" is swiped with direction 8; the same user swiped
                // in any other direction is still recorded.
                if (user != null && user.getType() == 0 && !user.isOnline()
                        && (!"like".equals(user.getRelationship()) || direction != 8)) {
                    lastSwipedCard = user;
                    lastSwipeDirection = direction;
                    hasSwiped = true;
                    tryShowBackCard(true);
                    // The back button's progress restarts only if it is already on screen;
                    // tryShowBackCard has just set it visible when hasSwiped is true.
                    if (mBackWithProgressView.getVisibility() == View.VISIBLE) {
                        mBackWithProgressView.restartProgress();
                    }
                }
            }
        });

        mBackWithProgressView.setCallback(new BackWithProgressView.Callback() {
            @Override
            public boolean canGoBack() {
                // Lets the back button decide whether a restore is possible without touching the
                // card stack.
                return lastSwipedCard != null;
            }

            @Override
            public void onBackClicked() {
                if (lastSwipedCard != null) {
                    mCardSwipeView.backCard(lastSwipedCard, lastSwipeDirection);
                    logger.debug("backCard card:{};mLastSwipeDir:{}", lastSwipedCard, lastSwipeDirection);
                    // The presenter is told whether the restored card had been swiped with
                    // direction 8 before the stored card is cleared.
                    presenter.likeCard(lastSwipedCard, lastSwipeDirection == 8);
                    lastSwipedCard = null;
                }
            }
        });
    }

    @Override
    public void hideWrapper() {
        //do nothing
    }

    @Override
    public boolean isWrapperReady() {
        // Counts as ready while the onboarding view is on screen.
        return mOnBoardingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isWrapperVisible() {
        // False when no party card helper exists, so the voice call tip in switchMatchingTips is
        // never shown in that case.
        return partyCardHelper != null && !partyCardHelper.isInPartyTime();
    }

    @Override
    public boolean isWrapperActive() {
        // Active means the swipe stack is empty.
        return mCardSwipeView.getCardsSize() == 0;
    }

    @Override
    public void resetWrapper() {
        // Marks the list empty and then reuses the same stack and suppress checks as the other
        // no-card tip callers.
        cardListEmpty = true;
        showNoCardTip(mCardSwipeView.getCardsSize() == 0 && !suppressNoCardTip);
    }

    @Override
    public void refreshWrapper() {
        if (mCardSwipeView != null) {
            mCardSwipeView.refresh();
        }
    }

    @Override
    public void showWrapperEmpty() {
        logger.debug("showOnBoardingView()");
        // Matching is paused before the onboarding view is shown; resumeMainContent later resumes
        // it and shows the filter icon again.
        presenter.pause();
        mOnBoardingView.attach(presenter, this);
        mOnBoardingView.show();
        getMainFragment().setFilterIconVisible(false);
    }

    @Override
    public void showWrapperCard(NearbyCardUser user) {
        // The guide tip is shown on at most three live cards across app runs: the stored count is
        // read here and increased after each showing, so counts 0, 1 and 2 show it and 3 stops it.
        int guideTime = SharedPrefUtils.getInstance().getIntWithDefault("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_NEARBY", 0);
        if (getActivity() != null && guideTime < 3) {
            // The returned view is kept so that onCardDisliked can remove it once a card is swiped
            // away.
            guideTipView = ((BaseTwoPInviteActivity)getActivity()).showTopBarView(0,
                    ResourceUtil.getString(R.string.nearby_live_card_guide_tip), 10000);
            SharedPrefUtils.getInstance().putInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_NEARBY", guideTime + 1);
        }
        // The card is inserted on top whether or not the guide tip was shown.
        mCardSwipeView.insertTopCard(user);
    }

    @Override
    public void applyConfig(AppConfigInformation object) {
        switchMatchingTips(true, object);
    }

    @Override
    public void applyConfigUpdate(AppConfigInformation object) {
        switchMatchingTips(false, object);
    }

    /**
     * Toggles between the animated matching state (true) and the static tip state (false), doing
     * nothing when the requested state is already current.
     */
    public void switchMatchingTips(boolean firstSet, AppConfigInformation object) {
        if (matchingTipsOn != firstSet) {
            logger.debug("switchMatchingTips：{}, open:{}", firstSet, isWrapperVisible());
            matchingTipsOn = firstSet;
            if (firstSet) {
                mVoiceCallTip.setVisibility(View.GONE);
                mMatchingLottie.setVisibility(View.VISIBLE);
                mVpMatchingTip.resume();
                // Turning tips on also starts the idle timeout, so matching pauses after 20
                // seconds without card activity.
                restartIdleTimer();
            } else {
                mMatchingLottie.setVisibility(View.INVISIBLE);
                if (isWrapperVisible()) {
                    // Needs at least three tips to show the second one; with two or fewer, or no
                    // config, the tip text is blanked but still made visible.
                    if (object == null || object.getSwipeTips() == null || object.getSwipeTips().size() <= 2) {
                        mVoiceCallTip.setText("");
                    } else {
                        mVoiceCallTip.setText(object.getSwipeTips().get(1));
                    }
                    mVoiceCallTip.setVisibility(View.VISIBLE);
                }
                mVpMatchingTip.pause();
                final ViewPager tipsPager = mVpMatchingTip.getViewPager();
                // Posted so the pager moves after its current layout pass rather than during this
                // call.
                tipsPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Move forward to the start of the next loop of tips
                        if (!isDetached() && mVpMatchingTip != null && matchTipsAdapter != null
                                && matchTipsAdapter.getRealCount() > 0) {
                            // Steps forward one page at a time until the index is a multiple of
                            // the real tip count; with 4 tips and current item 6, it moves to 7
                            // and then to 8 and stops, since 8 % 4 is 0.
                            while (tipsPager.getCurrentItem() % matchTipsAdapter.getRealCount() != 0) {
                                tipsPager.setCurrentItem(tipsPager.getCurrentItem() + 1, false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Removing the pending task first keeps only one timeout queued; clearing the flag makes the
     * next onActive call restart the timer instead of resuming.
     */
    private void restartIdleTimer() {
        handler.removeCallbacks(idleTimeoutTask);
        canceledByPending = false;
        handler.postDelayed(idleTimeoutTask, 20 * 1000);
    }

    /**
     * A count of zero shows the grey generic tip, and any other count shows the yellow icon with
     * the remaining number.
     */
    private void showSwipeLimitTip(int remainingChance) {
        if (getActivity() == null) {
            return;
        }
        // The tip view is inflated once and reused for every later call, with only its icon and
        // text changed.
        if (matchTipsView == null) {
            matchTipsView = (ViewGroup) getLayoutInflater().inflate(R.layout.view_nearby_match_tip, null, false);
            matchTipsIcon = matchTipsView.findViewById(R.id.match_tips_icon);
            matchTipsText = matchTipsView.findViewById(R.id.match_tips_text);
        }
        if (remainingChance != 0) {
            matchTipsIcon.setImageResource(R.drawable.icon_match_tip_top_yellow);
            matchTipsText.setText(ResourceUtil.getFormattedString(R.string.nearby_swipe_tip_left, String.valueOf(remainingChance)));
        } else {
            matchTipsIcon.setImageResource(R.drawable.icon_match_tip_top_grey);
            matchTipsText.setText(ResourceUtil.getString(R.string.nearby_match_tip));
        }
        ((BaseTwoPInviteActivity)getActivity()).addTopBarView(matchTipsView, 3000);
    }

    @Override
    public void showCardList(List<NearbyCardUser> userList, boolean immediately) {
        // A null list counts as empty.
        cardListEmpty = userList == null || userList.isEmpty();
        if (immediately) {
            // An immediate list replaces the stack and refreshes the guide card and party card
            // with the presenter's user; otherwise the cards are appended behind the current ones.
            mCardSwipeView.refreshCards(userList);
            updateCurrentUser(presenter.getUser(), true);
            updatePartyCardAvatar(presenter.getUser());

        } else {
            mCardSwipeView.addCards(userList);
        }
    }

    /**
     * Sticky events are removed only when the card view exists; otherwise the event stays sticky
     * and arrives again on the next registration in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeUserRelationship(CurrentCardRelationshipChangeMessageEvent event) {
        if (mCardSwipeView != null) {
            EventBus.getDefault().removeStickyEvent(event);
            mCardSwipeView.updateRelationship(event.getRelationshipChange().getUseId(), event.getRelationshipChange().getNewRelationShip());
        }
    }

    public boolean isCardSwipeActive() {
        return mCardSwipeView != null && mCardSwipeView.isSwipeEnabled();
    }

    public NearbyMainFragment getMainFragment() {
        return mainFragment;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRemoveCardEvent(NearbyCardRemoveMessageEvent event) {
        if (mCardSwipeView != null) {
            EventBus.getDefault().removeStickyEvent(event);
            mCardSwipeView.removeCardForUid(event.getUid());
        }
    }

    /**
     * The call panels exist only after onCreateView, so hide and show calls before then do
     * nothing.
     */
    public void hideVideoCallReceive() {
        if (videoCallReceiveView == null) return;
        videoCallReceiveView.hide();
    }

    public void hideVoiceCallReceive() {
        if (voiceCallReceiveView == null) return;
        voiceCallReceiveView.hide();
    }

    public void refreshMainFragment() {
        mainFragment.refreshContent();
    }

    /**
     * Needs onViewCreated to have created guideCardHelper first.
     */
    public void updateCurrentUser(OldUser user, boolean cardIsFull) {
        guideCardHelper.onUserChanged(user, cardIsFull);
    }
    
    /**
     * Without a party card helper nothing happens; a null user triggers an asynchronous fetch of
     * the current user before the card is refreshed.
     */
    private void updatePartyCardAvatar(OldUser user) {
        if (partyCardHelper != null) {
            if (user != null) {
                partyCardHelper.refreshPartyCard(user.isHasAvatar(), false);
            } else {
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        partyCardHelper.refreshPartyCard(user.isHasAvatar(), false);
                    }
                });
            }
        }
    }

    public void resumeMainContent() {
        getMainFragment().setFilterIconVisible(true);
        presenter.resume();
    }

    public void showVideoCallReceive(CombinedConversationWrapper conversation, String senderId, String receiverId, String nickName) {
        if (videoCallReceiveView == null) return;

        videoCallReceiveView.setConversation(conversation, senderId, receiverId, nickName);
        videoCallReceiveView.show();
    }

    public void showVoiceCallReceive(CombinedConversationWrapper conversation, String senderId, String calleeId, String nickName) {
        if (voiceCallReceiveView == null) return;

        voiceCallReceiveView.bind(conversation, senderId, calleeId, nickName);
        voiceCallReceiveView.show();
    }

    public void resetViewPagerScroll() {
        mViewPager.setScrollY(0);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }




    @Override
    public void onStart() {
        // Registering before super.onStart delivers pending sticky events at once, while the views
        // bound in onCreateView already exist.
        EventBus.getDefault().register(this);
        super.onStart();
        // The current user is fetched on each start so the guide and party cards follow profile
        // changes made elsewhere.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(@NonNull OldUser user) {
                updateCurrentUser(user, false);
                updatePartyCardAvatar(user);
            }
        });

        // Restarts the back button's progress only when the button was left visible, pairing with
        // the stop in onStop.
        if (mBackWithProgressView.getVisibility() == View.VISIBLE) {
            mBackWithProgressView.startProgress();
        }
    }

    @Override
    public void onFragmentShown() {
        logger.debug(" onViewDidAppear");
        if (handler == null) {
            return;
        }
        // Posted so mainFragment.onShown runs after the current message, and only while the
        // activity is alive and the main fragment is visible.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtil.isActivityFinished(getNearbyActivity()) && mainFragment != null && mainFragment.isVisible()) {
                    mainFragment.onShown();
                    refreshMainFragment();
                }
            }
        });

        if (presenter.getUser() != null) {
            updateCurrentUser(presenter.getUser(), false);
        }

        // Shows the friend call tip whenever a friend call is in the floating voice channel,
        // overriding any tip text set by switchMatchingTips.
        if (FloatVoiceHelper.getInstance().getVoiceType() == FloatVoiceHelper.Type.FRIEND_CALL) {
            mVoiceCallTip.setVisibility(View.VISIBLE);
            mVoiceCallTip.setText(ResourceUtil.getString(R.string.tip_friend_call_in_voice_channel));
        }
    }

    @Override
    public void onFragmentHidden() {
        logger.debug("onNearbyFragment onViewDidDisappear");
        // The main content is paused immediately, while onHidden on the main fragment is delayed
        // by 100 ms and skipped if the activity has finished by then.
        pauseMainFragment();
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtil.isActivityFinished(getNearbyActivity()) && mainFragment != null && mainFragment.isVisible()) {
                    mainFragment.onHidden();
                }
            }
        }, 100);
        // The onboarding view is told it disappeared only when it is currently visible.
        if (isWrapperReady()) {
            mOnBoardingView.onDisappear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // The back view is null-checked because onStop may run without a bound view.
        if (mBackWithProgressView != null) {
            mBackWithProgressView.stopProgress();
        }
    }

    public void pauseMainFragment() {
        if (mainFragment != null) {
            mainFragment.pauseContent();
        }
    }

    /**
     * Steps the vertical pager back one page; at page 0 it does nothing.
     */
    public synchronized void moveToPreviousPage() {
        int currentIndex = mViewPager.getCurrentItem();
        if (currentIndex == 0) {
            return;
        }
        mViewPager.setCurrentItem(currentIndex - 1);
    }

    public void onHookEmpty() {
    }

    public void onSwipeTipsChanged(boolean bAppear) {
    }


    @Override
    public void onDestroy() {
        // The idle task is removed before the presenter is nulled so no timeout runs against a
        // destroyed fragment.
        handler.removeCallbacks(idleTimeoutTask);
        mainFragment = null;
        contentFragment = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        logger.debug("onHiddenChanged :{}", hide);
        super.onHiddenChanged(hide);
        // Only becoming visible is forwarded; hiding relies on the host calling onFragmentHidden.
        if (!hide) {
            onFragmentShown();
        }
    }

    /**
     * Recomputes the no-card tip at once, using the same three conditions as onCardRemoved.
     */
    public void setSuppressNoCardTip(boolean noSwipeTip) {
        suppressNoCardTip = noSwipeTip;
        showNoCardTip(!noSwipeTip && mCardSwipeView.getCardsSize() == 0 && cardListEmpty);
    }

    @OnClick(R.id.fragment_nearby_top_close)
    public void onCloseClick() {
        getNearbyActivity().onBackPressed();
    }

    /**
     * Each call with true logs the exhaustion event to both analytics services again, and the go
     * button stays hidden in both branches.
     */
    public void showNoCardTip(boolean show) {
        if (show) {
            mNoCardDes.setVisibility(View.VISIBLE);
            mNoCardGo.setVisibility(View.GONE);
            AnalyticsUtil.getInstance().logEvent("NEARBY_SWIPE_EXHAUST");
            DwhAnalyticUtil.getInstance().logEvent("NEARBY_SWIPE_EXHAUST");
        } else {
            mNoCardDes.setVisibility(View.GONE);
            mNoCardGo.setVisibility(View.GONE);
        }
    }

    public void showToast(String message) {
        getNearbyActivity().showTopBarView(0, message, 1500);
    }

    public void setShowPermissionCard(boolean showPermissionCard) {
        mCardSwipeView.setShowPermissionCard(showPermissionCard);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        mViewPager.setEnableSwipe(swipeEnabled);
    }

    public void showCircleContent(boolean visible, OldUser user, boolean async) {
        logger.debug("showCircleContent nearby:{}, complete:{}", visible, async);
        // When hidden, async chooses GONE over INVISIBLE, so the circle releases its layout space
        // only in the async case.
        int unavailable = async ? View.GONE : View.INVISIBLE;
        circleContent.setVisibility(visible ? View.VISIBLE : unavailable);
        if (user == null) {
            return;
        }
        // The avatar is loaded through the application context with the default avatar as
        // placeholder, so a missing image still shows something.
        RequestOptions options = new RequestOptions().dontAnimate().centerCrop().placeholder(AbstractUser.getDefaultAvatar());
        Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar()).apply(options).into(circleAvatar);
    }

    public void tryShowBackCard(boolean show) {
        logger.debug("tryShowBackCard show = {},mHasSwiped = {}", show, hasSwiped);
        // The back button appears only after a swipe has been recorded; any other call hides it
        // and stops its progress.
        if (show && hasSwiped) {
            mBackWithProgressView.setVisibility(View.VISIBLE);
            mBackWithProgressView.startProgress();
        } else {
            mBackWithProgressView.setVisibility(View.INVISIBLE);
            mBackWithProgressView.stopProgress();
        }
    }
}
