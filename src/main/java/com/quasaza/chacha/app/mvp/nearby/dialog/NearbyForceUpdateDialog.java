/*
 * Lets this update dialog show only when a nearby view has been set and that view reports itself
 * active. Without a view it never shows.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class NearbyForceUpdateDialog extends BaseForceUpdateDialog {
    private NearbyContract.View view;

    public void setView(NearbyContract.View view) {
        this.view = view;
    }

    @Override
    protected boolean canShowDialog() {
        return view != null && view.isViewActive();
    }
}
