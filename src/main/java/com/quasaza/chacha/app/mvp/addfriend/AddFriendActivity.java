/*
 * Shows the add-friend screen and sends each invite option to its own screen or to a share flow.
 * onCreate inflates the layout, binds the views, sets the title's back action and builds a
 * presenter. onStart, onStop and onDestroy then pass the lifecycle on to that presenter. The
 * binding class wires the four click handlers. Three of them open activities directly, while the
 * share handler chains two asynchronous fetches, first the current user and then the share link,
 * before handing both to IntentUtil.
 */
package com.quasaza.chacha.app.mvp.addfriend;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.callback.UserCallbacks;
import com.quasaza.chacha.app.manager.ShareLinkManager;
import com.quasaza.chacha.app.manager.UserManager;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ShareLink;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.mvp.invitebycontact.InviteByContactActivity;
import com.quasaza.chacha.app.mvp.invitebyfb.InviteByFBActivity;
import com.quasaza.chacha.app.mvp.invitebyuser.InviteByUserActivity;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.view.CustomTitleView;

public class AddFriendActivity extends BaseActivity2 implements AddFriendContract.View {
    @BindView(R.id.custom_add_friend_title) CustomTitleView mTitleView;

    private AddFriendContract.Presenter presenter;
    /**
     * The title bar's back arrow acts like the system back key, so leaving this screen always goes
     * through onBackPressed.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter(){
        @Override
        public void onNavigationClick() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_friend);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated; mTitleView stays null until then.
        ButterKnife.bind(this);

        mTitleView.setOnNavigationListener(navigationListener);

        // The activity is passed twice, as the contract view and as the second constructor
        // argument; the presenter must exist before onStart passes calls to it.
        presenter = new AddFriendPresenter(this, this);
        presenter.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter stops before the activity's own onStop runs, the reverse of onStart, where
        // it starts after super.
        presenter.onStop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Dropping the presenter and listener references after destroy keeps the finished activity
        // from holding on to them.
        presenter = null;
        navigationListener = null;

        super.onDestroy();
    }

    @OnClick
    public void onInviteUsernameClick(){
        IntentUtil.openActivity(this, InviteByUserActivity.class);
    }

    @OnClick
    public void onInviteContactsClick(){
        IntentUtil.openActivity(this, InviteByContactActivity.class);
    }

    @OnClick
    public void onInviteFacebookClick(){
        IntentUtil.openActivity(this, InviteByFBActivity.class);
    }

    @OnClick
    public void onInviteShareClick(){
        UserManager.getInstance().getCurrentUser(new UserCallbacks.OnUserFetchedListener() {
            @Override
            public void onFetched(final OldUser user) {
                ShareLinkManager.getInstance().getShareLink(new AppConfigCallback.OnShareLinkFetchedListener() {
                    @Override
                    public void onFetched(Object data) {
                        // The callback delivers an untyped Object; it is cast to ShareLink, so any
                        // other type arriving here throws ClassCastException.
                        onShareLinkFetched((ShareLink) data);
                    }

                    public void onShareLinkFetched(ShareLink data) {
                        // The link arrives asynchronously and may come back after the user has
                        // left, so the share is only started while this activity is still live.
                        if (!IntentUtil.isActivityFinished(AddFriendActivity.this)){
                            IntentUtil.shareInviteLink(AddFriendActivity.this, user, data.getLink(), true);
                        }
                    }
                });
            }
        });
    }
}
