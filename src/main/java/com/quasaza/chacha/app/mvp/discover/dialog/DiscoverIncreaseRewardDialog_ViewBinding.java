/*
 * Connects the reward dialog's layout to its fields and click handler: the constructor looks up
 * the two text views and the claim area by id and routes claim taps to onClaimClick. unbind()
 * reverses this once, clearing the fields and the click listener.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverIncreaseRewardDialog_ViewBinding implements Unbinder {
    private DiscoverIncreaseRewardDialog target;

    private View claimView;

    @UiThread
    public DiscoverIncreaseRewardDialog_ViewBinding(final DiscoverIncreaseRewardDialog target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is missing from the layout, so a layout
        // mismatch fails at bind time, not on first use.
        target.mRewardContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_increase_reward_content, "field 'mRewardContent'", TextView.class);
        target.mRewardClaimCount = Utils.findRequiredViewAsType(source, R.id.tv_dialog_increase_reward_claim_count, "field 'mRewardClaimCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dialog_increase_reward_claim, "method 'onClaimClick'");
        claimView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap calls
        // onClaimClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClaimClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverIncreaseRewardDialog target = this.target;
        // unbind may run only once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRewardContent = null;
        target.mRewardClaimCount = null;

        // Detaches the click handler so the view no longer holds a reference to this dialog.
        claimView.setOnClickListener(null);
        claimView = null;
    }
}
