/*
 * Wires the chat report dialog's two option rows to its click handlers on top of the parent
 * binding, and undoes that wiring in unbind. unbind may run only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class ChatMessageReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
    private ChatMessageReportDialog target;

    private View aboveView;

    private View belowView;

    public ChatMessageReportDialog_ViewBinding(ChatMessageReportDialog target, View source) {
        // The parent binding runs first, so the inherited views are bound before these listeners
        // are attached.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, with a message naming the handler, if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
        aboveView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not fire the choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
        belowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBelowClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        aboveView.setOnClickListener(null);
        aboveView = null;
        belowView.setOnClickListener(null);
        belowView = null;

        // This binding's own listeners are cleared before the parent releases its views.
        super.unbind();
    }
}
