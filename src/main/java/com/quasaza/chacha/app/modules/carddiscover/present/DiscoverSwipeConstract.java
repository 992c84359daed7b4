/*
 * Declares the contract between the swipe page's view and its presenter: MainView lists what the
 * presenter can ask the page to show or report, and Present adds a card refresh on top of the base
 * presenter lifecycle.
 */
package com.quasaza.chacha.app.modules.carddiscover.present;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;

import java.util.List;

public interface DiscoverSwipeConstract {
    interface MainView{
        void hideLoading();
        void requestPermission();
        void showPermissionDenied();
        void showPermissionRequired();
        void showFilterTip();
        void showVersionUpdate(AppVersionInformation.VersionUpdate versionUpdateInfo, boolean forced);
        void showLaunchNotice(AppNoticeInformation appNoticeInfo);
        void showAgreementUpdate(AppConfigInformation appConfigInfo);
        void setFilterClosed(boolean closed);
        void showCurrentUser(OldUser currentUser);
        /**
         * The presenter passes null for an empty list, an unsuccessful response or a failed
         * request, always with the flags of the call that started it.
         */
        void showCardList(List<CardListResponse.CardData> dataList, boolean isRefillCard, boolean shouldRefreshViewpager);
        void showToast(String text);
        void setNetworkError(boolean show);
        void onNetworkStateChanged(int state);
        void showMainContent();
        /**
         * The presenter sets online flags on the returned cards in place.
         */
        List<CardListResponse.CardData> getCardList();
        void showLikeAction(int position, Boolean isSuccess, CardListResponse.CardData cardData, String source, String sourceType, int disAgreedPosition);
    }

    interface Present extends BasePresenter {
        void refreshCards();
    }
}
