/*
 * A picture-choice dialog with two options and a cancel entry: option clicks dismiss the dialog
 * and notify a Listener, while cancel only dismisses. The layout is bound in onCreateView, clicks
 * are attached in onViewCreated, and the state-saved check asks a RegisterContract view that is
 * set separately. Instrumentation calls bracket the click handlers and the create-view, start and
 * resume callbacks.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.register.RegisterContract;
import com.quasaza.chacha.databinding.DialogPictureSelectBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class PictureSelectDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(PictureSelectDialog.class);
    private PictureSelectDialog.Listener listener;
    /**
     * Optional, and used only by isStateSavedSafe.
     */
    private RegisterContract.View registerView;
    private DialogPictureSelectBinding binding;

    private void onOptionOneClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.notifyOptionOne();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onOptionTwoClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.notifyOptionTwo();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A new listener replaces the old one; with null, option clicks only dismiss.
     */
    public void setListener(PictureSelectDialog.Listener listener) {
        this.listener = listener;
    }

    public void setRegisterView(RegisterContract.View view) {
        this.registerView = view;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // False when no register view was set; otherwise true only if that view reports its
        // instance state as saved.
        return this.registerView != null && this.registerView.isInstanceStateSaved();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_picture_select;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses the same Dialog_Change_Pic window animation style as ChangAvatarChooseDialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Change_Pic;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        this.binding = DialogPictureSelectBinding.bind(root);
        // Touching outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
        RelativeLayout layout = this.binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return layout;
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
        // firstOption triggers option one, thirdOption triggers option two, and secondOption
        // cancels.
        binding.firstOption.setOnClickListener(this::onOptionOneClicked);
        binding.thirdOption.setOnClickListener(this::onOptionTwoClicked);
        binding.secondOption.setOnClickListener(this::onCancelClicked);
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void notifyOptionOne() {
        // Option one dismisses before notifying, the reverse of option two, so onOptionOne runs
        // after dismiss has been requested while onOptionTwo runs before it.
        this.dismiss();
        if (this.listener != null) {
            this.listener.onOptionOne();
        }

    }

    public void notifyOptionTwo() {
        // Without a listener, both option clicks still close the dialog.
        if (this.listener != null) {
            this.listener.onOptionTwo();
        }

        this.dismiss();
    }

    public interface Listener {
        void onOptionOne();

        void onOptionTwo();
    }
}
