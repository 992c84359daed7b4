/*
 * Shows one recommended user's card, with message, call and next buttons, inside GoddessActivity.
 * In onCreate it reads the user as JSON from its arguments and builds an ItemPresenter from it,
 * then draws the card once the view exists; GoddessActivity later swaps users in through
 * setUserInfo. Clicks pass a double-click guard and go to the presenter, which answers through the
 * Contract.View methods. One of these is the low-balance dialog, whose balance is refreshed when a
 * store result comes back. The presenter's onStart and onDestroy are tied to onResume and
 * onDestroyView.
 */
package com.quasaza.chacha.app.mvp.goddess.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.goddess.GoddessActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.card.CardFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemFragment extends BaseFragment
        implements Contract.View, CustomTitleView.OnNavigationListener {
    private static final Logger logger = LoggerFactory.getLogger("ItemFragment");
    @BindView(2131362202)
    CustomTitleView mTitle;
    @BindView(2131362158)
    FrameLayout mCardContainer;
    @BindView(2131363626)
    ImageButton mBtnMsg;
    @BindView(2131363625)
    ImageButton mBtnCall;
    @BindView(2131361911)
    ImageButton mBtnNext;

    private Contract.presenter presenter;
    private UserInfo userInfo;
    private NoMoneyForCallDialog<OldMatchUser> noMoneyDialog;

    /**
     * With shouldPay true, tags the user with the recommend_card source and starts the video call.
     * Otherwise it opens the store with the pc_popup source. It returns at once if the fragment is
     * detached from its activity.
     */
    private void showCallDialog(OldMatchUser user, NoMoneyForCallDialog.FeeProvider feeProvider, boolean shouldPay) {
        if (getActivity() == null) {
            return;
        }

        if (shouldPay) {
            user.setVideoCallSource("recommend_card");
            ActivityUtil.startVideoCall(getActivity(), user, null);
        } else {
            ActivityUtil.startStore(this,
                    AppConstant.EnterSource.pc_popup,
                    StoreTip.common,
                    false);
        }
    }

    /**
     * Clearing the container first keeps repeated calls, such as stepping to the next user, from
     * stacking cards. It needs bound views and a non-null userInfo.
     */
    private void refreshCard() {
        mCardContainer.removeAllViews();
        CardFactory.createCard(getContext(), mCardContainer, userInfo, null, false, false);
        mTitle.setTitleText(userInfo.getFirstName());
        mTitle.setOnNavigationListener(this);
        mCardContainer.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.VISIBLE);
    }

    public void onCardDetached() {

    }

    @Override
    public void setFollowState(boolean follow) {
        // True shows the activity dialog and false dismisses it.
        if (follow) {
            showActivityDialog();
        } else {
            dismissActivityDialog();
        }
    }

    @Override
    public void showErrorToast() {
        ToastUtils.show(2131952357);
    }

    @Override
    public void setMsgIcon(boolean isFollow) {
        mBtnMsg.setImageResource(isFollow ? 2131231527 : 2131231574);
    }

    @Override
    public void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }

    }

    @Override
    public void showNoMoneyForCallDialog(OldMatchUser user, int remainMoney) {
        // A new dialog is built on each call and kept in the field, so onActivityResult can update
        // the balance on the one currently shown.
        noMoneyDialog = new NoMoneyForCallDialog<>();
        noMoneyDialog.setListener(new NoMoneyForCallDialog.Listener<OldMatchUser>() {
            @Override
            public void onConfirmed(OldMatchUser feeProvider, boolean shouldPay) {
                // Forwards the user captured from this call, not the listener's own argument.
                showCallDialog(user, feeProvider, shouldPay);
            }

            @Override
            public void onCancelled() {
            }
        });
        noMoneyDialog.setFeeProvider(user, remainMoney);
        noMoneyDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        // Only request code 111 with RESULT_OK is handled here. It fetches the current user again
        // and pushes the new balance into the dialog, if one is still showing. Any other result
        // goes to the superclass.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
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

    @OnClick
    public void onBtnCallClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        presenter.onCallClicked();
    }

    @OnClick
    public void onBtnMsgClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Sends the fixed source string RECOMMAND to the presenter.
        presenter.onMsgClicked("RECOMMAND");
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user and presenter are built only when the arguments carry non-empty JSON, as
        // GoddessActivity.showUserItems supplies. Without them presenter stays null, and onResume,
        // onDestroyView and the click handlers all call it. JSON that parses to null throws.
        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("USER_INFO_KEY"))) {
            UserInfo user = GsonConverter.fromJson(
                    getArguments().getString("USER_INFO_KEY"),
                    UserInfo.class
            );
            if (user == null) {
                throw new RuntimeException("user can't be null");
            } else {
                this.userInfo = user;
                setPresenter(new ItemPresenter(this, userInfo));
            }
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558632, container, false);
        // The binder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with presenter.onStart in onResume. Ending the presenter here ties its life to
        // the fragment's view, not to the fragment itself.
        presenter.onDestroy();
    }

    @OnClick
    public void onNextClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (getActivity() != null) {
            // The cast assumes the host is always GoddessActivity; any other host would throw
            // ClassCastException here.
            GoddessActivity parentActivity = (GoddessActivity) getActivity();
            parentActivity.showNextUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The card is drawn here because the ButterKnife-bound views exist only after onCreateView
        // has returned.
        refreshCard();
    }

    /**
     * Called by GoddessActivity.showNextUser. The presenter is updated before the card is redrawn,
     * so both refer to the same user.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        presenter.setUserInfo(userInfo);
        refreshCard();
    }

    @Override
    public void showCallError() {
        ToastUtils.show(2131952042);
    }

    public void setPresenter(Contract.presenter presenter) {
        this.presenter = presenter;
    }
}
