/*
 * Screen for inviting friends through Facebook. onCreate binds the views, creates and starts the
 * presenter, then builds a header row and a list whose adapter is wrapped so the header sits above
 * the friend rows. Tapping the header shows a loading dialog and asks the presenter to load
 * Facebook friends. The presenter answers through the view interface to show or hide the connect
 * panel and to dismiss the loading dialog. The presenter subscribes in onStart, unsubscribes in
 * onStop and is destroyed in onDestroy, and it receives every activity result forwarded from
 * onActivityResult.
 */
package com.quasaza.chacha.app.mvp.invitebyfb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;

public class InviteByFBActivity extends BaseActivity2 implements InviteByFBContract.InviteByFBView {

    @BindView(R.id.custom_invite_by_fb_title)
    CustomTitleView mTitleView;
    @BindView(R.id.recycle_invite_by_fb)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_invite_by_fb_content)
    View mContentView;
    @BindView(R.id.invite_by_facebook_connect_view)
    ViewStub mViewStub;

    /**
     * Created lazily from the view stub by getConnectFacebookView on first use.
     */
    private InviteFriendConnectFacebookView mConnectFacebookView;

    private InviteByFBContract.InviteByFBPresenter mPresenter;
    private View mHeaderView;
    private TextView mHeaderTitleView;
    /**
     * Replaced on each accepted header tap; dismissLoading acts on the most recently created
     * dialog.
     */
    private Dialog mLoadingDialog;
    private View mFriendView;
    private InviteByFacebookAdapter mAdapter;

    private CustomTitleView.NavigationListener mNavigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onNavigationClick() {
            onBackPressed();
        }
    };

    private InviteByFacebookAdapter.OnFriendClickListener mFriendClickListener = new InviteByFacebookAdapter.OnFriendClickListener() {
        @Override
        public void onFriendClick(RelationUser friend) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_by_fb);
        ButterKnife.bind(this);
        mTitleView.setOnNavigationListener(mNavigationListener);
        mPresenter = new InviteByFBPresenterImpl(this, this);
        mPresenter.start();

        // The header has to exist before initRecyclerView runs, because that method adds
        // mHeaderView to the wrapper.
        initHeaderView();
        initRecyclerView();
    }

    private void initHeaderView() {
        // It is inflated with no parent, so the layout attributes on the root element of the XML
        // are not applied.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.recycle_header_invite_by_facebook, null);
        mFriendView = mHeaderView.findViewById(R.id.rl_invite_by_facebook_friend);
        mHeaderTitleView = (TextView) mHeaderView.findViewById(R.id.tv_invite_by_facebook_title);

        mFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil reports as fast are ignored, so a burst of clicks opens
                // one dialog and sends one load request.
                if (!FastClickUtil.isFastClick()) {
                    mLoadingDialog = DialogFactory.getInstance().createLoadingDialog(InviteByFBActivity.this);
                    mLoadingDialog.show();
                    mPresenter.loadFacebookFriends();
                }
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new InviteByFacebookAdapter(mFriendClickListener);
        // The wrapper places mHeaderView before the adapter's friend rows, within a single list.
        HeaderAdapterWrapper adapterWrapper = new HeaderAdapterWrapper(mAdapter);
        adapterWrapper.addHeaderView(mHeaderView);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapterWrapper);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription spans the started period; onStop undoes it with unsubscribe.
        mPresenter.subscribe();
    }

    @Override
    protected void onStop() {
        // Unsubscribes before super.onStop, mirroring the order in onStart.
        mPresenter.unsubscribe();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        mPresenter = null;
        mNavigationListener = null;
        mFriendClickListener = null;
        super.onDestroy();
    }

    /**
     * ViewStub.inflate can run only once, so the null check ensures the stub is inflated a single
     * time; the panel's connect and dismiss actions reach the presenter through
     * FacebookConnectActionHandler.
     */
    public InviteFriendConnectFacebookView getConnectFacebookView() {
        if (mConnectFacebookView == null) {
            View faceView = mViewStub.inflate();
            mConnectFacebookView = new InviteFriendConnectFacebookView(faceView);
            mConnectFacebookView.setCallback(new FacebookConnectActionHandler(mPresenter));
        }
        return mConnectFacebookView;
    }

    @Override
    public void showFacebookConnect() {
        // The content is hidden while the connect panel is visible; hideFacebookConnect reverses
        // both changes, and either call inflates the stub if it has not been inflated yet.
        mContentView.setVisibility(View.GONE);
        getConnectFacebookView().show();
    }

    @Override
    public void hideFacebookConnect() {
        mContentView.setVisibility(View.VISIBLE);
        getConnectFacebookView().hide();
    }

    @Override
    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter receives the same request code, result code and
        // data.
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }
}
