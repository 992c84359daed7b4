/*
 * Pairs a favourites view, which only has to accept a list of conversations to display, with a
 * presenter that adds nothing to the base presenter methods.
 */
package com.quasaza.chacha.app.mvp.chatfavourite;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface ChatFavouriteContract {
    interface View extends BaseView<Presenter> {
        void showFavourites(List<CombinedConversationWrapper> conversations);
    }

    interface Presenter extends BasePresenter {

    }
}
