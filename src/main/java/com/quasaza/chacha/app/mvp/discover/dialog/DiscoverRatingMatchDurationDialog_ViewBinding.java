/*
 * Connects the duration dialog's invite and skip views to its click methods, and disconnects them
 * on unbind. Each view must exist in the layout, since findRequiredView throws otherwise. Clicks
 * go through a debouncing listener that drops rapid repeats.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverRatingMatchDurationDialog_ViewBinding implements Unbinder {
    private DiscoverRatingMatchDurationDialog target;
    /**
     * Both views are kept so unbind can clear their listeners after the target reference has been
     * dropped.
     */
    private View inviteView;
    private View skipView;

    public DiscoverRatingMatchDurationDialog_ViewBinding(final DiscoverRatingMatchDurationDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_duration_invite, "method 'onInviteClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dialog_discover_rating_match_duration_skip, "method 'onSkipClick'");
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
        // A second unbind throws, because the first one nulls target.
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
