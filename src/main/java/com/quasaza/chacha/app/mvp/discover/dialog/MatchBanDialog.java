/*
 * Shows the match-ban notice with the gem price of lifting the ban and the current appeal state.
 * The ban data is read from MatchBanHelper when the view is created rather than passed in, and
 * bindBanInfo fills the texts from it. The optional presenter is paused while the view exists and
 * resumed in onDestroyView. Each click handler forwards the user's choice to the listener and
 * dismisses.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.helper.MatchBanBean;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogMatchBanBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MatchBanDialog extends BaseDialog {

    /**
     * May be left unset; every use is null-checked.
     */
    @Nullable
    private DiscoverContract.Presenter presenter;
    private DialogMatchBanBinding binding;
    private MatchBanBean banBean;
    private DialogMatchBanListener listener;

    /**
     * With no ban data the texts keep their layout defaults, and only anti-aliasing is applied to
     * the title.
     */
    private void bindBanInfo(){
        if(banBean != null) {
            // The same fee value fills both the subtitle and the action text, each followed by gem
            // icons drawn at 20dp square.
            String subtitleStr = ResourceUtil.getFormattedString(R.string.discover_after_adding_xgems, banBean.getUnBanFee());
            binding.subtitleText.setText(subtitleStr);
            SpannableUtil.applyGemIcons(binding.subtitleText, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));

            binding.actionText.setText(ResourceUtil.getFormattedString(R.string.discover_buy_xgem_to_unban, banBean.getUnBanFee()));
            SpannableUtil.applyGemIcons(binding.actionText, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));

            // Three appeal states map to three title texts: none shows an underlined appeal
            // prompt, while pending and closed show status text. Any other state leaves the title
            // as laid out.
            if (banBean.isAppealNone()) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                binding.titleText.setClickable(true);
                binding.titleText.setText(R.string.discover_appeal);
            }else if(banBean.isAppealPending()){
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setClickable(false);
                binding.titleText.setText(R.string.appeal_in_progress);
            }else if(banBean.isAppealClosed()){
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setClickable(false);
                binding.titleText.setText(R.string.no_further_appeals);
            }
        }
        binding.titleText.getPaint().setAntiAlias(true);
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUnbanClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The fee reaches the listener only when both listener and ban data exist, but the dialog
        // closes either way.
        if(listener != null && banBean != null) {
            listener.onUnban(banBean.getUnBanFee());
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDismissClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The title text routes its taps here, so they reach the listener's onDismiss before the
        // dialog closes.
        if(listener != null){
            listener.onDismiss();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The view comes from the generated binding here, and the inherited added flag is set once
        // it is inflated.
        binding = DialogMatchBanBinding.inflate(inflater, container, false);
        added = true;
        FrameLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // These lifecycle overrides only wrap the base calls in begin and end markers for fragment
        // timing.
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
        if (presenter != null) {
            presenter.pause();
        }
        // Ban data is re-read on each view creation, replacing any earlier value, and must be in
        // place before bindBanInfo runs.
        banBean = MatchBanHelper.INSTANCE.getMatchBanBean();
        bindBanInfo();
        binding.banImage.setOnClickListener(this::onCloseClick);
        binding.actionText.setOnClickListener(this::onUnbanClick);
        binding.titleText.setOnClickListener(this::onDismissClick);
        // Logs the popup display once per view creation.
        StatisticUtils.create("UNBAN_POPUP_SHOW").track();
    }

    public void setListener(DialogMatchBanListener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * onUnban receives the fee exactly as the ban data holds it.
     */
    public interface DialogMatchBanListener {
        void onUnban(String gemCount);

        void onDismiss();
    }
}
