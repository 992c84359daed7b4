/*
 * A single-button dialog built on BaseDialog: the base class inflates the layout from
 * getLayoutRes, this class binds it with view binding, hands two of its views to subclasses
 * through protected fields, and makes a click on the binding's messageText dismiss the dialog. The
 * binding is created in onCreateView and read in onViewCreated, which the fragment lifecycle runs
 * afterwards, so it is set by the time the click listener is attached.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.DialogNewCommonSingleButtonBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BaseCommonSingleButtonDialog extends BaseDialog {
    protected TextView messageView;
    protected TextView confirmButton;
    private DialogNewCommonSingleButtonBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_new_common_single_button;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        // bind wraps the view the base class already inflated, so getRoot below returns that same
        // view, not a new one.
        binding = DialogNewCommonSingleButtonBinding.bind(parent);
        // messageView holds the binding's titleText and confirmButton holds its messageText;
        // subclasses set text through these two fields.
        messageView = binding.titleText;
        confirmButton = binding.messageText;
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // messageText acts as the button: clicking it dismisses through BaseDialog.dismiss, and no
        // listener is told.
        binding.messageText.setOnClickListener(this:: onDismissClick);
    }

    private void onDismissClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
