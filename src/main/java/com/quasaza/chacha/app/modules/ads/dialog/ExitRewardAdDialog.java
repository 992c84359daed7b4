/*
 * Shows an offer to watch a free-coins reward ad when the user leaves either the app or the coin
 * store. The caller sets the mode, and optionally a Listener, before the view is built.
 * onViewCreated then fills the texts, picks the ad_source tag, logs a show event and wires two
 * taps. Tapping the layout runs showRewardAd and tapping firstText runs onCancel. Both paths drop
 * repeated taps through the double-click guard, tell the Listener, log a click event tagged with
 * the same adSource, and dismiss the dialog.
 */
package com.quasaza.chacha.app.modules.ads.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogExitRewardAdBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ExitRewardAdDialog extends BaseDialog {
    /**
     * Set in onCreateView. The asynchronous user callback in onViewCreated checks it for null
     * before touching the views.
     */
    private DialogExitRewardAdBinding binding;
    private Listener listener;
    /**
     * Read only in onViewCreated, so setCoinStoreMode has an effect only when called before the
     * view is created.
     */
    private boolean coinStoreMode;
    /**
     * Assigned in onViewCreated and reused by trackAlertClick, so the show event and the click
     * event carry the same source tag.
     */
    private String adSource;

    public interface Listener {
        void onRewardAdRequested(String adId);

        void onClose();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_exit_reward_ad;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // BaseDialog inflates the layout from getLayoutRes. The binding wraps that view, and its
        // RelativeLayout root is returned between the instrumentation begin and end calls.
        binding = DialogExitRewardAdBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.thirdText.setText(String.valueOf(AdMaxConfigHelper.getInstance().getFreeCoinsRewardScore()));

        adSource = "quit_app";
        if (coinStoreMode) {
            // In coin-store mode secondText is filled only after the current user is fetched. Its
            // string depends on isFemale, and the callback does nothing if binding is null by
            // then.
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    if (binding == null) {
                        return;
                    }
                    if (user.isFemale()) {
                        binding.secondText.setText(R.string.red_tip_32);
                    } else {
                        binding.secondText.setText(R.string.red_tip_31);
                    }
                }
            });
            binding.firstText.setText(R.string.red_tip_13);
            adSource = "leave_coin_store";
        } else {
            binding.secondText.setText(R.string.red_tip_18);
            binding.firstText.setText(R.string.red_tip_17);
        }

        // Logged on every view creation, including recreation, with ad_source "quit_app" or
        // "leave_coin_store".
        StatisticUtils.create("AD_ALERT_SHOW")
                .addParam("ad_source", adSource)
                .addParam("ad_pop_status", "watch")
                .addParam("ad_type", "int_rv_freecoins")
                .track();

        binding.layout.setOnClickListener(this::onShowAdClick);
        // firstText acts as the close control in both modes.
        binding.firstText.setOnClickListener(this::onCloseClick);
    }

    private void onShowAdClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showRewardAd();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.onCancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Public so callers can close the dialog too. The Listener is told before the "close" click is
     * logged and the dialog dismissed.
     */
    public void onCancel() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (listener != null) {
            listener.onClose();
        }

        trackAlertClick("close");

        dismiss();
    }

    private void trackAlertClick(String action) {
        StatisticUtils.create("AD_ALERT_CLICK")
                .addParam("ad_source", adSource)
                .addParam("ad_pop_status", "watch")
                .addParam("ad_type", "int_rv_freecoins")
                .addParam("ad_alert_action", action)
                .track();
    }

    public void setCoinStoreMode(boolean coinStoreMode) {
        this.coinStoreMode = coinStoreMode;
    }

    /**
     * Readiness is checked against the free-coins ad id. If no ad is ready, a toast is shown and
     * the dialog stays open, and neither the Listener nor tracking is touched.
     */
    public void showRewardAd() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (!RewardAdHelper.getInstance().isAdReady(AdMaxConfigHelper.getInstance().getFreeCoinsRewardAdId())) {
            ToastUtils.showToast(R.string.red_tip_8);
            return;
        }

        if (listener != null) {
            // The same free-coins ad id is handed to the Listener, which is expected to actually
            // play the ad.
            listener.onRewardAdRequested(AdMaxConfigHelper.getInstance().getFreeCoinsRewardAdId());
        }

        trackAlertClick("show_ad");

        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
