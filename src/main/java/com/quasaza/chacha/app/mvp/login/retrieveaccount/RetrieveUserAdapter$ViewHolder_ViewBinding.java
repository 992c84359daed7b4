/*
 * Fills the seven view fields of RetrieveUserAdapter.ViewHolder from one inflated list row and
 * nulls them on unbind. It is reached through ButterKnife.bind(this, itemView) in the ViewHolder
 * constructor, so it runs once for each created holder, not on each bind. No click listener is set
 * here, because the holder sets its own on the row view.
 */
package com.quasaza.chacha.app.mvp.login.retrieveaccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class RetrieveUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RetrieveUserAdapter.ViewHolder target;

    @UiThread
    public RetrieveUserAdapter$ViewHolder_ViewBinding(RetrieveUserAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required; a row layout missing any of these ids throws while the holder
        // is being created.
        target.mAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mAvator'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mName'", TextView.class);
        target.mGenderView = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGenderView'", ImageView.class);
        target.mFlagView = Utils.findRequiredViewAsType(source, R.id.iv_nation_flag, "field 'mFlagView'", ImageView.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountry'", TextView.class);
        target.mGems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mGems'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetrieveUserAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvator = null;
        target.mName = null;
        target.mGenderView = null;
        target.mFlagView = null;
        target.mCountry = null;
        target.mGems = null;
        target.mCheckBox = null;
    }
}
