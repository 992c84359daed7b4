package com.quasaza.chacha.app.mvp.nearby.dialog;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

/**
 * The active state follows the nearby view. view must be set before the base queries it.
 */
public class NearbyRecommendUpdateDialog extends BaseRecommendUpdateDialog {
    private NearbyContract.View view;

    @Override
    protected boolean canShowDialog() {
        return view.isViewActive();
    }
}
