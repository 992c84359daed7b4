/*
 * Stacks nearby cards in a RecyclerView laid out by OverLayLayoutManager and lets the user remove
 * the top card by dragging it through ItemTouchHelper or, in tap-to-swipe mode, by tapping the two
 * side buttons. List changes go through the adapter's user list and are followed by adapter
 * notifies and updateCardViews, which sets the buttons, reports the card count to the registered
 * swiped callbacks and preloads images. onSwiped turns each swipe into like or dislike calls on
 * the host Callback. The layout callback runs after each layout to restore a card put back by
 * backCard and to react to the top card. Cards of type 1 are location-permission cards that this
 * view inserts and removes, type 0 cards are users, and guide progress is kept under
 * SharedPrefUtils keys rather than in fields.
 */
package com.quasaza.chacha.app.mvp.nearby.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.nearby.adapter.NearbySwipeAdapter;
import com.quasaza.chacha.app.mvp.nearby.helper.SwipeTimesHelper;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAbleImageView;
import com.quasaza.chacha.app.widget.swipecard.swipe.ItemTouchHelper;
import com.quasaza.chacha.app.widget.swipecard.swipe.OverLayLayoutManager;
import com.quasaza.chacha.app.widget.swipecard.swipe.SwipeCardTouchCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardSwipeView extends FrameLayout implements SwipeCardTouchCallback.SwipeCallback, SwipeAbleView<NearbyCardUser> {
    private static final Logger logger = LoggerFactory.getLogger(CardSwipeView.class);
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_distance)
    ShaderAbleImageView mIvDis;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.rl_swipe_card)
    RelativeLayout mRlSwipeCard;
    @BindView(R.id.cl_guide_container)
    FrameLayout mGuideContainer;
    private NearbySwipeAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private OverLayLayoutManager layoutManager;
    private SwipeCardTouchCallback swipeCardTouchCallback;
    private boolean showCardGuide;
    /**
     * Whether a permission card should be in the stack; it changes only in setShowPermissionCard,
     * which compares against it first.
     */
    boolean showPermissionCard;
    private Callback callback;
    private int mode;
    /**
     * Number of permission cards in the list; insertPermissionCard adds one only while this is 0,
     * and both removal paths lower it.
     */
    int permissionCardCount;
    private ActiveCallback activeCallback;
    private boolean clickToSwipeMode;
    private NearbyCardUser pendingTopCard;
    /**
     * Set to the opposite of the last onClickToSwipeChanged value, so false means the card
     * reported it can be tapped; onTopCardChanged reads it for online cards.
     */
    private boolean swipeAble;
    /**
     * Current slide animation of the action buttons; a running one is cancelled before the next
     * starts.
     */
    private ValueAnimator modeAnimator;
    /**
     * Created on the first add; as a HashSet it keeps one entry when the same callback is added
     * twice.
     */
    private Set<SwipeAbleView.swipedCallback> swipedCallbacks;
    private AnimatorSet guideAnimatorSet;
    /**
     * Index recorded by backCard and handed to swipeBackFrom on the next finished layout; 0 means
     * nothing is pending.
     */
    private int pendingScrollIndex;
    /**
     * Set when playGuideAnimation was asked for while no offline user card was on top; the layout
     * callback retries once a user card is on top.
     */
    private boolean pendingGuideAnimation = false;
    /**
     * The single guide-counting callback, kept so setupGuideMode registers it at most once;
     * cleared when the stored count reaches 10.
     */
    private SwipeAbleView.swipedCallback guideSwipedCallback;

    /**
     * Forwards card-level events from the adapter to the host Callback when one is set, and turns
     * taps on a card's like or dislike controls into programmatic swipes.
     */
    NearbySwipeAdapter.Callback adapterCallback = new NearbySwipeAdapter.Callback() {
        @Override
        public void onItemClick(NearbyCardUser cardUser) {
            if (callback != null) {
                callback.onItemClick(cardUser);
            }
        }

        @Override
        public void onEnableClick() {
            if (callback != null) {
                callback.onEnableClick();
            }
        }

        @Override
        public void onPicturesClick(List<MediaItem> pictures, int position, String description, String topic) {
            if (callback != null) {
                callback.onPicturesClick(pictures, position, description, topic);
            }
        }

        @Override
        public void onCardDetail(NearbyCardUser cardUser) {
            if (callback != null) {
                callback.onCardDetail(cardUser);
            }
        }

        @Override
        public void onCardAction() {
        }

        @Override
        public void onSwipeClick(int direction) {
            itemTouchHelper.swipeToDirection(direction);
        }

        @Override
        public void onClickToSwipeChanged(boolean canClick, View like, View dislike) {
            // A card that can be tapped switches the tap buttons on and clears the drag indicator
            // views; otherwise the card's own like and dislike views become the touch callback's
            // indicator views.
            setClickToSwipeMode(canClick);
            swipeAble = !canClick;
            if (canClick) {
                swipeCardTouchCallback.setCardIndicatorViews(null, null);
            } else {
                swipeCardTouchCallback.setCardIndicatorViews(like, dislike);
            }
        }

        @Override
        public void onExtraCardAction() {
        }

        // The stack binds its cards without call options or an active message button, so these
        // two never fire here.
        @Override
        public void onMessageClick() {
        }

        @Override
        public void onCallClick() {
        }

        /**
         * The stack's host takes no report event of its own; a report tap opens the card's
         * detail instead.
         */
        @Override
        public void onReport(NearbyCardUser nearbyCardUser) {
            if (callback != null) {
                callback.onCardDetail(nearbyCardUser);
            }
        }
    };

    public CardSwipeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Views are bound before setupViews runs, because it hands mRv, mIvDis and mIvLike to the
        // layout manager, adapter and touch callback.
        View rootView = LayoutInflater.from(getContext()).inflate(2131558511, this, true);
        ButterKnife.bind(this, rootView);

        setupViews();
    }

    // Tap-to-swipe buttons stay on for the first swipes, or while the top card is online.
    final void setupGuideMode() {
        SharedPrefUtils prefUtils = SharedPrefUtils.getInstance();
        int swipeTimesForGuide = prefUtils.getInt("SWIPE_TIMES_FOR_GUIDE");
        // The swipe count is read from the SWIPE_TIMES_FOR_GUIDE key. For example, with 7 stored
        // swipes the buttons turn on, and with 12 they turn on only if the top card is online. An
        // empty stack or disabled swiping keeps them off.
        boolean clickToSwipeMode = getCardsSize() > 0 && isSwipeEnabled() && (swipeTimesForGuide < 10 || getTopCardItem().isOnline());
        setClickToSwipeMode(clickToSwipeMode);
        // Every swipe raises the stored count, whatever its direction, because onSwiped calls
        // onCardDisliked for each one. At 10 the callback turns the buttons off and unregisters
        // itself, so 7 stored swipes plus 3 more end guide mode.
        if (clickToSwipeMode && guideSwipedCallback == null) {
            guideSwipedCallback = new SwipeAbleView.swipedCallback() {
                private int swipeTimes = swipeTimesForGuide;

                @Override
                public void onCardDisliked(NearbyCardUser cardUser, int direction) {
                    swipeTimes++;

                    SharedPrefUtils.getInstance().putInt("SWIPE_TIMES_FOR_GUIDE", swipeTimes);
                    if (swipeTimes >= 10) {
                        setClickToSwipeMode(false);
                        guideSwipedCallback = null;
                        // removeSwipedCallback posts the removal, so the callback can unregister
                        // itself here while onSwiped is still iterating the set.
                        removeSwipedCallback(this);
                    }
                }

                @Override
                public void onCardRemoved(int cardSize) {

                }

                @Override
                public void onCardLiked(NearbyCardUser cardUser) {

                }
            };
            addSwipedCallback(guideSwipedCallback);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showGuide() {
        // The pop flag defaults to true until the guide container has been tapped once.
        showCardGuide = SharedPrefUtils.getInstance().getBoolean("SHOW_CARD_GUIDE_POP", true);
        updateGuideView(getTopCardItem());
    }

    private void updatePermissionCard() {
        // A permission card is wanted while the location permission is missing or the location
        // service is off.
        setShowPermissionCard(!PermissionUtil.hasLocationPermission() || !PermissionUtil.isLocationServiceEnabled());
    }

    private void setupViews() {
        // The layout callback and adapter are set before the touch helper attaches. The final
        // updateCardViews sets the buttons for the adapter's starting count.
        layoutManager = new OverLayLayoutManager();
        layoutManager.setCallBack(layoutCallback);
        mRv.setLayoutManager(layoutManager);

        adapter = new NearbySwipeAdapter(adapterCallback);
        adapter.setSwipeView(this);
        mRv.setAdapter(adapter);

        swipeCardTouchCallback = new SwipeCardTouchCallback(mRv);
        swipeCardTouchCallback.setSwipeCallback(this);
        swipeCardTouchCallback.setActionButtons(mIvDis, mIvLike);
        itemTouchHelper = new ItemTouchHelper(swipeCardTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRv);

        updateCardViews();
    }

    private OverLayLayoutManager.CallBack layoutCallback = new OverLayLayoutManager.CallBack() {
        @Override
        public void onLayoutFinished() {
            // A card put back by backCard is swiped back only after the layout that contains it
            // has run; the index is then reset.
            if (pendingScrollIndex > 0) {
                itemTouchHelper.swipeBackFrom(pendingScrollIndex);
                pendingScrollIndex = 0;
            }
            // Each finished layout re-announces the top card, so onTopCardChanged runs even when
            // the top card did not change.
            if (getCardsSize() > 0) {
                onTopCardChanged(adapter.getUser(0));
            }

            // In mode 1, an animation deferred by playGuideAnimation plays once a user card is on
            // top. After the animation has played once, the static guide is shown instead.
            if (mode == 1) {
                if (pendingGuideAnimation && getCardsSize() > 0 && adapter.getUser(0).getType() == 0) {
                    playGuideAnimation();
                    pendingGuideAnimation = false;
                } else if (!SharedPrefUtils.getInstance().getBoolean("PLAY_SWIPE_GUIDE_ANIMATION", true)) {
                    showGuide();
                }
            }

        }
    };

    private void insertPermissionCard() {
        // At most one permission card is inserted. It goes fifth, or last when the stack has 4 or
        // fewer cards: 2 cards put it at index 2, and 10 cards put it at index 4.
        if (permissionCardCount == 0) {
            NearbyCardUser nearbyCardUser = new NearbyCardUser();
            nearbyCardUser.setType(1);
            adapter.getUsers().add(Math.min(4, getCardsSize()), nearbyCardUser);
            permissionCardCount++;
            logger.debug("insertPermissionCard at {}", Math.min(4, getCardsSize()));
        }
    }

    private void updateCardViews() {
        updateActionButtons();
        // Every refresh reports the current item count through onCardRemoved, whether or not a
        // card was removed.
        if (swipedCallbacks != null && swipedCallbacks.size() > 0) {
            for (SwipeAbleView.swipedCallback swipedCallback : swipedCallbacks) {
                swipedCallback.onCardRemoved(adapter.getItemCount());
            }
        }

        // Preload the images of the next few user cards.
        for (int i = 0; i < Math.min(5, getCardsSize()); i++) {
            NearbyCardUser cardUser = adapter.getUser(i);
            // Permission cards have no pictures and are skipped, so a permission card among the
            // first five positions leaves one fewer user card preloaded.
            if (cardUser.getType() == 0) {
                for (NearbyCardUser.NearbyUserPicture userPicture : cardUser.getPicList()) {
                    Glide.with(CCApplication.getInstance())
                            .downloadOnly()
                            .load(userPicture.getFullsize())
                            .preload();
                }
                Glide.with(CCApplication.getInstance())
                        .downloadOnly()
                        .load(cardUser.getMiniAvatar())
                        .preload();
            }
        }
    }

    // Runs the task once the touch helper is idle, re-posting until then.
    private void postWhenReady(final Runnable task) {
        // Nothing runs if mRv is null. When the posted check finds the view detached or the helper
        // or adapter missing, it drops the task without retrying.
        if (mRv != null) {
            mRv.post(new Runnable() {
                @Override
                public void run() {
                    if (mRv != null && mRv.isAttachedToWindow() && itemTouchHelper != null && adapter != null) {
                        if (itemTouchHelper.isIdle()) {
                            task.run();
                        } else {
                            // Re-posting the same runnable polls once per message-loop pass until
                            // isIdle reports true.
                            mRv.post(this);
                        }
                    }
                }
            });
        }
    }

    private void updateActionButtons() {
        // On an empty stack the buttons are set INVISIBLE, so they keep their space in the layout.
        if (adapter.getItemCount() > 0) {
            mIvLike.setVisibility(VISIBLE);
            mIvDis.setVisibility(VISIBLE);
        } else {
            mIvLike.setVisibility(INVISIBLE);
            mIvDis.setVisibility(INVISIBLE);
        }
    }

    private void removePermissionCard() {
        // Removes only the first permission card found and lowers the count; callers notify the
        // adapter themselves.
        List<NearbyCardUser> cards = adapter.getUsers();
        if (cards != null && !cards.isEmpty()) {
            for (int i = 0; i < cards.size(); i++) {
                NearbyCardUser cardUser = cards.get(i);
                if (cardUser.getType() == 1) {
                    logger.debug("removePermissionCard: index = {};card = {}", i, adapter.getUsers().get(i));
                    adapter.getUsers().remove(i);
                    permissionCardCount--;
                    break;
                }

            }
        }
    }

    private void updateGuideView(NearbyCardUser cardUser) {
        // The guide shows only while the pop flag is set and the card is an offline user card with
        // more than one picture.
        boolean showGuide = showCardGuide &&
                cardUser != null &&
                cardUser.getType() == 0 &&
                !cardUser.isOnline() &&
                cardUser.getPicList() != null &&
                cardUser.getPicList().size() > 1;
        if (showGuide) {
            mGuideContainer.setVisibility(VISIBLE);
            // The container works in two taps. The first inflates the guide layout, stores the
            // flag and locks swiping. The next tap, with showCardGuide now false, restores guide
            // mode and swiping and hides the container.
            mGuideContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.f(view);
                    if (showCardGuide) {
                        LayoutInflater.from(getContext()).inflate(2131558512, mGuideContainer, true);
                        SharedPrefUtils.getInstance().putBoolean("SHOW_CARD_GUIDE_POP", false);
                        setClickToSwipeMode(false);
                        setSwipeAble(false);
                        try {
                            // Sizes the hand image to the top card's image area. If no holder is
                            // laid out at position 0, the exception is caught and the image keeps
                            // its inflated size.
                            int imgHeight = mRv.findViewHolderForLayoutPosition(0).itemView.findViewById(R.id.rl_image_countview)
                                    .getHeight();
                            ViewGroup.LayoutParams layoutParams = mGuideContainer.findViewById(R.id.iv_swipe_hand).getLayoutParams();
                            layoutParams.height = imgHeight;
                            mGuideContainer.findViewById(R.id.iv_swipe_hand)
                                    .setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showCardGuide = false;
                    } else {
                        setupGuideMode();
                        setSwipeAble(true);
                        mGuideContainer.setVisibility(GONE);
                    }
                }
            });
        } else {
            mGuideContainer.setVisibility(GONE);
        }
    }

    private void setClickToSwipeMode(boolean clickToSwipeMode) {
        // Setting the mode it already has does nothing, so repeated calls never restart the slide.
        if (this.clickToSwipeMode == clickToSwipeMode) {
            return;
        }
        // The field is set before a running animator is cancelled, so that animator's end listener
        // already installs the click listeners for the new mode.
        this.clickToSwipeMode = clickToSwipeMode;

        if (modeAnimator != null) {
            modeAnimator.cancel();
        }

        // Slides the action buttons in or out of the screen edge.
        if (this.clickToSwipeMode) {
            // Margins animate from the current value to dpToPx(-8) when the buttons come in, or to
            // -dpToPx(80) when they slide out. For example, turning the mode on from -80 dp
            // animates -80 to -8 dp.
            modeAnimator = ValueAnimator.ofInt(((MarginLayoutParams) mIvDis.getLayoutParams()).getMarginStart(), DensityUtil.dpToPx(-8.0F));
        } else {
            modeAnimator = ValueAnimator.ofInt(((MarginLayoutParams) mIvDis.getLayoutParams()).getMarginStart(), -DensityUtil.dpToPx(80.0F));
        }
        modeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int margin = (int) animator.getAnimatedValue();

                // The dislike button takes the value as its start margin and the like button as
                // its end margin, so both move in step from opposite sides.
                MarginLayoutParams disParams = (MarginLayoutParams) mIvDis.getLayoutParams();
                disParams.setMarginStart(margin);
                mIvDis.setLayoutParams(disParams);

                MarginLayoutParams likeParams = (MarginLayoutParams) mIvLike.getLayoutParams();
                likeParams.setMarginEnd(margin);
                mIvLike.setLayoutParams(likeParams);
            }
        });
        modeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Click listeners are attached only when the slide ends, and only if the mode is
                // still on. Each tap swipes with direction 4 (dislike) or 8 (like), provided
                // swiping is enabled.
                if (CardSwipeView.this.clickToSwipeMode) {
                    mIvDis.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.f(v);
                            if (isSwipeEnabled()) {
                                itemTouchHelper.swipeToDirection(4);
                            }
                        }
                    });
                    mIvLike.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.f(v);
                            if (isSwipeEnabled()) {
                                itemTouchHelper.swipeToDirection(8);
                            }
                        }
                    });
                } else {
                    mIvDis.setOnClickListener(null);
                    mIvLike.setOnClickListener(null);
                }
            }
        });
        modeAnimator.start();
    }

    public void addCards(final List<NearbyCardUser> cards) {
        // Waits for the touch helper to be idle; the new cards are appended to the bottom of the
        // stack.
        postWhenReady(new Runnable() {
            @Override
            public void run() {
                logger.debug("addCards: size = {}", cards.size());
                adapter.getUsers()
                        .addAll(cards);
                adapter.notifyDataSetChanged();

                updateCardViews();
            }
        });
    }

    public void backCard(final NearbyCardUser card, final int addCardIndex) {
        // Starts a direction-0 swipe and lowers the shared swipe count at once. The card is
        // re-added at the top only after the helper is idle.
        itemTouchHelper.swipeToDirection(0);

        SwipeTimesHelper.getInstance()
                .decreaseSwipeTimes();
        postWhenReady(new Runnable() {
            @Override
            public void run() {
                logger.debug("backCard: index = {};card = {}", 0, card);
                adapter.getUsers()
                        .add(0, card);
                updateCardViews();
                adapter.notifyDataSetChanged();
                // The next finished layout passes this index to swipeBackFrom and resets it.
                pendingScrollIndex = addCardIndex;
            }
        });
    }

    /**
     * Returns true only when the top card is online and a dislike swipe was started; otherwise
     * nothing happens.
     */
    public boolean dislikeOnlineTopCard() {
        if (getCardsSize() > 0) {
            NearbyCardUser nearbyCardUser = adapter.getUser(0);
            if (nearbyCardUser.isOnline()) {
                itemTouchHelper.swipeToDirection(4);
                return true;
            }
        }
        return false;
    }

    public void dislikeTopCard() {
        if (getCardsSize() > 0) {
            itemTouchHelper.swipeToDirection(4);
        }
    }

    public boolean isSwipeEnabled() {
        // False before setupViews has created the touch callback.
        return swipeCardTouchCallback != null && swipeCardTouchCallback.isSwipeAble();
    }

    public void onTopCardChanged(NearbyCardUser cardUser) {
        // Each announced top card re-enables swiping, which also re-evaluates tap mode. Each
        // swiped callback then receives onCardLiked with that card.
        setSwipeAble(true);
        if (swipedCallbacks != null && swipedCallbacks.size() > 0) {
            for (SwipeAbleView.swipedCallback swipedCallback : swipedCallbacks) {
                swipedCallback.onCardLiked(cardUser);
            }
        }

        // For mode-1 user cards, an online card turns the tap buttons on when the card last
        // reported it can be tapped. An offline card re-evaluates guide mode and the guide
        // container.
        if (mode == 1 && cardUser.getType() == 0) {
            if (cardUser.isOnline()) {
                if (!swipeAble) {
                    setClickToSwipeMode(true);
                }
            } else {
                setupGuideMode();
                updateGuideView(cardUser);
            }
        }
    }

    public void playGuideAnimation() {
        // A guide animation that is already running is not restarted.
        if (guideAnimatorSet != null && guideAnimatorSet.isStarted()) {
            return;
        }

        // The animation plays only for an offline user card on top; otherwise it is deferred to
        // the layout callback through pendingGuideAnimation.
        if (adapter.getItemCount() > 0 &&
                adapter.getUser(0)
                        .getType() == 0 &&
                !adapter.getUser(0)
                        .isOnline()) {
            setSwipeAble(false);
            guideAnimatorSet = swipeCardTouchCallback.createGuideAnimatorSet();
            guideAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The stored flag makes the layout callback show the static guide from then on
                    // instead of the animation.
                    SharedPrefUtils.getInstance().putBoolean("PLAY_SWIPE_GUIDE_ANIMATION", false);
                    setSwipeAble(true);
                    setupGuideMode();
                    showGuide();
                }
            });
            // After a 500 ms start delay the animation runs, while the buttons stay retracted and
            // the guide container stays hidden.
            guideAnimatorSet.setStartDelay(500);
            guideAnimatorSet.start();
            setClickToSwipeMode(false);
            mGuideContainer.setVisibility(GONE);
        } else {
            pendingGuideAnimation = true;
        }
    }

    public void refreshCards(List<NearbyCardUser> result) {
        logger.debug("refreshCard: size = {}", result.size());
        // Replaces the whole stack at once, without waiting for the touch helper as addCards does.
        adapter.refreshUsers(result);
        updateCardViews();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeCard(NearbyCardUser card) {
        // Finds the card with indexOf, so equality decides the match; a card that is not in the
        // list leaves everything untouched.
        int i = adapter.getUsers()
                .indexOf(card);
        if (i >= 0) {
            logger.debug("removeCard: index = {};card = {}", i, card);
            adapter.getUsers()
                    .remove(card);
            updateCardViews();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every card, e.g. after card data changed in place.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        updateCardViews();
    }

    /**
     * Sets the relationship of the first card of this uid and rebinds it; nothing happens when no
     * card has the uid.
     */
    public void updateRelationship(long uid, String relationship) {
        List<NearbyCardUser> users = adapter.getUsers();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUid() == uid) {
                users.get(i).setRelationship(relationship);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void removeCardForUid(long myUid) {
        // Removes only the first card with the uid; i is declared outside the loop so the final
        // log can read it.
        int i = 0;
        for (; i < getCardsSize(); i++) {
            if (adapter.getUsers()
                    .get(i)
                    .getUid() == myUid) {
                logger.debug("removeCardForUid: index = {};card = {}", i, adapter.getUsers()
                        .get(i));
                adapter.getUsers()
                        .remove(i);
                updateCardViews();
                adapter.notifyDataSetChanged();
                break;
            }
        }
        logger.debug("removeCardForUid uid ={} : {}", myUid, i >= 0);
    }

    public void updateRelationship(int uid, String relationship) {
        // Changes the data of the first match only. No notify is sent, so the card shows the new
        // relationship at its next bind.
        for (NearbyCardUser card : adapter.getUsers()) {
            if (card.getUid() == uid) {
                card.setRelationship(relationship);
                break;
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swiped card is read at the holder's adapter position before the list changes.
        NearbyCardUser removedCard = adapter.getUser(viewHolder.getAdapterPosition());
        logger.debug("onSwiped: index = {};card = {}", adapter.getUsers()
                .indexOf(removedCard), removedCard);
        adapter.getUsers()
                .remove(removedCard);
        // Every other list change here notifies the adapter; the swiped card's row goes too.
        adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        if (callback != null) {
            // Direction 8 is a like: a permission card triggers onEnableClick, and a user card
            // triggers onLikeOnlineUser or onLikeUser. Direction 4 on a user card is a dislike.
            // Other directions, and dislikes of permission cards, send only the card count.
            if (direction == 8) {
                switch (removedCard.getType()) {
                    case 1:
                        callback.onEnableClick();
                        break;
                    case 0:
                        if (removedCard.isOnline()) {
                            callback.onLikeOnlineUser();
                        } else {
                            callback.onLikeUser(removedCard);
                        }
                        break;
                }
            } else if (direction == 4 && removedCard.getType() == 0) {
                if (removedCard.isOnline()) {
                    callback.onDislikeOnlineUser();
                } else {
                    callback.onDislikeUser(removedCard);
                }
            }

            callback.onCardsCountChanged(adapter.getItemCount());
        }
        updateCardViews();

        // The count is lowered before the check below, so a swiped permission card is put back at
        // index 4 while the flag is on and at least 5 cards remain.
        if (removedCard.getType() == 1) {
            permissionCardCount--;
        }
        if (showPermissionCard && getCardsSize() >= 5) {
            insertPermissionCard();
        }
        // Every swipe, like or dislike, reaches each swiped callback as onCardDisliked; the guide
        // counter relies on this.
        if (swipedCallbacks != null && swipedCallbacks.size() > 0) {
            for (SwipeAbleView.swipedCallback swipedCallback : swipedCallbacks) {
                swipedCallback.onCardDisliked(removedCard, direction);
            }
        }

        // With no pending top card, swiping an online user card also drops the first remaining
        // card with the same uid. Otherwise the pending card is cleared.
        if (pendingTopCard == null && removedCard.getType() == 0) {
            if (removedCard.isOnline()) {
                long uid = removedCard.getUid();
                List<NearbyCardUser> cards = adapter.getUsers();
                for (int i = 0; i < cards.size(); i++) {
                    NearbyCardUser cardUser = cards.get(i);
                    if (cardUser.getUid() == uid) {
                        adapter.getUsers()
                                .remove(i);
                        break;
                    }

                }
            }
        } else {
            pendingTopCard = null;
        }
        // Once the permission is granted and the location service is on, the permission card is
        // removed through setShowPermissionCard.
        if (showPermissionCard && PermissionUtil.hasLocationPermission() && PermissionUtil.isLocationServiceEnabled()) {
            setShowPermissionCard(false);
        }
        // A full notify ends the method, because the list may have changed at several points
        // above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addSwipedCallback(SwipeAbleView.swipedCallback callback) {
        if (swipedCallbacks == null) {
            swipedCallbacks = new HashSet<>();
        }
        swipedCallbacks.add(callback);
    }

    @Override
    public void removeSwipedCallback(final SwipeAbleView.swipedCallback callback) {
        // Removal is posted, so a callback can unregister itself while the set is being iterated
        // without changing it mid-loop.
        post(new Runnable() {
            @Override
            public void run() {
                if (swipedCallbacks != null) {
                    swipedCallbacks.remove(callback);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, moves included, reports activity before normal dispatch; the dispatch
        // result is returned unchanged.
        if (activeCallback != null) {
            activeCallback.onActive();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void insertCard(final NearbyCardUser card, int insertAt) {
        // Out-of-range indexes clamp to the bottom: insertAt 10 with 3 cards inserts at 3. Unlike
        // addCards, this runs at once.
        insertAt = Math.min(insertAt, getCardsSize());
        logger.debug("InsertCard: index = {}; card = {}", insertAt, card);
        adapter.getUsers()
                .add(insertAt, card);
        adapter.notifyDataSetChanged();
        updateCardViews();
    }

    public void insertTopCard(final NearbyCardUser cardUser) {
        // Follows the same pattern as backCard, but without lowering the swipe count or recording
        // a swipe-back index.
        itemTouchHelper.swipeToDirection(0);
        postWhenReady(new Runnable() {
            @Override
            public void run() {
                logger.debug("InsertTopCard: card = {}", cardUser);
                adapter.getUsers()
                        .add(0, cardUser);
                updateCardViews();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCardsSize() {
        // Returns 0 until the adapter exists, so early callers see an empty stack.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public NearbyCardUser getTopCardItem() {
        if (getCardsSize() > 0) {
            return adapter.getUser(0);
        }

        return null;
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    public void setActiveCallback(ActiveCallback activeCallback) {
        this.activeCallback = activeCallback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        // Mode 1 runs the guide logic and may add a permission card, and mode 2 turns the tap
        // buttons on. Any other value only logs an error, but it stays stored.
        this.mode = mode;
        if (mode == 1) {
            setupGuideMode();

            updatePermissionCard();
        } else if (mode == 2) {
            setClickToSwipeMode(true);
        } else {
            logger.error("set wrong mode :{}", mode);
        }
    }

    public void setShowPermissionCard(boolean showPermissionCard) {
        logger.debug("setShowPermissionCard:{}", showPermissionCard);
        // Passing the current value returns early; the new value is stored last, after the list
        // change.
        if (showPermissionCard == this.showPermissionCard) {
            return;
        }

        if (showPermissionCard) {
            // With an empty stack nothing is inserted now, but the flag is still set; onSwiped may
            // add the card later, once at least 5 cards remain after a swipe.
            if (getCardsSize() > 0) {
                insertPermissionCard();
                adapter.notifyDataSetChanged();
            }
        } else {
            // A permission card on top is swiped off as a dislike, and onSwiped lowers the count.
            // Otherwise it is removed from the list directly.
            if (getCardsSize() > 0 && adapter.getUser(0)
                    .getType() == 1) {
                itemTouchHelper.swipeToDirection(4);
            } else {
                removePermissionCard();
                adapter.notifyDataSetChanged();
            }
        }
        this.showPermissionCard = showPermissionCard;
    }

    @Override
    public void setSwipeAble(boolean swipeAble) {
        // Disabling also retracts the tap buttons, and enabling re-evaluates guide mode, or in
        // mode 2 brings the tap buttons back.
        swipeCardTouchCallback.setSwipeAble(swipeAble);
        if (!swipeAble) {
            setClickToSwipeMode(false);
        } else if (mode == 2) {
            setClickToSwipeMode(true);
        } else {
            setupGuideMode();
        }
    }

    public void setSwipeDirControlCallback(ItemTouchHelper.SwipeDirControlCallback controlCallback) {
        // Delegates to the touch helper, which the constructor has already created through
        // setupViews.
        itemTouchHelper.setSwipeDirControlCallback(controlCallback);
    }

    /**
     * Host-side events: card taps, likes and dislikes reported by onSwiped, and the remaining card
     * count after each swipe.
     */
    public interface Callback {
        void onItemClick(NearbyCardUser cardUser);

        void onEnableClick();

        void onPicturesClick(List<MediaItem> pictures, int position, String description, String topic);

        void onCardDetail(NearbyCardUser cardUser);

        void onLikeOnlineUser();

        void onDislikeOnlineUser();

        void onLikeUser(NearbyCardUser removedCard);

        void onDislikeUser(NearbyCardUser removedCard);

        void onCardsCountChanged(int count);
    }

    /**
     * Called on every touch event that reaches this view.
     */
    public interface ActiveCallback {
        void onActive();
    }
}
