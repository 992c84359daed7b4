/*
 * Connects GenderVerifyActivity's view fields to views found by resource id under a given root
 * view, and sends clicks on two of those views to the activity's handler methods. The constructor
 * does every lookup with ButterKnife's required-view helpers, so a root missing any listed id, or
 * holding a view of the wrong type, makes construction throw. The target and both clickable views
 * are kept here so that unbind can clear the activity's fields and remove the listeners it added.
 * unbind works once; a second call finds target null and throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.verify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class GenderVerifyActivity_ViewBinding implements Unbinder {
    private GenderVerifyActivity target;
    /**
     * Kept apart from the activity's mOptionBar field because unbind nulls that field before it
     * removes this view's click listener.
     */
    private View optionBarView;
    private View optionCompleteView;

    @UiThread
    public GenderVerifyActivity_ViewBinding(GenderVerifyActivity target, View view) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(view, 2131362064, "field 'mTitleView'", CustomTitleView.class);
        target.mDonutProgress = Utils.findRequiredViewAsType(view, 2131362131, "field 'mDonutProgress'", DonutProgress.class);
        target.mUserVideo = Utils.findRequiredViewAsType(view, 2131362213, "field 'mUserVideo'", CardView.class);
        // mCompleteText is bound as a plain View with no type check, unlike mProgressText and
        // mOptionBarText, which must be TextViews.
        target.mCompleteText = Utils.findRequiredView(view, 2131363755, "field 'mCompleteText'");
        target.mProgressText = Utils.findRequiredViewAsType(view, 2131363757, "field 'mProgressText'", TextView.class);
        target.mOptionBarText = Utils.findRequiredViewAsType(view, 2131363756, "field 'mOptionBarText'", TextView.class);
        View optionBar = Utils.findRequiredView(view, 2131363171, "field 'mOptionBar' and method 'onStartVerifyClick'");
        target.mOptionBar = optionBar;
        this.optionBarView = optionBar;
        // ButterKnife's debouncing listener ignores a tap that arrives while an earlier debounced
        // click is still pending, so a quick double tap starts verification once.
        optionBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStartVerifyClick(view);
            }
        });
        View optionComplete = Utils.findRequiredView(view, 2131362409, "field 'mOptionComplete' and method 'onCompleteClick'");
        target.mOptionComplete = optionComplete;
        this.optionCompleteView = optionComplete;
        optionComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onCompleteClick takes no argument, so the clicked view is not passed on.
                target.onCompleteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local before target is cleared, so the fields can still be nulled through
        // it; a null target means unbind has already run.
        GenderVerifyActivity genderVerifyActivity = this.target;
        if (genderVerifyActivity != null) {
            this.target = null;
            genderVerifyActivity.mTitleView = null;
            genderVerifyActivity.mDonutProgress = null;
            genderVerifyActivity.mUserVideo = null;
            genderVerifyActivity.mCompleteText = null;
            genderVerifyActivity.mProgressText = null;
            genderVerifyActivity.mOptionBarText = null;
            genderVerifyActivity.mOptionBar = null;
            genderVerifyActivity.mOptionComplete = null;
            // Listeners are removed through the views stored in this binding, because the
            // activity's matching fields were set to null just above.
            this.optionBarView.setOnClickListener(null);
            this.optionBarView = null;
            this.optionCompleteView.setOnClickListener(null);
            this.optionCompleteView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
