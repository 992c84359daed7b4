/*
 * Turns StageOneOptionView clicks into presenter calls. The prefer click branches on the selection
 * state, an experiment flag and the build type.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.StageOneOptionView;
import com.quasaza.chacha.app.util.DeviceUtil;

public class StageOneOptionViewListener implements StageOneOptionView.Listener {
    private DiscoverContract.Presenter presenter;

    public StageOneOptionViewListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreferClick(boolean selected) {
        // A selected click while the plus experiment is on only hides the hint and returns; every
        // other case falls through to the build check.
        if (selected && SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()) {
            presenter.hideHint();
            return;
        }
        // Production builds send a photo message with the fixed arguments "other" and "regional";
        // other builds only show loading.
        if (DeviceUtil.isProductionBuild()) {
            presenter.sendPhotoMessage("other", "regional");
        } else {
            presenter.showLoading();
        }
    }

    @Override
    public void onGenderClick() {
        presenter.updateUserNote("other", "gender");
    }

}
