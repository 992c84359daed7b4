/*
 * Binds an EmojiStickerView to its layout: two RecyclerViews and two plain views go into the
 * view's fields, and the root view gets a debounced listener that calls onRootClick. unbind nulls
 * those four fields, removes the root listener and marks the binding cleared. A second unbind
 * throws.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class EmojiStickerView_ViewBinding implements Unbinder {
    private EmojiStickerView target;

    private View rootView;

    @UiThread
    public EmojiStickerView_ViewBinding(EmojiStickerView target, View source) {
        this.target = target;

        View view;
        target.mMainRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_main, "field 'mMainRecycle'", RecyclerView.class);
        target.mBarRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_bar, "field 'mBarRecycle'", RecyclerView.class);
        target.mMainContent = Utils.findRequiredView(source, R.id.fl_main_content, "field 'mMainContent'");
        target.mBarLine = Utils.findRequiredView(source, R.id.view_bar_red_line, "field 'mBarLine'");
        // view_root is bound only for its click and is not stored on target, so rootView is kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.view_root, "method 'onRootClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRootClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be nulled at once while the view's fields are still
        // reachable for clearing.
        EmojiStickerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainRecycle = null;
        target.mBarRecycle = null;
        target.mMainContent = null;
        target.mBarLine = null;

        rootView.setOnClickListener(null);
        rootView = null;
    }
}
