package com.telriren.liveness.cw.libproject.live;

import com.telriren.liveness.cw.libproject.base.CwBaseFragment;

/**
 * Base of the detection page's fragment. Its presenter is set by {@link LiveFragmentBinder}.
 */
public abstract class CwBaseLiveFragment extends CwBaseFragment implements LiveContract.LiveFragmentView {

    protected LiveContract.LivePresenter presenter;

    @Override
    public void setPresenter(LiveContract.LivePresenter presenter) {
        this.presenter = presenter;
    }

    /** The host page came back after being stopped: detection starts over. */
    public void onActivityRestart() {
        if (presenter != null) {
            presenter.stopDetect();
            presenter.startDetect();
        }
    }
}
