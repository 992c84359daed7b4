/*
 * Pairs the like-list screen with its presenter: the View receives lists, item refreshes, coin
 * counts and incoming likes, while the Presenter handles loading, unlocking, paging and like or
 * dislike replies.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface LikeMeTableContract {
  interface View extends BaseView<Presenter> {

    void showLoading(boolean isShown);

    void updateLikeItem(LikeBean bean);

    void updateCoinCount(int count);

    void onNewLikeReceived(NearbyCardUser user, boolean showNewMatchBar, int totalLike);

    void showLikeList(List<LikeBean> list, int totalCount);
  }

  interface Presenter extends BasePresenter {

    /** Loads the current user and the unlock price. */
    void init();

    void unlockUser(LikeBean bean);

    /**
     * The activity passes true when paging from a scroll.
     */
    void loadMore(boolean isBackground);

    int getUnlockCost();

    void respondToLike(NearbyCardUser user, boolean like);
  }
}
