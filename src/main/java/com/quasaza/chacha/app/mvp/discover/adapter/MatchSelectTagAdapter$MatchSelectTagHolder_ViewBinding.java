/*
 * Connects a tag holder to its icon view. The constructor finds the required circular image in the
 * item view and stores it on the holder, and unbind drops that reference again, once only.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchSelectTagAdapter$MatchSelectTagHolder_ViewBinding implements Unbinder {
    private MatchSelectTagAdapter.MatchSelectTagHolder target;

    public MatchSelectTagAdapter$MatchSelectTagHolder_ViewBinding(MatchSelectTagAdapter.MatchSelectTagHolder target, View source) {
        this.target = target;

        // Throws with a message naming mSelectIcon if the layout has no view with this id, or if
        // that view is not a CircleImageView.
        target.mSelectIcon = Utils.findRequiredViewAsType(source, R.id.civ_select_tag_icon, "field 'mSelectIcon'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        MatchSelectTagAdapter.MatchSelectTagHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectIcon = null;
    }
}
