/*
 * Connects DailyAwardsCalendarPanelView to its inflated layout. The constructor looks up each view
 * by id in source and stores it in the matching field of the target, and unbind reverses this once
 * by nulling every field. The panel's bindData uses all eleven fields without null checks, so it
 * relies on every one being filled here.
 */
package com.quasaza.chacha.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class DailyAwardsCalendarPanelView_ViewBinding implements Unbinder {
    private DailyAwardsCalendarPanelView target;

    @UiThread
    public DailyAwardsCalendarPanelView_ViewBinding(DailyAwardsCalendarPanelView target,
                                                    View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type, so a layout mismatch shows up at bind time rather than
        // later as a null.
        target.mDayTitleView = Utils.findRequiredViewAsType(source, R.id.mDayTitleView, "field 'mDayTitleView'", TextView.class);
        target.mGemsView = Utils.findRequiredViewAsType(source, R.id.mGemsView, "field 'mGemsView'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", DailyAwardsCalendar.class);
        target.mGemsIconView = Utils.findRequiredViewAsType(source, R.id.mGemsIconView, "field 'mGemsIconView'", ImageView.class);
        target.mGrabIconView = Utils.findRequiredViewAsType(source, R.id.mGrabIconView, "field 'mGrabIconView'", ImageView.class);

        // These are kept as plain View, so only their presence is checked, not their type.
        target.mGemsItemView = Utils.findRequiredView(source, R.id.mGemsItemView, "field 'mGemsItemView'");
        target.mGrabClaim = Utils.findRequiredView(source, R.id.mGrabClaim, "field 'mGrabClaim'");
        target.mGrabArrow = Utils.findRequiredView(source, R.id.mGrabArrow, "field 'mGrabArrow'");
        target.mTopTips = Utils.findRequiredViewAsType(source, R.id.mTopTips, "field 'mTopTips'", TextView.class);
        target. mGrabContent= Utils.findRequiredView(source, R.id.mGrabContent, "field 'mGrabContent'");
        target. panelTips= Utils.findRequiredView(source, R.id.panel_tips, "field 'panelTips'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyAwardsCalendarPanelView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding drops its hold on the panel as soon as unbind
        // starts.
        this.target = null;

        target.mDayTitleView = null;
        target.mGemsView = null;
        target.mCalendarView = null;
        target.mGemsIconView = null;
        target.mGrabIconView = null;
        target.mGemsItemView = null;
        target.mGrabClaim = null;
        target.mGrabArrow = null;
        target.mTopTips = null;
        target.mGrabContent = null;
        target.panelTips = null;

    }
}
