/*
 * Explains a gender-filter match limit in two modes, chosen by limitType before showing. Zero or
 * less is the standard mode: it offers an upgrade plus a second option. Above zero is the premium
 * mode: it only offers done. The presenter is required; it is paused at the end of onViewCreated
 * and resumed in onDestroyView. The listener, if set, decides what isStateSavedSafe reports.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogGenderLimitBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverGenderLimitDialog extends BaseDialog {
    private DiscoverContract.Presenter presenter;
    private DialogGenderLimitBinding binding;
    private Listener listener;
    private int limitType;
    Logger logger = LoggerFactory.getLogger(DiscoverGenderLimitDialog.class);

    @Override
    protected boolean isStateSavedSafe() {
        // With a listener, its canDismiss answer replaces the base rule; without one, the base
        // class decides.
        if (listener != null) {
            return listener.canDismiss();
        }
        return super.isStateSavedSafe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_gender_limit;
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key may close this dialog, but outside taps do not.
        setBackPressable(true);
        setCanceledOnTouchOutside(false);
        binding = DialogGenderLimitBinding.bind(view);
        // Only limitType 0 logs the upgrade show event; negative values get the standard layout
        // without the event.
        if (limitType == 0) {
            StatisticUtils.create("VIP_UPGRADE_POPUP_SHOW").track();
        }
        // e.g. limitType 1 hides the second image and text and shows the premium image with a done
        // button; limitType 0 shows both, with the standard image and an upgrade button.
        binding.secondImage.setVisibility(limitType > 0 ? View.GONE : View.VISIBLE);
        binding.firstImage.setImageResource(limitType > 0 ? R.drawable.ic_gender_limit_premium : R.drawable.ic_gender_limit_standard);
        binding.firstText.setText(limitType > 0 ?
                ResourceUtil.getFormattedString(R.string.text_gender_limit, ResourceUtil.getFormattedString(R.string.app_genderlimiterreached_title_premium, ResourceUtil.getString(R.string.app_realmale))) :
                ResourceUtil.getFormattedString(R.string.text_free_gender_limit, ResourceUtil.getFormattedString(R.string.app_genderlimiterreached_title_standard, ResourceUtil.getString(R.string.app_realmale))));
        binding.button.setText(limitType > 0 ? R.string.app_done : R.string.app_upgrademembership);
        binding.secondText.setVisibility(limitType <= 0 ? View.VISIBLE : View.GONE);
        // The second text is always filled in, but it is visible only in standard mode.
        binding.secondText.setText(ResourceUtil.getFormattedString(R.string.text_gender_limit_change, ResourceUtil.getFormattedString(R.string.app_genderlimiterreached_title_standard, ResourceUtil.getString(R.string.app_realmale))));
        binding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The second image clears the queue and refreshes matches before dismissing.
                presenter.clearQueue();
                presenter.refreshMatches();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // A repeated tap returns early but still closes the instrumented click.
                if (DoubleClickUtil.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Premium mode just dismisses. Standard mode opens the store with "upgrade" and
                // logs the click, leaving the dialog open.
                if (limitType > 0) {
                    dismiss();
                } else {
        ActivityUtil.startVcpStoreSimple(getActivity(), "upgrade", false, 1);                    StatisticUtils.create("VIP_UPGRADE_POPUP_CLICK").track();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This pause pairs with the resume in onDestroyView.
        presenter.pause();
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Host hook consulted by isStateSavedSafe.
     */
    public interface Listener {
        boolean canDismiss();
    }
}
