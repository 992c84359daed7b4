/*
 * Guide dialog offering a paid gender filter, priced by the user's membership, or a card switch.
 * The presenter is paused while the view exists, from onViewCreated to onDestroyView, and the fee
 * text is filled on creation. Clicks pass a double-click check, then go to the Listener, and each
 * accepted click logs a statistic event.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class BanSwipeGuideDialog extends BaseDialog {
    @BindView(2131363514)
    TextView mGenderDes;

    /**
     * Used without a null check in onViewCreated and onDestroyView, so setPresenter must run
     * before the view is created.
     */
    private DiscoverContract.Presenter presenter;
    private Listener listener;
    private OldUser user;
    private AppConfigInformation appConfig;

    public void setUserAndConfig(OldUser user, AppConfigInformation appConfigInformation) {
        this.appConfig = appConfigInformation;
        this.user = user;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * No ids here; the generated binding wires these handlers to their views.
     */
    @OnClick
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @OnClick
    public void onGenderClick() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }
        // Without a user or config nothing is offered, but the click is still logged.
        if (appConfig != null && user != null) {
            int fee;
            // VIP and VCP users both pay the VIP fee.
            if (user.getIsVip() || user.getIsVcp()) {
                fee = appConfig.getMatchFilterFee_VIP();
            } else {
                fee = appConfig.getMatchFilterFee();
            }

            // A balance at or below the fee calls onFilterPurchase, e.g. balance 30 with fee 30;
            // balance 31 calls onInsufficientBalance and dismisses.
            if (user.getMoney() <= fee) {
                listener.onFilterPurchase(user.getMoney(), fee);
            } else {
                listener.onInsufficientBalance();
                dismiss();
            }
        }

        StatisticUtils.create("SWIPE_GUIDE_GENDER_CLICK").track();
    }

    @OnClick
    public void onSwitchCardClick() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }
        // Dismisses before notifying the listener.
        dismiss();
        listener.onSwitchCard();
        StatisticUtils.create("SWIPE_GUIDE_SWIPE_CLICK").track();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.pause();
        if (appConfig != null && user != null) {
            String fee;
            // Same fee choice as onGenderClick, so the shown price matches the one passed to the
            // listener.
            if (user.getIsVip() || user.getIsVcp()) {
                fee = String.valueOf(appConfig.getMatchFilterFee_VIP());
            } else {
                fee = String.valueOf(appConfig.getMatchFilterFee());
            }
            mGenderDes.setText(ResourceUtil.getFormattedString(2131952134, fee));
            SpannableUtil.applySpannable(mGenderDes);
        }

        StatisticUtils.create("SWIPE_GUIDE_EXP").track();
    }

    public interface Listener {
        void onSwitchCard();

        void onFilterPurchase(int currentBalance, int fee);

        void onInsufficientBalance();
    }

    @Override
    protected int getLayoutId() {
        return 2131558529;
    }
}
