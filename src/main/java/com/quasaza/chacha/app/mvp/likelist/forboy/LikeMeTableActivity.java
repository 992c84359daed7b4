/*
 * Shows a two-column grid of users who liked the current user; a presenter drives it through
 * LikeMeTableContract. Tapping an unlocked entry slides in a full card with like and dislike
 * buttons, and tapping a locked entry opens an unlock dialog whose confirmation goes to
 * presenter.unlockUser. Like or dislike calls presenter.handleLikeChoice on the selected user and
 * hides the card. The presenter answers through onUserHandled, which removes the entry, updates
 * the count in the title and may show a match bar. selectedUser and cardShown together track the
 * open card, and the screen finishes whenever the list or the remaining total is empty.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset;
import com.quasaza.chacha.app.mvp.supmsgstore.CoinCountUpdateEvent;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.CardViewHolder;
import com.quasaza.chacha.app.widget.dialog.InsPhotoGalleryDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikeMeTableActivity extends BaseTwoPInviteActivity implements LikeMeTableContract.View {

    @BindView(R.id.rv_like_me)
    RecyclerView mRvLikeMe;
    @BindView(R.id.title)
    CustomTitleView mTitle;
    @BindView(R.id.fl_card_container)
    FrameLayout mChooseLikeCardContainer;
    @BindView(R.id.iv_bottom_like)
    ImageView mIvBottomLike;
    @BindView(R.id.iv_bottom_dis)
    ImageView mIvBottomDis;
    @BindView(R.id.ll_choose_like_container)
    LinearLayout mChooseLikeContainer;
    @BindView(R.id.choose_like_title)
    CustomTitleView mChooseLikeTitle;
    @BindView(R.id.tv_coin_count)
    TextView mTvCoinCount;

    /**
     * This is assigned in onCreate only after initViews has attached the scroll listener, which is
     * why that listener checks it for null.
     */
    LikeMeTableContract.Presenter presenter;
    Logger logger = LoggerFactory.getLogger(getClass());


    private LikeMeAdapter adapter;
    private Animation showAnimation, hideAnimation;

    /**
     * The dialog is created on first use and then reused; its listener and price are set only when
     * it is created, while the bean is set before each show.
     */
    private UnlockDialog unlockDialog;
    /**
     * showChooseCard sets selectedUser and cardShown together, and hideChooseCard clears them
     * together; together they mark whether the card is open.
     */
    private NearbyCardUser selectedUser;
    private boolean cardShown;

    /**
     * Holds the last value given to refreshCoinCount while the counter view existed.
     */
    private int coinCount;
    private UnlockDialog.Listener unlockListener = new UnlockDialog.Listener() {
        @Override
        public boolean shouldInterceptDismiss() {
            return LikeMeTableActivity.this.isFinishing();
        }

        @Override
        public void onUnlock(LikeBean bean) {
            logger.debug("unlock onConfirm:{}", bean);
            // A null bean from the dialog is ignored rather than passed to the presenter.
            if (bean != null) {
                presenter.unlockUser(bean);
            }
        }
    };

    private LikeMeAdapter.Callbcak itemClickListener = new LikeMeAdapter.Callbcak() {
        @Override
        public void onItemClick(LikeBean bean) {
            logger.debug("onItemClick:{}", bean);
            // Unlocked entries open the full card, and locked ones open the unlock dialog at the
            // price the presenter reports. The tap is logged to both analytics utilities, with
            // unlock set to the string true or false.
            if (bean.isUnlocked()) {
                showChooseCard(bean.getUser());
            } else {
                showUnlockDialog(bean, presenter.getUnlockCost());
            }
            AnalyticsUtil.getInstance().logEventWithParam("LIKE_LIST_USER_CLICK", "unlock", bean.isUnlocked() ? "true" : "false");
            DwhAnalyticUtil.getInstance().logEventWithParam("LIKE_LIST_USER_CLICK", "unlock", bean.isUnlocked() ? "true" : "false");
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // More items load only when scrolling stops with the last adapter item visible and at
            // least one child on screen: with 10 items, a last visible position of 9 calls
            // loadMore(true), but 8 does not. The cast assumes the GridLayoutManager set in
            // initViews.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();

            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0){
                if (presenter != null) {
                    presenter.loadMore(true);
                }
            }
        }
    };

    /**
     * Needs the views bound first. It wires the back actions of both titles, then sets up a
     * 2-column grid with 6dp spacing, the paging scroll listener, and the adapter with its click
     * listener.
     */
    private void initViews() {
        mTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onBackClick() {
                LikeMeTableActivity.this.finish();
            }
        });
        mChooseLikeTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onBackClick() {
                hideChooseCard();
            }
        });
        mRvLikeMe.setLayoutManager(new GridLayoutManager(this, 2));
        mRvLikeMe.addItemDecoration(new MediaGridInset(2, DensityUtil.dpToPx(6), true));
        mRvLikeMe.addOnScrollListener(scrollListener);
        adapter = new LikeMeAdapter();
        adapter.setItemClickListener(itemClickListener);
        mRvLikeMe.setAdapter(adapter);
    }


    /**
     * Rebuilds the card for the user in the emptied container and titles it with the user's first
     * name. The container is made invisible and becomes visible only when the slide-in animation
     * starts; that animation is loaded once and reused.
     */
    private void showChooseCard(NearbyCardUser user) {
        cardShown = true;
        selectedUser = user;
        mChooseLikeCardContainer.removeAllViews();
        CardFactory.createCard(this, mChooseLikeCardContainer, selectedUser, false,
                cardCallback, false);
        mChooseLikeTitle.setTitleText(selectedUser.getFirstName());
        mChooseLikeContainer.setVisibility(View.INVISIBLE);
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_screen_top_to_bottom);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mChooseLikeContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mChooseLikeContainer.startAnimation(showAnimation);
    }

    private void showUnlockDialog(LikeBean bean, int unlockPrice) {
        if (unlockDialog == null) {
            unlockDialog = new UnlockDialog();
            unlockDialog.setListener(unlockListener);
            unlockDialog.setUnlockPrice(unlockPrice);
        }
        unlockDialog.setBean(bean);
        unlockDialog.showDialog(getSupportFragmentManager());

    }

    /**
     * Clears the selection at once, so that later like or dislike clicks return early. It then
     * slides the container out and hides it only when the animation ends.
     */
    private void hideChooseCard() {
        selectedUser = null;
        cardShown = false;
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_screen_bottom_to_top);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mChooseLikeContainer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mChooseLikeContainer.startAnimation(hideAnimation);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void updateItem(LikeBean bean) {
        // Beans without a user are not refreshed.
        if (bean.getUser() != null) {
            adapter.refreshItem(bean);
        }
    }

    public void setPresenter(LikeMeTableContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLikeList(List<LikeBean> items, int total) {
        // A zero total, or a null or empty list, closes the screen. Otherwise the list replaces
        // the adapter's contents and the title shows the total, for example 12 in the
        // boy_who_like_you string.
        if (total > 0 && items != null && items.size() > 0) {
            adapter.setItems(items);
            mTitle.setTitleText(ResourceUtil.getString(R.string.boy_who_like_you, String.valueOf(total)));
        } else {
            finish();
        }
    }

    @Override
    public void refreshCoinCount(int coinCount) {
        logger.debug("onCoinCountRefresh(): count = {}", coinCount);
        // Skips the update once the counter view has been unbound, leaving coinCount unchanged.
        if (mTvCoinCount != null) {
            this.coinCount = coinCount;
            mTvCoinCount.setText(String.valueOf(coinCount));
        }
    }

    @Override
    public void onUserHandled(final NearbyCardUser user, boolean metched, int totoal) {
        // A remaining totoal above 0 removes the handled user and updates the count in the title,
        // while 0 or less closes the screen. When metched is true, a tip bar with the user's photo
        // and name is also shown at the top.
        if (totoal > 0) {
            adapter.removeUser(user);
            mTitle.setTitleText(ResourceUtil.getString(R.string.boy_who_like_you, String.valueOf(totoal)));
            if (metched) {
                final View matchView = getLayoutInflater().inflate(R.layout.layout_match_tips, null);
                ImageUtils.getInstance().loadImage((CircleImageView) matchView.findViewById(R.id.iv_match_photo), user.getMiniAvatar());
                ((TextView) matchView.findViewById(R.id.tv_match_tips)).setText(ResourceUtil.getString(R.string.match_tips, user.getFirstName()));
                // Tapping the bar opens a chat with the user, stamped with the current time as the
                // match time, then hides the bar and logs a click. The close button only hides the
                // bar and logs ignore.
                matchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.f(v);
                        OldMatchUser matchUser = user.convertMatchUser();
                        matchUser.setMatchTime(TimeUtil.currentTimeMillis());
                        ActivityUtil.startChatActivity(LikeMeTableActivity.this, matchUser);
                        matchView.setVisibility(View.GONE);
                        AnalyticsUtil.getInstance().logEventWithTwoParams("MUTUAL_LIKE_BAR", "action", "click", "like_list", "true");
                        DwhAnalyticUtil.getInstance().logEventWithTwoParams("MUTUAL_LIKE_BAR", "action", "click", "like_list", "true");
                    }
                });
                matchView.findViewById(R.id.iv_match_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.f(v);
                        matchView.setVisibility(View.GONE);
                        AnalyticsUtil.getInstance().logEventWithTwoParams("MUTUAL_LIKE_BAR", "action", "ignore", "like_list", "true");
                        DwhAnalyticUtil.getInstance().logEventWithTwoParams("MUTUAL_LIKE_BAR", "action", "ignore", "like_list", "true");
                    }
                });
                // 5000 is passed to addTopBarView as is.
                addTopBarView(matchView, 5000);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the card is open, back closes the card instead of leaving the screen.
        if (cardShown){
            hideChooseCard();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs on the main thread for each coin update event, fetching the current user so its like-me
     * coin count can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(CoinCountUpdateEvent event) {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                refreshCoinCount(user.getLikeMeCoin());
            }
        });
    }
    /**
     * On this screen only the profile-id and photo callbacks do anything; all other card events
     * are ignored.
     */
    private CardViewHolder.Callback cardCallback = new CardViewHolder.Callback() {
        @Override
        public void onMessageClick() {

        }

        @Override
        public void onCallClick() {

        }

        @Override
        public void onReport(NearbyCardUser nearbyCardUser) {

        }

        public void onInstagramClick(@NonNull NearbyCardUser user) {
            // Does nothing when the id is empty.
            if (!TextUtils.isEmpty(user.getInstagramId())) {
                ActivityUtil.openInstagram(LikeMeTableActivity.this, user.getInstagramId());
            }
        }

        public void onInsPhotoClick(List<MediaItem> images, int position, String ins_id, String source) {
            InsPhotoGalleryDialog.newInstance(images, position, ins_id, source).show(getSupportFragmentManager());
        }

        public void onUserClick(NearbyCardUser user) {

        }

        public void onCloseClick() {

        }

        public void onRotate(int degree) {

        }

        public void onViewSwitch(boolean hide, View cacheView, View targetView) {

        }

        public void onCardRefresh() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before initViews uses them, and the presenter
        // must exist before initData is called on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me_table2);
        ButterKnife.bind(this);
        initViews();
        setPresenter(new LikeMeTablePresenter(this, this));
        presenter.initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards every start to the presenter.
        presenter.onStart();
    }

    @OnClick({R.id.iv_bottom_like, R.id.iv_bottom_dis
    })
    public void onViewClicked(View view) {
        // Clicks are ignored when no card is open. handleLikeChoice has to run before
        // hideChooseCard, because hideChooseCard nulls selectedUser.
        if (selectedUser == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_bottom_like:
                presenter.handleLikeChoice(selectedUser, true);
                break;
            case R.id.iv_bottom_dis:
                presenter.handleLikeChoice(selectedUser, false);
                break;
            default:
        }
        hideChooseCard();
    }

    @OnClick(R.id.tv_coin_count)
    public void onProductCountClick(View view) {
        // A repeat tap that DoubleClickUtil flags is dropped before the like store opens.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startLikeStore(this, "", "", "like_list_btn");
    }

    @OnClick(R.id.iv_nearby)
    public void onNearbyClick() {
        // The same double-click guard runs before the nearby screen opens.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startNearbyActivity(this);
    }

}
