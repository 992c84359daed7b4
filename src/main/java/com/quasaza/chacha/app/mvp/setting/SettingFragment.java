/*
 * Settings page that creates its own presenter in onCreate, asks it to load settings when the view
 * is built, and passes taps on about, add friend, invite code and log out to getPresenter(). The
 * invite code entry starts hidden and is toggled through setInviteCodeVisible, showInviteCode or
 * hideInviteCode. The own presenter is stopped in onStop and started again in onStart only after
 * such a stop. onDestroy destroys that presenter and drops the reference.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.b.a.c_2;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.me.ReviewUsDialog;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingFragment extends SlideLeftFragment
        implements SettingContract.SettingView {
    private static final Logger LOGGER = LoggerFactory.getLogger(SettingFragment.class);

    private SettingContract.SettingPresenter mPresenter;
    /**
     * Set in onStop, so onStart restarts only a presenter this fragment stopped; the first onStart
     * skips start because onCreate already started it.
     */
    private boolean mPresenterStopped;

    @BindView(R.id.custom_setting_title)
    CustomTitleView mTitleView;
    @BindView(R.id.swith_accept_button)
    SwitchButton switchAcceptButton;
    @BindView(R.id.btn_invite_code)
    View mInviteCode;

    private CustomTitleView.NavigationListener mNavigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClick() {
            close();
        }

        @Override
        public void onRightClick() {
        }
    };

    /**
     * When the review dialog asks for a review, the store review page is opened for the host
     * activity.
     */
    private ReviewUsDialog.ReviewListener mReviewListener = new ReviewUsDialog.ReviewListener() {

        @Override
        public void onReviewRequested() {
            IntentUtil.openStoreReview(getHostActivity());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it already exists when onCreateView calls loadSettings.
        mPresenter = new SettingPresenterImpl(getHostActivity(), this);
        mPresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_setting, container, false);
        ButterKnife.bind(this, view);
        mTitleView.setOnNavigationListener(mNavigationListener);
        // Hidden by default; it becomes visible only through setInviteCodeVisible(true) or
        // showInviteCode.
        mInviteCode.setVisibility(View.GONE);
        mPresenter.loadSettings();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindView is called only after the view hierarchy exists.
        mPresenter.bindView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenterStopped) {
            mPresenter.start();
            mPresenterStopped = false;
        }
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the fragment's own stop runs, and the flag lets onStart
        // start it again.
        mPresenter.stop();
        mPresenterStopped = true;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getPresenter().onSettingViewDestroyed();
    }

    @Override
    public void onDestroy() {
        // Nulled after destroy, so refreshSettings does nothing from this point on.
        mPresenter.destroy();
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public void setInviteCodeVisible(boolean register) {
        c_2.b(register);
        if (register) {
            mInviteCode.setVisibility(View.VISIBLE);
        } else {
            mInviteCode.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_setting_send_suggestions)
    public void onSendSuggestionsClick() {
        // If no app can open the link, the exception is caught and printed, and the tap has no
        // visible effect.
        try {
            Intent intent = new Intent(
                    android.content.Intent.ACTION_VIEW, Uri.parse("https://feedback.example"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_setting_about)
    public void onAboutClick() {
        getPresenter().openAbout();
    }

    @OnClick(R.id.tv_setting_add_friend)
    public void onAddFriendClick() {
        getPresenter().openAddFriend();
    }

    @OnClick(R.id.btn_setting_review)
    public void onReviewClick() {
        // isFastClick filters rapid repeat taps, so a double tap does not open a second dialog.
        if (!FastClickUtil.isFastClick()) {
            ReviewUsDialog dialog = new ReviewUsDialog();
            dialog.setReviewListener(mReviewListener);
            dialog.show(getChildFragmentManager(), "REVIEW_US_DIALOG_FRAGMENT");
        }
    }

    @OnClick(R.id.btn_setting_log_out)
    public void onLogOutClick() {
        if (!FastClickUtil.isFastClick()) {
            // Logout runs before navigation, so the next screen is shown after logOut has been
            // called.
            getPresenter().logOut(true);
            getPresenter().navigateAfterLogout();
        }
    }

    @OnCheckedChanged(R.id.swith_accept_button)
    public void onSwitchAcceptCheck(boolean isCheck) {

    }

    @OnClick(R.id.btn_invite_code)
    public void onInviteCodeClick() {
        if (!FastClickUtil.isFastClick()) {
            getPresenter().openInviteCode();
        }
    }

    /**
     * Does nothing once onDestroy has cleared the presenter.
     */
    public void refreshSettings() {
        if (mPresenter != null) {
            mPresenter.reloadSettings();
        }
    }

    /**
     * mInviteCode is set only after onCreateView has bound the views, so call this only while the
     * view exists.
     */
    public void showInviteCode() {
        mInviteCode.setVisibility(View.VISIBLE);
    }

    public void hideInviteCode() {
        // Same precondition as showInviteCode: the view must already be bound.
        mInviteCode.setVisibility(View.GONE);
    }
}
