/*
 * Binds the match-time dialog's invite and skip views to onInviteClick and onSkipClick through
 * debouncing click listeners. It throws at once if either id is missing from the layout.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverRatingMatchTimeDialog_ViewBinding implements Unbinder {
    private DiscoverRatingMatchTimeDialog target;
    private View inviteView;
    private View skipView;

    /**
     * Both views are looked up by id in source and stored, so unbind can remove their listeners
     * later.
     */
    public DiscoverRatingMatchTimeDialog_ViewBinding(final DiscoverRatingMatchTimeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_time_invite, "method 'onInviteClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_time_skip, "method 'onSkipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        // This guards against a double unbind. The first call clears target, so a second one
        // throws instead of touching views that are already nulled.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        inviteView.setOnClickListener(null);
        inviteView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
