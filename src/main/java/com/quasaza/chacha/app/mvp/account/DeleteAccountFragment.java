/*
 * Final step of the deletion flow. The confirm button stays disabled until the user types the
 * confirmation word exactly, and the warning text highlights that word in red. Confirm asks the
 * host for the next step, which for this step key submits the deletion. Cancel asks the host to
 * close the flow.
 */
package com.quasaza.chacha.app.mvp.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.FragDeleteAccountBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DeleteAccountFragment extends BaseDeleteAccountFragment {
    private FragDeleteAccountBinding binding;

    private final String confirmText = "DELETE";

    /**
     * Rechecks the button after each edit; the other two callbacks are unused.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frag_delete_account;
    }

    @Override
    public String getStepKey() {
        return "check";
    }

    protected void updateConfirmButton() {
        // Exact, case-sensitive comparison. Typing DELETE enables the button, while delete, or
        // DELETE with a trailing space, leaves it disabled.
        binding.secondTextView.setEnabled(
                confirmText.equals(String.valueOf(binding.inputEditText.getText())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds to the view inflated here instead of calling super, so binding is ready before
        // onViewCreated.
        binding = FragDeleteAccountBinding.bind(view);
        binding.titleView.setOnNavigationListener(navigationListener);

        binding.secondTextView.setOnClickListener(this::onConfirmClick);
        binding.firstTextView.setOnClickListener(this::onCancelClick);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String content = ResourceUtil.getString(R.string.warning_delete_account_4);
        SpannableString spannableString = SpannableString.valueOf(content);
        // The warning is replaced only when the string resource contains the word; otherwise the
        // layout's own text stays. Example: where the word begins at index 10, characters 10
        // through 15 are colored, since the span end of 16 is exclusive.
        if (content.indexOf("DELETE") > -1) {
            spannableString.setSpan(
                    new ForegroundColorSpan(ResourceUtil.getColor(R.color.global_red)),
                    content.indexOf(confirmText), content.indexOf(confirmText) + confirmText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.thirdTextView.setText(spannableString);
        }
        binding.inputEditText.addTextChangedListener(textWatcher);
        // Runs once after the watcher is attached, so the button starts disabled for an empty
        // field.
        updateConfirmButton();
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

    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // With step key check, the host submits the chosen reason rather than showing another
        // step.
        nextStep();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Closes the whole flow, not only this step, because the host finishes on close.
        closeFragment();
        NBSActionInstrumentation.onClickEventExit();
    }
}
