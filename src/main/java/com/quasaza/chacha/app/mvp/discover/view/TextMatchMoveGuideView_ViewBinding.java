/*
 * Binds TextMatchMoveGuideView's three view fields and attaches its click handlers. The
 * recent-view panel and a separate close icon both call onCloseClick, and the text panel calls
 * onTextGuideClick. The close icon has no field on the target and is kept only in closeView so it
 * can be detached later. unbind nulls the target's fields, removes all three listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextMatchMoveGuideView_ViewBinding implements Unbinder {
    private TextMatchMoveGuideView target;

    /**
     * These three references let unbind remove each listener after the target's fields have been
     * nulled.
     */
    private View recentView;
    private View textMoveView;
    private View closeView;

    @UiThread
    public TextMatchMoveGuideView_ViewBinding(final TextMatchMoveGuideView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_move_recent_view, "field 'mRecentView' and method 'onCloseClick'");
        target.mRecentView = view;
        recentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_move_text_view, "field 'mTextMoveView' and method 'onTextGuideClick'");
        target.mTextMoveView = view;
        textMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextGuideClick();
            }
        });
        // mSwipeReplace gets no click listener, so it has no matching holder here.
        target.mSwipeReplace = Utils.findRequiredView(source, R.id.tv_swipe_guide_desc, "field 'mSwipeReplace'");
        view = Utils.findRequiredView(source, R.id.iv_close_tab_guide, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TextMatchMoveGuideView target = this.target;
        // Because target is cleared first, a repeated unbind throws rather than touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecentView = null;
        target.mTextMoveView = null;
        target.mSwipeReplace = null;

        recentView.setOnClickListener(null);
        recentView = null;
        textMoveView.setOnClickListener(null);
        textMoveView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
