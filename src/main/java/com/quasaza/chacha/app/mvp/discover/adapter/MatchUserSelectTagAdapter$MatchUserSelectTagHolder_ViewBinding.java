/*
 * Connects a user tag holder to its icon view. The constructor looks up the required circular
 * image by id and assigns it to the holder, and unbind clears that field.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding implements Unbinder {
    private MatchUserSelectTagAdapter.MatchUserSelectTagHolder target;

    public MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding(MatchUserSelectTagAdapter.MatchUserSelectTagHolder target, View source) {
        this.target = target;

        target.mSelectIcon = Utils.findRequiredViewAsType(source, R.id.civ_select_tag_icon, "field 'mSelectIcon'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        MatchUserSelectTagAdapter.MatchUserSelectTagHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectIcon = null;
    }
}
