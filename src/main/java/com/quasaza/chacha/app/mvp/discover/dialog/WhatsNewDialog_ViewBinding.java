/*
 * Binds a WhatsNewDialog to its inflated view. The constructor fills the dialog's RecyclerView,
 * title and close-icon fields from source by id and routes close-icon clicks to onCloseClick.
 * unbind clears those fields, detaches the listener and drops the target. Each lookup throws if
 * the id is missing or the view has the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class WhatsNewDialog_ViewBinding implements Unbinder {

    private WhatsNewDialog target;
    private View closeView;

    public WhatsNewDialog_ViewBinding(final WhatsNewDialog target, View source) {
        this.target = target;

        View view;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_whats_new, "field 'mRecycleView'", RecyclerView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
        // One lookup serves both the mImageView field and the click handler; castView then checks
        // that the found view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mImageView' and method 'onCloseClick'");
        target.mImageView = Utils.castView(view, R.id.iv_close, "field 'mImageView'", ImageView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WhatsNewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that the check above makes every later unbind fail.
        this.target = null;

        // Nulling the fields leaves the dialog holding no views after unbind.
        target.mRecycleView = null;
        target.mTextView = null;
        target.mImageView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
