package com.quasaza.chacha.app.mvp.nearby.dialog;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

/**
 * The active state follows the nearby view. Until setView is called, it counts as inactive.
 */
public class NearbyRecommendUpdateDialog extends BaseRecommendUpdateDialog {
    private NearbyContract.View view;

    public void setView(NearbyContract.View view) {
        this.view = view;
    }

    @Override
    protected boolean canShowDialog() {
        return view != null && view.isViewActive();
    }
}
