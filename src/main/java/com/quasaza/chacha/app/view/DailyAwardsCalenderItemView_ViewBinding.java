/*
 * Fills the four view fields of DailyAwardsCalenderItemView from its inflated layout and clears
 * them on unbind, which may run only once.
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

public class DailyAwardsCalenderItemView_ViewBinding implements Unbinder {
    private DailyAwardsCalenderItemView target;

    @UiThread
    public DailyAwardsCalenderItemView_ViewBinding(DailyAwardsCalenderItemView target,
                                                    View source) {
        this.target = target;

        target.mCountView = Utils.findRequiredViewAsType(source, R.id.mCountView, "field 'mCountView'", TextView.class);
        // The mGensView field is bound to the mGemsView id, so renaming either side must keep the
        // pair in step.
        target.mGensView = Utils.findRequiredViewAsType(source, R.id.mGemsView, "field 'mGensView'", TextView.class);
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.mIconView, "field 'mIconView'", ImageView.class);
        target.mPassView = Utils.findRequiredViewAsType(source, R.id.mPassView, "field 'mPassView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyAwardsCalenderItemView target = this.target;
        // Because the target is nulled just below, any later unbind call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCountView = null;
        target.mGensView = null;
        target.mIconView = null;
        target. mPassView= null;
    }
}
