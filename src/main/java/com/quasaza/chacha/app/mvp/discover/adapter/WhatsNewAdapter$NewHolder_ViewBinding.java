/*
 * Wires a what's-new holder to its subtitle text, description text and image view, each looked up
 * by id in the item view. unbind clears all three so the holder drops its view references.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class WhatsNewAdapter$NewHolder_ViewBinding implements Unbinder {
    private WhatsNewAdapter.NewHolder target;

    public WhatsNewAdapter$NewHolder_ViewBinding(WhatsNewAdapter.NewHolder target, View source) {
        this.target = target;

        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        WhatsNewAdapter.NewHolder target = this.target;
        // Guards against a repeated unbind: the first call nulls the target, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubtitle = null;
        target.tvDescription = null;
        target.ivImage = null;
    }
}
