/*
 * Connects a MoreOptionView to its views: the constructor looks up each required view by id into
 * the target's fields and attaches debouncing click listeners that call the target's handlers, and
 * unbind clears those fields and listeners. Five views take clicks; root, mute, unmatch and
 * favourite are both stored in fields and clickable, while report is only clickable. unbind works
 * once per binding, and a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreOptionView_ViewBinding implements Unbinder {
    private MoreOptionView target;

    /**
     * Each click view is kept only so unbind can remove its listener.
     */
    private View rootClickView;

    private View muteClickView;

    private View unmatchClickView;

    private View favouriteClickView;

    private View reportClickView;

    @UiThread
    public MoreOptionView_ViewBinding(final MoreOptionView target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source; the quoted text names the
        // members in that error.
        View view = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootView' and method 'onRootClick'");
        target.mRootView = view;
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
        target.mMuteIcon = Utils.findRequiredViewAsType(source, R.id.mute_icon, "field 'mMuteIcon'", ImageView.class);
        target.mMuteText = Utils.findRequiredViewAsType(source, R.id.mute_text, "field 'mMuteText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mute_wrapper, "field 'mMuteWrapper' and method 'onMuteClick'");
        // castView throws unless the found view is a LinearLayout; the untyped view is still used
        // for the listener.
        target.mMuteWrapper = Utils.castView(view, R.id.mute_wrapper, "field 'mMuteWrapper'", LinearLayout.class);
        muteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.unmatch_wrapper, "field 'mUnmatchWrapper' and method 'onUnmatcClick'");
        target.mUnmatchWrapper = Utils.castView(view, R.id.unmatch_wrapper, "field 'mUnmatchWrapper'", LinearLayout.class);
        unmatchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnmatcClick();
            }
        });
        target.mFavouriteText = Utils.findRequiredViewAsType(source, R.id.favourite_text, "field 'mFavouriteText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.favourite_content, "field 'mFavouriteContent' and method 'onFavouriteClick'");
        // Stored as a plain View, so no cast is needed.
        target.mFavouriteContent = view;
        favouriteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavouriteClick();
            }
        });
        // favourite_dot takes no clicks, so it has no click field.
        target.mFavouriteDot = Utils.findRequiredView(source, R.id.favourite_dot, "field 'mFavouriteDot'");
        // report_wrapper has no field on the target; only its click is bound.
        view = Utils.findRequiredView(source, R.id.report_wrapper, "method 'onReportClick'");
        reportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreOptionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat unbind hits the check above and throws.
        this.target = null;

        target.mRootView = null;
        target.mMuteIcon = null;
        target.mMuteText = null;
        target.mMuteWrapper = null;
        target.mUnmatchWrapper = null;
        target.mFavouriteText = null;
        target.mFavouriteContent = null;
        target.mFavouriteDot = null;

        // Removing the listeners stops later clicks from reaching a target whose fields are now
        // null.
        rootClickView.setOnClickListener(null);
        rootClickView = null;
        muteClickView.setOnClickListener(null);
        muteClickView = null;
        unmatchClickView.setOnClickListener(null);
        unmatchClickView = null;
        favouriteClickView.setOnClickListener(null);
        favouriteClickView = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
    }
}
