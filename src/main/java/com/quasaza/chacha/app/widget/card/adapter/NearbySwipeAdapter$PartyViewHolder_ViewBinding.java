/*
 * Binds the single picture view of a PartyViewHolder by its numeric id in the constructor and
 * clears it in unbind. A second unbind throws IllegalStateException.
 */
package com.quasaza.chacha.app.widget.card.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearbySwipeAdapter$PartyViewHolder_ViewBinding implements Unbinder {
    private NearbySwipeAdapter.PartyViewHolder target;

    @UiThread
    public NearbySwipeAdapter$PartyViewHolder_ViewBinding(NearbySwipeAdapter.PartyViewHolder target, View source) {
        this.target = target;
        // Fails at construction, naming mPic, if the view is missing or is not an ImageView.
        target.mPic = Utils.findRequiredViewAsType(source, 2131362382, "field 'mPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbySwipeAdapter.PartyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPic = null;
    }
}
