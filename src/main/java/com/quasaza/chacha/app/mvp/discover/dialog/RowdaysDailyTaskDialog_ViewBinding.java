/*
 * Connects RowdaysDailyTaskDialog's annotated fields to views under a layout root and routes taps
 * on make_a_match and double_root_layout to onMatchClick and onRootViewClick through
 * DebouncingOnClickListener. The make_a_match view serves both as the mMatchView field and as a
 * click target, while double_root_layout is only a click target. The claim button's listener and
 * the more-ways link are attached by the dialog itself in updateContent, not here. unbind clears
 * the target first, so a second call throws, then nulls every field and detaches both click
 * listeners.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DailyAwardsCalendar;

public class RowdaysDailyTaskDialog_ViewBinding implements Unbinder {
    private RowdaysDailyTaskDialog target;

    /**
     * Both click views are kept only so that unbind can remove their listeners.
     */
    private View matchClickView;

    private View rootClickView;

    @UiThread
    public RowdaysDailyTaskDialog_ViewBinding(RowdaysDailyTaskDialog target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from source or the view has the wrong
        // type, so the layout must contain every one of these ids.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", DailyAwardsCalendar.class);
        target.mGrabView = Utils.findRequiredView(source, R.id.user_grab, "field 'mGrabView'");
        target.mClaimView = Utils.findRequiredView(source, R.id.claim, "field 'mClaimView'");
        target.mCompleteView = Utils.findRequiredView(source, R.id.clamied, "field 'mCompleteView'");
        target.mDayView = Utils.findRequiredView(source, R.id.day_next, "field 'mDayView'");
        target.mRewardIcon = Utils.findRequiredViewAsType(source, R.id.gems_img, "field 'mRewardIcon'", ImageView.class);
        target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.gematxt, "field 'mRewardCount'", TextView.class);
        target.mCompleteIcon = Utils.findRequiredViewAsType(source, R.id.claimed_gems_img, "field 'mCompleteIcon'", ImageView.class);
        target.mCompleteCount = Utils.findRequiredViewAsType(source, R.id.diamond_count, "field 'mCompleteCount'", TextView.class);
        target.mTaskDay = Utils.findRequiredViewAsType(source, R.id.days_remaining, "field 'mTaskDay'", TextView.class);
        target.mTopTips = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mTopTips'", TextView.class);

        // One lookup feeds both the field and the click target. The quoted description names both
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.make_a_match, "field 'mMatchView' and method 'onMatchClick'");
        target.mMatchView = view;
        matchClickView = view;
        matchClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMatchClick();
            }
        });
        target.mMoreText = Utils.findRequiredViewAsType(source, R.id.more_ways, "field 'mMoreText'", TextView.class);

        // The local view variable is reused. double_root_layout gets no field on the dialog, only
        // the dismiss-on-tap handler.
        view = Utils.findRequiredView(source, R.id.double_root_layout, "method 'onRootViewClick'");
        rootClickView = view;
        rootClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRootViewClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RowdaysDailyTaskDialog target = this.target;
        // After the first unbind, target is null, so a repeated call fails here instead of
        // touching views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCalendarView = null;
        target.mGrabView = null;
        target.mClaimView = null;
        target.mCompleteView = null;
        target.mDayView = null;
        target.mRewardIcon = null;
        target.mRewardCount = null;
        target.mCompleteIcon = null;
        target.mCompleteCount = null;
        target.mTaskDay = null;
        target.mTopTips = null;
        target.mMatchView = null;
        target.mMoreText = null;

        // Detaching the listeners stops the released views from calling back into a dialog whose
        // fields are now null.
        matchClickView.setOnClickListener(null);
        matchClickView = null;
        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
