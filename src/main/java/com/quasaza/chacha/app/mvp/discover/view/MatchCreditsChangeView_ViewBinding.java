/*
 * ButterKnife binding for MatchCreditsChangeView. The constructor looks up the count, reason and
 * content views in source and writes them into the target's fields, and unbind clears them again.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchCreditsChangeView_ViewBinding implements Unbinder {
    private MatchCreditsChangeView target;

    @UiThread
    public MatchCreditsChangeView_ViewBinding(MatchCreditsChangeView target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // TextView.
        target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_credit_count, "field 'mScoreCount'", TextView.class);
        target.mReasonView = Utils.findRequiredViewAsType(source, R.id.tv_credit_reason, "field 'mReasonView'", TextView.class);
        target.mContentView = Utils.findRequiredView(source, 2131363152, "field 'mContentView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchCreditsChangeView target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScoreCount = null;
        target.mReasonView = null;
        target.mContentView = null;
    }
}
