/*
 * Dialog built from its layout that shows a title with icons and a gem count, and closes on a
 * claim action. The binding routes clicks on the claim view to onClaimClicked, which notifies an
 * optional callback before dismissing. onViewCreated fills the title and count once the views are
 * bound.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class SubsVIPSuccessDialog extends BaseDialog  {
    @BindView(R.id.tv_galaxy_gem_count)
    TextView mGemsCount;
    @BindView(R.id.tv_galaxy_gem_claim)
    TextView mGemsClaim;
    @BindView(R.id.tv_title)
    TextView mTitle;

    CallBack callBack;
    VIPStoreContract.View vipStoreView;

    int gemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_subsvip_success;
    }

    /**
     * True only when a store view is set; a store view that is not an activity counts as ready.
     */
    protected boolean isDataReady() {
        return null != vipStoreView && isReady(vipStoreView);
    }

    /**
     * A store view that is an activity is ready while that activity is neither finishing nor
     * destroyed.
     */
    private static boolean isReady(VIPStoreContract.View view) {
        return !(view instanceof Activity) || !ActivityUtil.isInvalid((Activity) view);
    }

    @OnClick
    public void onClaimClicked() {
        // The callback may be unset; the dialog dismisses either way, after the callback has run.
        if (null != callBack) {
            callBack.onClaim();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Icon size arguments are 64 and 22 dp, converted to pixels for the current screen
        // density.
        SpannableUtil.applyPrimeIcons(mTitle, DensityUtil.dpToPx(64.0F), DensityUtil.dpToPx(22.0F));
        if (null != mGemsCount) {
            // A gemCount that was never set shows as 0.
            mGemsCount.setText(String.valueOf(gemCount));
        }
    }

    public interface CallBack {
        void onClaim();
    }

}
