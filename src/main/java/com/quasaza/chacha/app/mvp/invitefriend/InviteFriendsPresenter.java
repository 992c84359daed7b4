/*
 * Loads the invite screen on each onStart. Links are fetched first, and the list of invited users
 * is fetched only after the links are shown, so the rewards from the link response can go beside
 * them. onDestroy clears the activity and view, and each callback checks isUnavailable before
 * using the view.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.helper.FriendLinksHelper;
import com.quasaza.chacha.app.helper.InviteFriendTestHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

import java.util.List;

public class InviteFriendsPresenter implements InviteFriendsContract.Presenter {
    private Activity activity;
    private InviteFriendsContract.View view;

    public InviteFriendsPresenter(Activity activity, InviteFriendsContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean isUnavailable() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        FriendLinksHelper.getInstance().fetchLinks(new BaseGetObjectCallback<GetAddFriendsLinksResponse>() {
            @Override
            public void onFetched(GetAddFriendsLinksResponse response) {
                if (isUnavailable()) return;
                view.showInviteLinks(response);
                InviteFriendTestHelper.getInstance().fetchInviteSuccessList(new BaseGetObjectCallback.SimpleCallback<List<RelationUser>>() {
                    @Override
                    public void onFetched(List<RelationUser> relationUsers) {
                        if (isUnavailable()) return;
                        // response is captured from the outer callback, so the rewards come from
                        // the same link fetch as the links already shown.
                        view.showFriends(relationUsers, response.getInviteRewards());
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                // Only a failed link fetch shows the error here; the user-list fetch overrides
                // only onFetched.
                if (isUnavailable()) return;
                view.showError();
            }
        });
    }

    @Override
    public void onStop() {

    }
}
