/*
 * Declares the two sides of the liked-by list screen: the activity implements View and calls
 * Presenter.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface LikeMeTableContract {
    interface View extends BaseView<Presenter>{
        void setProgressVisible(boolean loading);
        void updateItem(LikeBean bean);
        void showLikeList(List<LikeBean> items, int total);

        void refreshCoinCount(int coinCount);

        /**
         * In the activity, a total of 0 or less closes the screen.
         */
        void onUserHandled(NearbyCardUser user, boolean isMatched,int total);
    }

    interface Presenter extends BasePresenter{

        /** Loads the current user, the unlock price and the first page. */
        void initData();

        /**
         * The activity calls this with true once the grid has been scrolled to its last item.
         */
        void loadMore(boolean refresh);

        void unlockUser(LikeBean bean);

        int getUnlockCost();

        void handleLikeChoice(NearbyCardUser user, boolean like);
    }

}
