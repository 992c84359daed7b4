/*
 * Activity screen that lists friends in a RecyclerView, driven by a MyFriendsPresenter whose
 * onCreate, onStart, onStop and onDestroy calls mirror the activity's own. A loading dialog is
 * shown on each onStart. It is dismissed when the view reports showEmpty or showFriends, or on
 * onStop. onCreate must bind the views and create both the presenter and the dialog before
 * onStart, which uses them without null checks.
 */
package com.quasaza.chacha.app.mvp.myfriends;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.ActivityEventRegistry;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.List;

public class MyFriendsActivity extends BaseActivity2 implements MyFriendsContract.MyFriendsView {
    @BindView(R.id.custom_my_friends_title)
    CustomTitleView mCustomTitleView;
    private Dialog loadingDialog;
    @BindView(R.id.recycle_my_friends_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_my_friends_des)
    View mFriendDes;
    private MyFriendsPresenter presenter;
    private MyFriendsAdapter adapter;
    /**
     * Back in the title bar goes back, then plays the exit animation that slides the screen to the
     * right.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onBackClick() {
            MyFriendsActivity.this.onBackPressed();
            MyFriendsActivity.this.overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }
    };

    @Override
    public void showEmpty() {
        // The null check covers a call that arrives before onCreate has created the dialog.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void showFriends(List<RelationUser> friends) {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_friends);
        ButterKnife.bind(this);
        ActivityEventRegistry.register(this);
        // Posted so it runs after layout, when mFriendDes has a measured height; reading getHeight
        // directly in onCreate would give 0. Setting the list's top padding to that height makes
        // its first row start below the description view.
        this.mFriendDes.post(new Runnable() {
            @Override
            public void run() {
                MyFriendsActivity.this.mRecyclerView.setPadding(0, MyFriendsActivity.this.mFriendDes.getHeight(), 0, 0);
            }
        });
        this.presenter = new MyFriendsPresenter(this,this);
        this.presenter.onCreate();
        this.mCustomTitleView.setOnNavigationListener(this.navigationListener);
        this.adapter = new MyFriendsAdapter(this);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.adapter);
        // Created last in onCreate; onStart shows it and onStop dismisses it.
        this.loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.loadingDialog.show();
        this.presenter.onStart();
    }

    @Override
    protected void onStop() {
        // Dismissed before super.onStop so the dialog is not left showing over a stopped activity.
        this.loadingDialog.dismiss();
        this.presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down before the references are dropped and the activity is
        // unregistered from ActivityEventRegistry, which registered it in onCreate.
        this.presenter.onDestroy();
        this.presenter = null;
        this.navigationListener = null;
        this.adapter = null;
        ActivityEventRegistry.unregister(this);
        super.onDestroy();
    }
}
