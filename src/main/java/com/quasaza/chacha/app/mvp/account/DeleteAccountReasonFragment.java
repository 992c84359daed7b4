/*
 * Deletion-flow step, keyed "reasons", where the user picks a reason from a radio group or types
 * one into an edit field. The radio listener and the text watcher both write selectedReason, while
 * selectedId records which radio is checked so that typing only counts while the free-text option
 * is chosen. updateNextButton enables the footer "next" action only for a non-empty reason. Both
 * fields survive recreation through the saved-state bundle and are restored in onViewCreated
 * before the listeners are attached; getReason exposes the result.
 */
package com.quasaza.chacha.app.mvp.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.FragDeleteAccountReasonBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DeleteAccountReasonFragment extends BaseDeleteAccountFragment {
    private FragDeleteAccountReasonBinding binding;
    private String selectedReason;
    /**
     * Bundle keys for the saved reason text and the checked radio id.
     */
    private final String reasonKey = "reason";
    private final String selectionKey = "selection";
    /**
     * -1 stands for no radio checked, the same value RadioGroup reports when its checks are
     * cleared.
     */
    private int selectedId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_delete_account_reason;
    }

    @Override
    public String getStepKey() {
        return "reasons";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(getLayoutId(), container, false);
        // Assigned here because onViewCreated and both listeners read views through this binding.
        binding = FragDeleteAccountReasonBinding.bind(view);
        binding.titleView.setOnNavigationListener(navigationListener);

        binding.footerText.setOnClickListener(this::onNextClicked);
        binding.titleText.setOnClickListener(this::onSkipClicked);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    private void onNextClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        nextStep();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSkipClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closeFragment();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(reasonKey, this.selectedReason);
        outState.putInt(selectionKey, this.selectedId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring before the listeners are attached means check and setText do not run
        // checkedChangeListener or the watcher, so the saved selectedReason stays exactly as it
        // was stored.
        if (savedInstanceState != null) {
            selectedReason = savedInstanceState.getString(reasonKey);
            int temp = savedInstanceState.getInt(selectionKey);
            selectedId = temp;
            if (temp != -1) {
                binding.radioGroup.check(selectedId);
                // Only the free-text option needs its field refilled; a preset button already
                // shows its own label.
                if (selectedId == R.id.input_delete_reason) {
                    binding.inputEditText.setText(selectedReason);
                }
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        binding.inputEditText.addTextChangedListener(reasonTextWatcher);
        // Focusing the field checks the free-text option, which fires checkedChangeListener and
        // takes the field's current text as the reason.
        binding.inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.radioGroup.check(R.id.input_delete_reason);
                }
            }
        });
        // Runs after restoration so the footer reflects a restored reason at once.
        updateNextButton();
    }

    /**
     * A null or empty reason disables the footer; e.g. checking the free-text option with an empty
     * field leaves it disabled until one character is typed.
     */
    protected void updateNextButton() {
        binding.footerText.setEnabled(!TextUtils.isEmpty(selectedReason));
    }


    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            selectedId = checkedId;
            // For the free-text option the reason is the field's current text; for a preset it is
            // the button label, and focus is requested on the group.
            if (checkedId != -1) {
                if (checkedId == R.id.input_delete_reason) {
                    selectedReason = String.valueOf(binding.inputEditText.getText());
                } else {
                    group.requestFocus();
                    RadioButton radioButton = group.findViewById(checkedId);
                    selectedReason = radioButton.getText().toString();
                }
            } else {
                selectedReason = null;
            }
            updateNextButton();
        }
    };

    private TextWatcher reasonTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Edits while a preset is checked are ignored, so a preset's label is not overwritten
            // by stale text in the field.
            if (selectedId == R.id.input_delete_reason) {
                selectedReason = String.valueOf(s);
                updateNextButton();
            }
        }
    };

    public String getReason() {
        return selectedReason;
    }
}
