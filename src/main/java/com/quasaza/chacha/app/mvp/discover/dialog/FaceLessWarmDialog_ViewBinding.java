/*
 * Looks up the warning dialog's views by id into its package-visible fields, and routes taps on
 * the button layout to onSingleButtonClick through a debouncing listener. unbind nulls those
 * fields and removes the listener, so the detached views no longer reference the dialog. A second
 * unbind throws.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class FaceLessWarmDialog_ViewBinding implements Unbinder {
    private FaceLessWarmDialog target;
    private View disappearButtonView;

    public FaceLessWarmDialog_ViewBinding(final FaceLessWarmDialog target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_face_less_warm_dialog, "field 'mTitleTextView'", TextView.class);
        target.mCommonTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_face_less_warm_dialog, "field 'mCommonTextView'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.pair_progress_bar_face_less_warm_dialog, "field 'mProgress'", DonutProgress.class);
        target.mTimeFaceLessTextView = Utils.findRequiredViewAsType(source, R.id.tv_time_face_less_warm_dialog, "field 'mTimeFaceLessTextView'", TextView.class);
        target.mButtonTextView = Utils.findRequiredViewAsType(source, R.id.tv_button_face_less_warm_dialog, "field 'mButtonTextView'", TextView.class);

        View view;
        // The button is found once as a plain View, so the same instance can be cast for the field
        // and also kept for clearing its listener.
        view = Utils.findRequiredView(source, R.id.ll_disappear_button_face_less_warm_dialog, "field 'mDisappearButton' and method 'onSingleButtonClick'");
        // castView checks that the view is a LinearLayout and otherwise fails with the field name
        // in the message.
        target.mDisappearButton = Utils.castView(view, R.id.ll_disappear_button_face_less_warm_dialog, "field 'mDisappearButton'", LinearLayout.class);
        disappearButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, although the dialog decides by overlay visibility,
                // not by this argument.
                target.onSingleButtonClick(v);
            }
        });

        target.mMongoliaTextView = Utils.findRequiredViewAsType(source, R.id.tv_mongolia_face_less_warm_dialog, "field 'mMongoliaTextView'", TextView.class);
        target.mProgressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_progress_face_less_warm_dialog, "field 'mProgressRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be nulled through it after this.target is
        // cleared.
        FaceLessWarmDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTextView = null;
        target.mCommonTextView = null;
        target.mProgress = null;
        target.mTimeFaceLessTextView = null;
        target.mButtonTextView = null;
        target.mDisappearButton = null;
        target.mMongoliaTextView = null;
        target.mProgressRelativeLayout = null;

        // The listener is removed after the fields are reset; this is the only view the binding
        // stores itself.
        disappearButtonView.setOnClickListener(null);
        disappearButtonView = null;
    }
}
