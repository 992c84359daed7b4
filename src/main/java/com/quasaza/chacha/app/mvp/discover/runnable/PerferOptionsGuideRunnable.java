/*
 * Deferred check that shows the discover_online_guide_position toast only when PreferenceHelper
 * reports the presenter's current online option as modified.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.helper.PreferenceHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PerferOptionsGuideRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DiscoverContract.Presenter mPresenter;

    public PerferOptionsGuideRunnable(DiscoverContract.Presenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The option is read from the presenter when the task runs, not when it is built, so a
        // change made during the delay is the one checked. A false result leaves the UI untouched.
        if (PreferenceHelper.getInstance().isPreferOptionModified(mPresenter.getOnlineOption())) {
            ToastUtils.showToast(R.string.discover_online_guide_position);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
