/*
 * Connects TalentCallStoreActivity's five view fields to the views with matching ids under
 * `source`, and clears them on unbind. `findRequiredView` and `findRequiredViewAsType` throw when
 * an id is missing from the layout, naming the field in the message. The typed lookups also check
 * the view's class.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TalentCallStoreActivity_ViewBinding implements Unbinder {
    /**
     * Null after `unbind`, which makes a second call detectable.
     */
    private TalentCallStoreActivity target;

    @UiThread
    public TalentCallStoreActivity_ViewBinding(TalentCallStoreActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mNotLaunch = Utils.findRequiredViewAsType(source, R.id.not_launch, "field 'mNotLaunch'", TextView.class);
        target.mClose = Utils.findRequiredView(source, R.id.close_iv, "field 'mClose'");
        target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TalentCallStoreActivity target = this.target;
        // A second unbind throws because the first one cleared `target`.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped before the fields are cleared, so the binding no longer
            // holds the activity.
            this.target = null;

            target.mContainer = null;
            target.mRecyclerView = null;
            target.mNotLaunch = null;
            target.mClose = null;
            target.mDes = null;
        }
    }
}
