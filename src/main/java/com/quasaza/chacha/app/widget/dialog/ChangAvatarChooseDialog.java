/*
 * A choice dialog with two options and a cancel entry: each option click notifies a Listener and
 * then dismisses the dialog, while cancel only dismisses it. The layout is bound in onCreateView,
 * the click handlers are attached in onViewCreated, and the window animation is set when the
 * dialog is created. Instrumentation calls bracket each click handler and the create-view, start
 * and resume callbacks, so each is recorded as one event.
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
import com.quasaza.chacha.databinding.DialogChangeAvatarChooseBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ChangAvatarChooseDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(ChangAvatarChooseDialog.class);
    /**
     * Receives the option choices and answers canDismiss; it stays null until setListener is
     * called, and while it is null option clicks still dismiss but notify no one.
     */
    private ChangAvatarChooseDialog.Listener listener;
    private DialogChangeAvatarChooseBinding binding;

    private void onFirstOptionClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.notifyFirstOption();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSecondOptionClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.notifySecondOption();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // Without a listener this reports false; otherwise the listener's canDismiss answer is
        // what the base class gets as its state-saved check.
        return this.listener != null ? this.listener.canDismiss() : false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_change_avatar_choose;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window's animation style to Dialog_Change_Pic, the same style
        // PictureSelectDialog uses.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Change_Pic;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Touching outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
        // bind attaches the binding to the view the base class returned rather than inflating a
        // new one, and that binding's root is what this method returns.
        this.binding = DialogChangeAvatarChooseBinding.bind(root);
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
        // The views are wired by position, not by name: thirdOption triggers the first option,
        // firstOption triggers the second, and secondOption cancels.
        binding.thirdOption.setOnClickListener(this::onFirstOptionClicked);
        binding.firstOption.setOnClickListener(this::onSecondOptionClicked);
        binding.secondOption.setOnClickListener(this::onCancelClicked);
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void notifySecondOption() {
        // The listener is notified before dismiss is called, and a missing listener only skips the
        // notification.
        if (this.listener != null) {
            this.listener.onSecondOption();
        }

        this.dismiss();
    }

    public void notifyFirstOption() {
        if(listener != null) {
            this.listener.onFirstOption();
        }
        this.dismiss();
    }

    public interface Listener {
        /**
         * The answer isStateSavedSafe passes back to the base class.
         */
        boolean canDismiss();

        void onSecondOption();

        void onFirstOption();
    }
}
