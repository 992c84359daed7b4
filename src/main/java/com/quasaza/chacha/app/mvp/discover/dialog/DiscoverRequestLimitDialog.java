/*
 * Shows the match-limit alert on the discover screen, offering a rewarded ad or a store visit as
 * ways past the limit. While its view exists the discover presenter is paused: onViewCreated
 * pauses it and onDestroyView resumes it, so setPresenter must be called before the dialog is
 * shown. Each button reports an AD_ALERT_CLICK event through trackAlertAction, and showing the
 * view reports AD_ALERT_SHOW with the count given to setMatchTimes.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogRequestLimitBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DiscoverRequestLimitDialog extends BaseDialog {

    private DiscoverContract.Presenter presenter;

    private Listener listener;

    /**
     * Count reported in the show event; it stays 0 unless setMatchTimes is called before the view
     * is created.
     */
    private int matchTimes;

    private DialogRequestLimitBinding binding;

    /**
     * Close path used by the close icon: it notifies the listener first, then logs "close" and
     * dismisses.
     */
    private void closeDialog() {
        if (listener != null) {
            listener.onClose();
        }
        trackAlertAction("close");
        dismiss();
    }

    /**
     * Every click event shares the same source and type values; only the action name varies among
     * "close", "enter_vcp" and "show_ad".
     */
    private void trackAlertAction(String actionName) {
        StatisticUtils.create("AD_ALERT_CLICK")
                .addParam("ad_source", "rvc_limit_ad")
                .addParam("ad_type", "rv")
                .addParam("ad_alert_action", actionName)
                .track();
    }

    @Override
    protected boolean isStateSavedSafe() {
        // With a listener set, its answer replaces the base decision entirely; without one the
        // base behaviour applies.
        if(listener != null) {
            return listener.shouldInterceptBack();
        }
        return super.isStateSavedSafe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_request_limit;
    }

    @Override
    public void onDestroyView() {
        // Undoes the pause made in onViewCreated.
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressable(true);
        // Outside taps are ignored, so the dialog closes only through its own buttons or back.
        setCanceledOnTouchOutside(false);

        binding = DialogRequestLimitBinding.bind(view);
        // The close icon has no double-click guard, unlike the two action areas.
        binding.imageView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.relativeLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The early return also calls the exit hook, so each enter call stays paired with an
            // exit.
            if (DoubleClickUtil.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Opens the store but leaves the dialog open.
            ActivityUtil.startVcpStoreSimple(getActivity(), "reward_video", false, 0);
            trackAlertAction("enter_vcp");
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.linearLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (DoubleClickUtil.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Dismisses before launching the ad, so the ad starts with the alert already gone.
            dismiss();
            trackAlertAction("show_ad");
            ActivityUtil.startRewardedAds(getActivity(), AdMaxConfigHelper.getInstance().getRvcLimitAdId(), "rvc_limit_ad");
            NBSActionInstrumentation.onClickEventExit();
        });

        // The ad button appears only when the ad config enables it.
        if (AdMaxConfigHelper.getInstance().isRvcLimitAdEnabled()) {
            binding.linearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }

        StatisticUtils.create("AD_ALERT_SHOW")
                .addParam("ad_source", "rvc_limit_ad")
                .addParam("ad_type", "rv")
                .addParam("match_times", String.valueOf(matchTimes))
                .track();

        presenter.pause();

        // The store entry is shown only in production builds.
        if (DeviceUtil.isProductionBuild()) {
            binding.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.relativeLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public interface Listener {
        void onClose();
        boolean shouldInterceptBack();
    }
}
