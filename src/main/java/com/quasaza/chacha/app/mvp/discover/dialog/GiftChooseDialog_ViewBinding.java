/*
 * ButterKnife binding for the gift choice dialog. It stores the gift list view on the dialog, and
 * it both stores the close image and routes clicks on it to onCloseClick through a debouncing
 * listener. unbind clears the fields and detaches that listener, and it throws if called a second
 * time.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class GiftChooseDialog_ViewBinding implements Unbinder {
    private GiftChooseDialog target;

    private View closeView;

    public GiftChooseDialog_ViewBinding(final GiftChooseDialog target, View source) {
        this.target = target;

        target.mGiftsRecView = Utils.findRequiredViewAsType(source, R.id.rl_gift_list, "field 'mGiftsRecView'", RecyclerView.class);
        View view;
        // The close view is also kept in closeView, so unbind can still remove its listener after
        // the dialog's own field is cleared.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseBtn' and method 'onCloseClick'");
        target.mCloseBtn = Utils.castView(view, R.id.iv_close, "field 'mCloseBtn'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        GiftChooseDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftsRecView = null;
        target.mCloseBtn = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
