/*
 * Pairs the presenter and view interfaces of the recent-cards screen: the view asks the presenter
 * for cards and calls, and the presenter answers with a full list or an extra page.
 */
package com.quasaza.chacha.app.mvp.recent;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public class RecentContract {
    public interface Presenter extends BasePresenter {
        boolean loadRecentCards(boolean isLoadMore);

        void requestCallWithCard(RecentCardItem card);
    }

    public interface View extends BaseView<Presenter> {
        void showRecentCards(List<RecentCardItem> cards, OldUser user);

        void appendRecentCards(List<RecentCardItem> cards);
    }
}
