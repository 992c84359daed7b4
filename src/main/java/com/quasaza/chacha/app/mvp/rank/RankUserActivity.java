/*
 * Shows one ranked user's card, rebuilt from the JSON extra "RANK_USER", and delegates every
 * decision to an ItemPresenter created in onCreate. The activity forwards its start, stop and
 * destroy callbacks to the presenter. The card's call and message buttons reach the presenter
 * through a double-click filter, and the presenter answers through the Contract.View methods. When
 * a result for request code 111 comes back with RESULT_OK, the balance in an open fee dialog is
 * refreshed.
 */
package com.quasaza.chacha.app.mvp.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.CardViewHolder;

public class RankUserActivity extends BaseTwoPInviteActivity implements Contract.View {
    private UserInfo userInfo;

    /**
     * Set to null in onDestroy, which is why the card click handlers check it.
     */
    private Contract.presenter presenter;
    /**
     * Kept as a field so onActivityResult can update the balance of the dialog that is still open.
     */
    private NoMoneyForCallDialog<OldMatchUser> noMoneyDialog;

    @BindView(R.id.card_container)
    FrameLayout mCardContainer;

    private CardViewHolder.Callback cardCallback = new CardViewHolder.Callback() {
        @Override
        public void onCallClick() {
            if (DoubleClickUtil.isDoubleClick() || presenter == null) {
                return;
            }
            presenter.fetchCallFee();
        }

        @Override
        public void onMessageClick() {
            if (DoubleClickUtil.isDoubleClick() || presenter == null) {
                return;
            }
            // The "RANKING" origin makes the presenter send a greeting rather than a friend
            // request when no conversation exists.
            presenter.sendGreeting("RANKING");
        }

        @Override
        public void onReport(NearbyCardUser user) {

        }
    };

    @Override
    public void showCard(boolean hasConversation) {
        // The card is rebuilt on every start and after each conversation-state change, so the old
        // card is removed first to avoid stacking them.
        mCardContainer.removeAllViews();

        CardFactory.createCard(this, mCardContainer, userInfo, cardCallback,
                true, hasConversation, false);

        mCardContainer.setVisibility(android.view.View.VISIBLE);
    }

    public void setPresenter(Contract.presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNoMoneyDialog(final OldMatchUser user, int money) {
        // A new dialog is built on every call and replaces the stored reference.
        noMoneyDialog = new NoMoneyForCallDialog<>();
        noMoneyDialog.setListener(new NoMoneyForCallDialog.Listener() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onConfirmed(NoMoneyForCallDialog.FeeProvider provider, boolean enoughMoney) {
                // With enough money a video call starts with source "ranking"; otherwise the store
                // opens from the call popup entry point.
                if (enoughMoney) {
                    user.setVideoCallSource("ranking");
                    ActivityUtil.startVideoCall(RankUserActivity.this, user, null);
                } else {
                    ActivityUtil.startStore(RankUserActivity.this, AppConstant.EnterSource.pc_popup, StoreTip.common, false);
                }
            }
        });
        // The user carries the call fee that the presenter copied into userInfo before converting
        // it.
        noMoneyDialog.setFeeProvider(user, money);
        noMoneyDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showErrorToast() {
        ToastUtils.showShortToast(2131952193);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Refresh the balance shown in an open no-money dialog
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Fetches the user again so the dialog shows the balance after a possible purchase;
            // nothing happens if the dialog was closed meanwhile.
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    if (noMoneyDialog != null && noMoneyDialog.isShowing()) {
                        noMoneyDialog.updateBalance(user.getMoney());
                    }
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Bound to the close view by RankUserActivity_ViewBinding.
     */
    @OnClick
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558482);

        ButterKnife.bind(this);

        if (getIntent() != null) {
            String userJson = getIntent().getStringExtra("RANK_USER");
            // A missing or unparsable extra leaves userInfo null, and then finish() is called.
            userInfo = GsonConverter.fromJson(userJson, UserInfo.class);
            if (userInfo == null) {
                finish();
            }
            setPresenter(new ItemPresenter(this, userInfo));
            presenter.onCreate();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first so that it drops its view reference before the field is
        // cleared.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart, and this is the step that starts the conversation lookup.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showMessageSent() {
        ToastUtils.showShortToast(2131952456);
    }

    @Override
    public void setLoading(boolean isShow) {
        // Maps the presenter's loading flag onto the base activity's loading dialog.
        if (isShow) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }
}
