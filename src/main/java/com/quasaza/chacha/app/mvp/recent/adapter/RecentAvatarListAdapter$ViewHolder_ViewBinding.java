/*
 * Fills the image, circle and container fields of a RecentAvatarListAdapter.ViewHolder from its
 * item view and sends container clicks to the holder's onClick. unbind undoes both steps, and it
 * may run only once per binding.
 */
package com.quasaza.chacha.app.mvp.recent.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentAvatarListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecentAvatarListAdapter.ViewHolder target;

    private View containerClickView;

    @UiThread
    public RecentAvatarListAdapter$ViewHolder_ViewBinding(final RecentAvatarListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Bind every field
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
        target.mCircle = Utils.findRequiredView(source, 2131363801, "field 'mCircle'");
        // Events
        containerClickView = Utils.findRequiredView(source, 2131362015, "field 'mContainer' and method 'onClick'");
        // castView checks that the view found is a FrameLayout before assigning it to the field.
        target.mContainer = Utils.castView(containerClickView, 2131362015, "field 'mContainer'", FrameLayout.class);
        // The debouncing listener drops clicks that follow too closely on a previous one.
        containerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so that the null check and the clearing use the same
        // reference; a second unbind throws.
        RecentAvatarListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mImage = null;
        target.mCircle = null;
        target.mContainer = null;

        // Removing the listener releases the anonymous listener that holds the target.
        containerClickView.setOnClickListener(null);
        containerClickView = null;
    }
}
