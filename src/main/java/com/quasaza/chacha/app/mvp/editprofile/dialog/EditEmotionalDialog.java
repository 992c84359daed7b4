/*
 * Full-screen transparent dialog offering two choices, which it reports to a Listener as 1 or 2.
 * onViewCreated binds the layout, pads the content by the navigation bar height and lets the slide
 * group dismiss the dialog. It wires textView2 and textView3 to the two options, while textView1
 * and the view element only dismiss.
 */
package com.quasaza.chacha.app.mvp.editprofile.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogEditEmotionalBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EditEmotionalDialog extends BaseDialog {

    private DialogEditEmotionalBinding binding;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeRes() {
        return R.style.transparentDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_edit_emotional;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogEditEmotionalBinding.bind(view);
        // Bottom padding equal to the navigation bar height keeps the options from being drawn
        // under that bar.
        binding.linearLayout.setPadding(0, 0, 0, getNavBarHeight());
        binding.slideGroup.setTargetView(binding.linearLayout);
        binding.slideGroup.setmListener(() -> dismiss());
        binding.textView2.setOnClickListener(this::onFirstOptionClick);
        binding.textView3.setOnClickListener(this::onSecondOptionClick);
        binding.textView1.setOnClickListener(this::onCloseClick);
        binding.view.setOnClickListener(this::onDismissClick);
    }

    private void onFirstOptionClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyFirstOption();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSecondOptionClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifySecondOption();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDismissClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The option is reported and the dialog closed only when a listener is set; with no listener
     * the tap is ignored and the dialog stays open. Taps flagged by DoubleClickUtil are dropped,
     * so a quick double tap can't report the option twice.
     */
    public void notifyFirstOption(){
        if (!DoubleClickUtil.isDoubleClick()){
            if (listener != null){
                listener.onOptionSelected(1);
                dismiss();
            }
        }
    }

    /**
     * Works like the first option but reports 2.
     */
    public void notifySecondOption(){
        if (!DoubleClickUtil.isDoubleClick()){
            if (listener != null){
                listener.onOptionSelected(2);
                dismiss();
            }
        }
    }

    /**
     * The value is 1 for a tap on textView2 and 2 for a tap on textView3.
     */
    public interface Listener {
        void onOptionSelected(int relationships);
    }
}
