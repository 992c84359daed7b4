/*
 * Extends the shared delete-account binding for DeleteAccountReasonFragment by storing the reason
 * radio group, the input and the delete button. The superclass binds the title and the click
 * handlers first, and the superclass unbind runs after these three fields are cleared.
 */
package com.quasaza.chacha.app.mvp.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DeleteAccountReasonFragment_ViewBinding extends BaseDeleteAccountFragment_ViewBinding {
    /**
     * Separate typed reference, because the superclass field is private and typed to the base
     * fragment.
     */
    private DeleteAccountReasonFragment target;

    @UiThread
    public DeleteAccountReasonFragment_ViewBinding(DeleteAccountReasonFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mCheckGroup = Utils.findRequiredViewAsType(source, R.id.check_group, "field 'mCheckGroup'", RadioGroup.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
        // This is the same view that the superclass already gave a delete click listener.
        target.mDeleteBtn = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDeleteBtn'");
    }

    @Override
    public void unbind() {
        DeleteAccountReasonFragment target = this.target;
        // A repeated unbind fails here before it reaches the superclass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckGroup = null;
        target.mInput = null;
        target.mDeleteBtn = null;

        super.unbind();
    }
}
