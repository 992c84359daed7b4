/*
 * A two-choice dialog built on BaseDialog whose views are bound with view binding and handed out
 * through public fields, so callers or subclasses fill in the icons, texts and divider. The two
 * buttons only forward to the Listener and do not dismiss, so the listener decides when to close.
 * setBackPressable(true) takes over the back key, and unless a subclass overrides onBackPressed
 * the key then does nothing.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.DialogBasePermissionSelectBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class BasePermissionSelectDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(BasePermissionSelectDialog.class);
    /**
     * Read at click time, so it may be set before or after showing; when null, clicks do nothing
     * beyond the instrumentation calls.
     */
    private Listener listener;
    public ImageView iconView;
    public ImageView secondIconView;
    public TextView descriptionView;
    public TextView hintView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView tipView;
    public TextView titleView;
    public View divider;
    private DialogBasePermissionSelectBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_base_permission_select;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set after the dialog is built; the key listener reads the flag per key event, so back
        // presses are still intercepted.
        setBackPressable(true);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogBasePermissionSelectBinding.bind(parent);
        // Each public field holds the binding view named on the right, for example titleView is
        // secondItemText and divider is llContent.
        titleView = binding.secondItemText;
        negativeButton = binding.thirdItemText;
        positiveButton = binding.footerText;
        descriptionView = binding.titleText;
        hintView = binding.descriptionText;
        iconView = binding.iconFirst;
        secondIconView = binding.iconSecond;
        tipView = binding.firstItemText;
        divider = binding.llContent;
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
        // thirdItemText is the view held in negativeButton and footerText the one held in
        // positiveButton.
        binding.thirdItemText.setOnClickListener(this:: onNegativeClick);
        binding.footerText.setOnClickListener(this:: onPositiveClick);
    }

    public void onNegativeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (listener != null) {
            listener.onNegative();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onPositiveClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (listener != null) {
            listener.onPositive();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onPositive();
        void onNegative();
    }
}
