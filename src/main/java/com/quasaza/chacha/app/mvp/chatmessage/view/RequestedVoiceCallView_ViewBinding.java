/*
 * Fills RequestedVoiceCallView's text field from the layout by id in the constructor and clears it
 * again in unbind. No click handling is wired.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class RequestedVoiceCallView_ViewBinding implements Unbinder {
    private RequestedVoiceCallView target;

    @UiThread
    public RequestedVoiceCallView_ViewBinding(RequestedVoiceCallView target, View source) {
        this.target = target;

        // This throws, naming the field, if source lacks the id or holds a non-TextView there.
        target.mRequestText = Utils.findRequiredViewAsType(source, R.id.tv_request_text, "field 'mRequestText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestedVoiceCallView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of running again.
        this.target = null;

        target.mRequestText = null;
    }
}
