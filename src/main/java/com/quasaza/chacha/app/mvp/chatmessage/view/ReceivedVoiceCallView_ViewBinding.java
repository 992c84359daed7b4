/*
 * Wires a ReceivedVoiceCallView to its layout. The constructor finds the text view by id and
 * stores it in the target's field. It also attaches a click listener to the accept button, which
 * calls the target's onAcceptClick between the instrumentation enter and exit hooks. unbind undoes
 * both, and it may be called only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReceivedVoiceCallView_ViewBinding implements Unbinder {
    private ReceivedVoiceCallView target;

    private View acceptView;

    @UiThread
    public ReceivedVoiceCallView_ViewBinding(ReceivedVoiceCallView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if source has no view with this id or
        // the view is not a TextView.
        target.mReceiveText = Utils.findRequiredViewAsType(source, R.id.tv_receive_text, "field 'mReceiveText'", TextView.class);
        acceptView = Utils.findRequiredView(source, R.id.tv_accept, "method 'onAcceptClick'");
        // The debouncing listener drops repeated clicks that come in quick succession before
        // doClick runs.
        acceptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onAcceptClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivedVoiceCallView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second unbind finds null and throws instead
        // of clearing twice.
        this.target = null;

        target.mReceiveText = null;

        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
