/*
 * Attaches a sent-message holder to the text view that shows its body, and releases that view on
 * unbind.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextModeAdapter$SendMessageViewHolder_ViewBinding implements Unbinder {
    private TextModeAdapter.SendMessageViewHolder target;

    public TextModeAdapter$SendMessageViewHolder_ViewBinding(TextModeAdapter.SendMessageViewHolder target,
            View source) {
        this.target = target;

        // Throws with a message naming mSendContent if the layout has no such id or that id holds
        // another view type.
        target.mSendContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_text_message_send_content, "field 'mSendContent'", TextView.class);
    }

    @Override
    public void unbind() {
        TextModeAdapter.SendMessageViewHolder target = this.target;
        // Once cleared, any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendContent = null;
    }
}
