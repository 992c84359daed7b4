/*
 * Pairs the invite-friends view with a presenter that has only the lifecycle calls. The view gets
 * invite links, the invited users with their rewards, or an error.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface InviteFriendsContract {
    interface View extends BaseView<InviteFriendsContract.Presenter> {
        void showInviteLinks(GetAddFriendsLinksResponse response);

        void showFriends(List<RelationUser> relationUsers, List<Integer> inviteRewards);

        void showError();
    }

    interface Presenter extends BasePresenter {

    }

}
