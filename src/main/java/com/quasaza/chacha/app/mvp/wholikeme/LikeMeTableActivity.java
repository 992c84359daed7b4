/*
 * Screen listing users who liked the current user in a two-column grid, driven by a presenter
 * through LikeMeTableContract. Tapping an unlocked entry slides in a full card panel with like and
 * dislike buttons; tapping a locked one opens an unlock dialog whose confirm asks the presenter to
 * unlock. The presenter pushes list pages, item refreshes, coin counts and incoming likes back
 * through the View methods, and the screen closes itself when told the list or like total is
 * empty. Scrolling to the end triggers background loading of the next page.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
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

  Logger logger = LoggerFactory.getLogger(LikeMeTableActivity.class);
  LikeMeTableContract.Presenter presenter;
  @BindView(R.id.like_me_title) CustomTitleView mTitle;
  @BindView(R.id.rv_like_me) RecyclerView mRvLikeMe;
  @BindView(R.id.choose_like_title) CustomTitleView mChooseLikeTitle;
  @BindView(R.id.fl_choose_like_card_container) FrameLayout mChooseLikeCardContainer;
  @BindView(R.id.iv_bottom_like) ImageView mIvBottomLike;
  @BindView(R.id.iv_bottom_dis) ImageView mIvBottomDis;
  @BindView(R.id.ll_choose_like_container) LinearLayout mChooseLikeContainer;
  @BindView(R.id.tv_left_count) TextView mTvCoinCount;

  private Animation slideInAnimation;
  private Animation slideOutAnimation;
  private UnlockDialog unlockDialog;
  /**
   * chooseLikeShown and selectedUser together describe the card panel: both are set when it opens
   * and cleared as soon as it starts closing.
   */
  private boolean chooseLikeShown;
  private LikeMeAdapter likeAdapter;
  private NearbyCardUser selectedUser;

  /**
   * onBackPressed hands the dialog whether this activity is finishing; onUnlock forwards a
   * non-null bean to the presenter.
   */
  private UnlockDialog.Listener unlockListener = new UnlockDialog.Listener() {

    @Override
    public boolean onBackPressed() {
      return LikeMeTableActivity.this.isFinishing();
    }

    @Override
    public void onUnlock(LikeBean bean) {
      logger.debug("unlock onConfirm:{}", bean);
      if (bean != null) {
        presenter.unlockUser(bean);
      }
    }
  };

  private LikeMeAdapter.Callbcak adapterCallback = new LikeMeAdapter.Callbcak() {
    @Override
    public void onItemClick(LikeBean likeBean) {
      logger.debug("onItemClick:{}", likeBean);
      // Unlocked entries open the card panel for that user, locked ones the unlock dialog priced
      // with the presenter's current cost; the click is logged either way, with unlock set to the
      // bean's state before the tap.
      if (likeBean.isUnlocked()) {
        showChooseLikeCard(likeBean.getUser());
      } else {
        showUnlockDialog(likeBean, presenter.getUnlockCost());
      }
      AnalyticsUtil.getInstance().logEventWithParam("LIKE_LIST_USER_CLICK", "unlock",
          likeBean.isUnlocked() ? "true" : "false");
    }
  };

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
      // The cast holds because setupViews installs a GridLayoutManager on this list.
      GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      int totalItem = adapter.getItemCount();
      int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
      int visibleItemCount = recyclerView.getChildCount();
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        // Loads more only when scrolling stops with the last item visible, e.g. with 20 items once
        // position 19 is on screen; the child-count check keeps an empty list, where both sides
        // can be -1, from triggering it.
        if (lastVisibleItem == (totalItem - 1) && visibleItemCount > 0) {
          // load more
          if (presenter != null) {
            presenter.loadMore(true);
          }
        }
      }
    }
  };

  /**
   * On this card only photo taps, which open the gallery dialog, and Instagram taps, which open
   * the profile when an ID is present, do anything; the other callbacks are empty.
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

    public void onPhotoClick(List<MediaItem> mediaItems, int position, String title, String source) {
      InsPhotoGalleryDialog.newInstance(mediaItems, position, title, source)
          .show(getSupportFragmentManager());
    }

    public void onPositionChanged(int position) {
    }

    public void onUserAction(NearbyCardUser user) {
    }

    public void onInstagramClick(NearbyCardUser nearbyCardUser) {
      if (!TextUtils.isEmpty(nearbyCardUser.getInstagramId())) {
        ActivityUtil.openInstagram(LikeMeTableActivity.this, nearbyCardUser.getInstagramId());
      }
    }

    public void onToggle(boolean checked, View view, View otherView) {

    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_like_me_table_layout);
    // Views must be bound before setupViews uses them, and setupViews creates the adapter before
    // the presenter is built and initialised, so presenter callbacks find it in place.
    ButterKnife.bind(this);
    setupViews();
    setPresenter(new LikeMeTablePresenter(this, this));
    presenter.init();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void showLoading(boolean loading) {
    if (loading) {
      showLoadingDialog();
    } else {
      hideLoadingDialog();
    }
  }

  public void setPresenter(LikeMeTableContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void updateLikeItem(LikeBean bean) {
    // Beans without a user are ignored.
    if (bean.getUser() != null) {
      likeAdapter.refreshItem(bean);
    }
  }

  @OnClick(R.id.tv_left_count)
  public void onProductCountClick(View view) {
    // Repeated taps caught by DoubleClickUtil are dropped before the like store opens with source
    // like_list_btn.
    if (DoubleClickUtil.isDoubleClick()) return;
    ActivityUtil.startLikeStore(this, "", "", "like_list_btn");
  }

  @Override
  public void onBackPressed() {
    // Back closes an open card panel first and only leaves the screen when no panel is shown.
    if (chooseLikeShown) {
      hideChooseLikeCard();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void updateCoinCount(int count) {
    logger.debug("onCoinCountRefresh(): count = {}", count);
    // The bound view can be null here, and the count is then dropped.
    if (mTvCoinCount != null) {
      mTvCoinCount.setText(String.valueOf(count));
    }
  }

  /**
   * Runs on the main thread through EventBus; the count is reread from the current user's like-me
   * coin rather than taken from the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoinCountUpdate(CoinCountUpdateEvent event) {
    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
      @Override
      public void onFetched(OldUser user) {
        updateCoinCount(user.getLikeMeCoin());
      }
    });
  }

  @Override
  public void onNewLikeReceived(final NearbyCardUser user, boolean showNewMatchBar, int totalLike) {
    // A total of zero or less closes the screen; otherwise the liker is taken out of the grid and
    // the title shows the new total.
    if (totalLike > 0) {
      this.likeAdapter.removeUser(user);
      mTitle.setTitleText(ResourceUtil.getFormattedString(R.string.who_like_me_title,
          String.valueOf(totalLike)));
      if (showNewMatchBar) {
        // The bar is inflated without a parent and handed to addTopBarView with 5000. Tapping it
        // opens a chat with the liker stamped with the current time, while the close button only
        // hides it; both log the same event to two analytics services with action click or ignore.
        final View matchBar = getLayoutInflater().inflate(R.layout.view_a_new_match_bar, null);
        ImageUtils.getInstance().loadImage((CircleImageView) matchBar.findViewById(R.id.receive_match_bar_left),
            user.getMiniAvatar());
        TextView msg = (TextView)matchBar.findViewById(R.id.receive_match_bar_msg);
        msg.setText(ResourceUtil.getFormattedString(R.string.who_like_me_in_app_notification,
            user.getFirstName()));
        matchBar.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Tracker.f(view);
            OldMatchUser oldMatchUser = user.convertMatchUser();
            oldMatchUser.setMatchTime(TimeUtil.now());
            ActivityUtil.openChat(LikeMeTableActivity.this, oldMatchUser);
            matchBar.setVisibility(View.GONE);
            AnalyticsUtil.getInstance().logEventWithParams("MUTUAL_LIKE_BAR", "action", "click",
                "like_list", "true");
            DwhAnalyticUtil.getInstance().logEventWithParams("MUTUAL_LIKE_BAR", "action", "click",
                "like_list", "true");
          }
        });
        matchBar.findViewById(R.id.receive_match_bar_close).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Tracker.f(view);
            matchBar.setVisibility(View.GONE);
            AnalyticsUtil.getInstance().logEventWithParams("MUTUAL_LIKE_BAR", "action", "ignore", "like_list", "true");
            DwhAnalyticUtil.getInstance().logEventWithParams("MUTUAL_LIKE_BAR", "action", "ignore", "like_list", "true");
          }
        });
        addTopBarView(matchBar, 5000);
      }
    } else {
      finish();
    }
  }

  @Override
  public void showLikeList(List<LikeBean> list, int totalCount) {
    // The grid is replaced only when both the total and the page are non-empty; a null or empty
    // page, or a total of zero, closes the screen.
    if (totalCount > 0 && list != null && list.size() > 0) {
      likeAdapter.replaceItems(list);
      mTitle.setTitleText(ResourceUtil.getFormattedString(R.string.who_like_me_title,
          String.valueOf(totalCount)));
    } else {
      finish();
    }
  }

  @OnClick({R.id.iv_bottom_like, R.id.iv_bottom_dis})
  public void onViewClicked(View view) {
    // Taps with no selected user do nothing; after a like or dislike is sent, hideChooseLikeCard
    // clears the selection, so a second tap on the closing panel sends nothing.
    if (selectedUser != null) {
      switch (view.getId()) {
        case R.id.iv_bottom_like:
          presenter.respondToLike(selectedUser, true);
          break;
        case R.id.iv_bottom_dis:
          presenter.respondToLike(selectedUser, false);
          break;
        default:
          break;
      }
      hideChooseLikeCard();
    }
  }

  private void hideChooseLikeCard() {
    // State is cleared before the animation plays; the panel is made invisible only when the
    // slide-out ends, and the animation object is built once and reused.
    selectedUser = null;
    chooseLikeShown = false;
    if (slideOutAnimation == null) {
      slideOutAnimation = AnimationUtils
          .loadAnimation(LikeMeTableActivity.this, R.anim.slide_out_to_right);

      slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          mChooseLikeContainer.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
    }
    mChooseLikeContainer.startAnimation(slideOutAnimation);
  }

  private void setupViews() {
    mTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
      @Override
      public void onBackClick() {
        finish();
      }
    });
    mChooseLikeTitle.setOnNavigationListener(
        new CustomTitleView.OnNavigationListener.SimpleListener() {
          @Override
          public void onBackClick() {
            hideChooseLikeCard();
          }
        });
    mRvLikeMe.setLayoutManager(new GridLayoutManager(this, 2));
    mRvLikeMe.addItemDecoration(new MediaGridInset(2, DensityUtil.dpToPx(6.0F), true));
    mRvLikeMe.addOnScrollListener(scrollListener);
    this.likeAdapter = new LikeMeAdapter();
    this.likeAdapter.setItemClickCallback(adapterCallback);
    mRvLikeMe.setAdapter(likeAdapter);
  }

  private void showChooseLikeCard(NearbyCardUser user) {
    chooseLikeShown = true;
    selectedUser = user;
    // Old card views are removed first so the container holds only this user's card.
    mChooseLikeCardContainer.removeAllViews();
    CardFactory.createCard(this, mChooseLikeCardContainer, selectedUser, false,
        cardCallback, false);
    mChooseLikeTitle.setTitleText(selectedUser.getFirstName());
    // The panel stays invisible until the slide-in starts, when its listener makes it visible.
    mChooseLikeContainer.setVisibility(View.INVISIBLE);
    if (slideInAnimation == null) {
      slideInAnimation = AnimationUtils
          .loadAnimation(LikeMeTableActivity.this, R.anim.slide_in_from_right);

      slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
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
    mChooseLikeContainer.startAnimation(slideInAnimation);
  }

  private void showUnlockDialog(LikeBean bean, int cost) {
    // The dialog and its listener are created once; the cost is set only on that first call, and
    // later calls only swap the selected bean before showing it again.
    if (unlockDialog == null) {
      unlockDialog = new UnlockDialog();
      unlockDialog.setListener(unlockListener);
      unlockDialog.setPosition(cost);
    }
    unlockDialog.setSelectedBean(bean);
    unlockDialog.showDialog(getSupportFragmentManager());
  }
}
