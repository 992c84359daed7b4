/*
 * A dialog offering a premium trial, with a title that mixes text and a badge image. Confirm and
 * cancel each tell the optional listener, log a tracking event with result yes or no, and dismiss.
 * The presenter, when set, is paused once the view is created and resumed as the view is
 * destroyed.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class PrimeTrialDialog extends BaseDialog {
    @BindView(R.id.tv_dialog_prime_trial_title)
    CustomTextView mTitle;

    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView permissionChecker;

    private PrimeTrialListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prime_trial;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = ResourceUtils.getString(R.string.vip_f2_trail_popup_title);
        // The title string must contain a '[' before a ']'. The text before the first '[' and
        // after the last ']' is kept, and the bracketed span is replaced by the 64 by 22 dp badge.
        // So "Try [x] now" shows as "Try ", then the badge, then " now".
        String leftPart = title.substring(0, title.indexOf("["));
        String rightPart = title.substring(title.lastIndexOf("]") + 1);
        mTitle.setText(leftPart);
        mTitle.appendImage(R.drawable.icon_vip_22dp, DensityUtil.dpToPx(64f), DensityUtil.dpToPx(22f));
        mTitle.append(rightPart);
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @OnClick
    public void onTrialConfirmClick() {
        if (listener != null) {
            listener.onConfirmed();
        }
        EventTracker.getInstance().trackEvent("VIP_FULL_INFO_GUIDE", "result", "yes");
        dismiss();
    }

    @OnClick
    public void onTrialCancelClick() {
        if (listener != null) {
            listener.onCancelled();
        }
        EventTracker.getInstance().trackEvent("VIP_FULL_INFO_GUIDE", "result", "no");
        dismiss();
    }

    @Override
    protected boolean canShow() {
        // There is no null check here, so setPermissionChecker must run before the dialog is
        // shown.
        return permissionChecker.canShowDialog();
    }

    public void setPermissionChecker(DiscoverContract.MainView permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    public void setListener(PrimeTrialListener listener) {
        this.listener = listener;
    }

    public interface PrimeTrialListener {
        void onConfirmed();

        void onCancelled();
    }
}
