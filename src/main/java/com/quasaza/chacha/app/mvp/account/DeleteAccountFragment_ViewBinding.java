/*
 * Adds DeleteAccountFragment fields on top of the shared delete-account binding: the input, the
 * delete button and the tip text. The superclass constructor runs first and wires the click
 * handlers.
 */
package com.quasaza.chacha.app.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DeleteAccountFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    /**
     * The superclass keeps its own target, so this subclass-typed copy is needed to reach the
     * extra fields, and both copies are nulled on unbind.
     */
    private DeleteAccountFragment target;

    @UiThread
    public DeleteAccountFragment_ViewBinding(DeleteAccountFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
        // Same btn_delete view whose click the superclass already wires, stored here as a plain
        // View.
        target.mDeleteBtn = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDeleteBtn'");
        target.mTip = Utils.findRequiredViewAsType(source, R.id.delete_account_tips, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInput = null;
        target.mDeleteBtn = null;
        target.mTip = null;

        // Called after the subclass fields are cleared so the base fields and listeners are
        // released last.
        super.unbind();
    }
}
