/*
 * Adds the delete tip text of DeleteAccountTipsFragment to the shared delete-account binding. The
 * superclass constructor binds the title and button clicks first.
 */
package com.quasaza.chacha.app.mvp.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DeleteAccountTipsFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    private DeleteAccountTipsFragment target;

    @UiThread
    public DeleteAccountTipsFragment_ViewBinding(DeleteAccountTipsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Only this single field is extra; the buttons come from the superclass.
        target.tvDeleteTip = Utils.findRequiredViewAsType(source, R.id.text_delete_tip, "field 'tvDeleteTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteAccountTipsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeleteTip = null;

        // Called last so the base title field and the listeners are cleared after tvDeleteTip.
        super.unbind();
    }
}
