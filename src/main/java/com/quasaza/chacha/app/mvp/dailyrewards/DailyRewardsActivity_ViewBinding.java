/*
 * Fills the activity's two bound fields from the inflated layout and clears them again on unbind.
 * Utils.findRequiredViewAsType looks up each view by id and fails when the view is missing or has
 * the wrong type.
 */
package com.quasaza.chacha.app.mvp.dailyrewards;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class DailyRewardsActivity_ViewBinding implements Unbinder {
    private DailyRewardsActivity activity;

    @UiThread
    public DailyRewardsActivity_ViewBinding(DailyRewardsActivity activity, View view) {
        this.activity = activity;
        activity.mTitleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
        activity.mDailyTaskRecycle = Utils.findRequiredViewAsType(view, R.id.free_gems_recycle, "field 'mDailyTaskRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyRewardsActivity activity = this.activity;
        if (activity == null) {
            // A second unbind throws, because the first one has already set activity to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mTitleView = null;
        activity.mDailyTaskRecycle = null;
    }
}
