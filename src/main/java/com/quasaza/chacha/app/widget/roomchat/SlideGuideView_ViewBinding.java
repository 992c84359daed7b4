/*
 * Sets SlideGuideView's four view fields from a source view by id, and unbind clears them again; a
 * binding can be unbound only once.
 */
package com.quasaza.chacha.app.widget.roomchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SlideGuideView_ViewBinding implements Unbinder {
    private SlideGuideView target;

    @UiThread
    public SlideGuideView_ViewBinding(SlideGuideView target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from source. The typed lookups
        // also fail when the view found is not of the given class.
        target.mBkg = Utils.findRequiredView(source, 2131363960, "field 'mBkg'");
        target.mArrow = Utils.findRequiredViewAsType(source, 2131362472, "field 'mArrow'", ImageView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, 2131363873, "field 'mTvNotice'", TextView.class);
        target.mBall = Utils.findRequiredViewAsType(source, 2131362473, "field 'mBall'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SlideGuideView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the binding counts as released even
        // while the fields are being reset.
        this.target = null;

        target.mBkg = null;
        target.mArrow = null;
        target.mTvNotice = null;
        target.mBall = null;
    }
}
