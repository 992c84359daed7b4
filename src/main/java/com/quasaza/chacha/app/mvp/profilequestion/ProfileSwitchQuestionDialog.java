/*
 * Dialog listing profile questions the user can switch to. Callers set the questions and the
 * listener before it is shown; onViewCreated builds a vertical ProfileQuestionsAdapter list from
 * them. Tapping a row dismisses the dialog and passes that question to the listener, while tapping
 * the container only dismisses.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogProfileSwitchBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ProfileSwitchQuestionDialog extends BaseDialog {
    private Listener listener;
    /**
     * Must be set before onViewCreated: the adapter copies it there, so a later setQuestions call
     * does not change an open dialog, and a null list throws from the adapter's addAll.
     */
    private List<ProfileQuestion> questions;
    private ProfileQuestionsAdapter adapter;
    private DialogProfileSwitchBinding binding;

    /**
     * The dialog closes on every row tap, even when no listener is set, and dismissal happens
     * before the listener is told.
     */
    private ProfileQuestionsAdapter.Listener adapterListener = new ProfileQuestionsAdapter.Listener() {
        @Override
        public void onQuestionClick(ProfileQuestion question) {
            dismiss();
            if (listener != null) {
                listener.onQuestionSelected(question);
            }
        }
    };

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getThemeRes() {
        return R.style.BrowseDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_profile_switch;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogProfileSwitchBinding.bind(view);
        binding.switchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ProfileQuestionsAdapter();
        binding.switchList.setAdapter(adapter);
        adapter.setListener(adapterListener);
        adapter.setQuestions(questions);
        // Taps on the container close the dialog without selecting anything.
        binding.container.setOnClickListener(v -> onCloseClick(v));
    }

    public void setQuestions(List<ProfileQuestion> questions) {
        this.questions = questions;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onQuestionSelected(ProfileQuestion question);
    }
}
