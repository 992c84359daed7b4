/*
 * Attaches the cancel and confirm click handlers of a ChatUnmatchDialog on top of whatever the
 * parent confirm-dialog binding sets up. The constructor runs the parent binding first, then finds
 * both views and gives each a debouncing click listener; unbind removes those listeners, then
 * hands over to the parent's unbind.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class ChatUnmatchDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
    /**
     * Holds this level's own reference to the dialog, so that unbind can tell a second call apart
     * from the first.
     */
    private ChatUnmatchDialog target6;
    private View cancelView;
    private View confirmView;

    @UiThread
    public ChatUnmatchDialog_ViewBinding(final ChatUnmatchDialog target, View source) {
        super(target, source);
        target6 = target;
        View view;
        // findRequiredView fails if the layout lacks this id; the text names the binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.mCancelTextView, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mConfirmTextView, "method 'onConfirmBtnClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onConfirmBtnClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target6 already null and throws rather than touching views that
        // were cleared.
        if (target6 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target6 = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        // The parent is unbound last, after this level has dropped its own listeners and views.
        super.unbind();
    }
}
