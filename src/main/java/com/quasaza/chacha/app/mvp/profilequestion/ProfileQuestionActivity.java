/*
 * Screen for choosing a profile question and writing an answer, the view half of a presenter pair.
 * onCreate builds that presenter from a ProfileQuestion read as JSON from the CURRENT_QUESTION
 * intent extra. The screen switches between a question list, filled through showQuestionList, and
 * an answer area, filled by showQuestion. Picks from the list or from the lazily created switch
 * dialog go to presenter.selectQuestion, and typed answers go to updateAnswer. The title bar's
 * next action shows a loading dialog and calls submit, after which the presenter calls closePage
 * or showError.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityProfileQuestionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ProfileQuestionActivity extends BaseTwoPInviteActivity implements ProfileQuestionContract.View, CustomTitleView.OnNavigationListener {
    private ActivityProfileQuestionBinding binding;

    private ProfileQuestionsAdapter adapter;
    private ProfileQuestionContract.Presenter presenter;
    /**
     * Created on first use and reused for later switch requests.
     */
    private ProfileSwitchQuestionDialog switchDialog;

    /**
     * Counts the trimmed answer against 150; for example, "Hi there " gives "8/150".
     */
    private void updateCounter(String text) {
        binding.headerText.setText(text.length() + "/150");
    }

    /**
     * Builds the dialog once and routes its selection to the presenter; selections are dropped
     * once onDestroy has cleared the presenter.
     */
    private ProfileSwitchQuestionDialog getSwitchDialog() {
        if (switchDialog == null) {
            switchDialog = new ProfileSwitchQuestionDialog();
            switchDialog.setListener(new ProfileSwitchQuestionDialog.Listener() {
                @Override
                public void onQuestionSelected(ProfileQuestion question) {
                    if (presenter != null) {
                        presenter.selectQuestion(question);
                    }
                }
            });
        }
        return switchDialog;
    }

    /**
     * Taps in the question list also go to selectQuestion, guarded the same way.
     */
    private ProfileQuestionsAdapter.Listener questionListener = new ProfileQuestionsAdapter.Listener() {
        @Override
        public void onQuestionClick(ProfileQuestion question) {
            if (presenter != null) {
                presenter.selectQuestion(question);
            }
        }
    };

    private void onSwitchClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        requestSwitchQuestion();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Every edit, including text set by showQuestion, updates the presenter and the counter and
     * hides the error footer.
     */
    public void onAnswerChanged(Editable editable) {
        String answer = editable.toString().trim();
        presenter.updateAnswer(answer);
        updateCounter(answer);
        binding.footerText.setVisibility(View.GONE);
    }

    @Override
    public void closePage() {
        finish();
        dismissDialog();
    }

    /**
     * Returns early when DoubleClickUtil.isDoubleClick reports a repeated tap, so a burst of taps
     * sends one request.
     */
    public void requestSwitchQuestion() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (presenter != null) {
            presenter.requestSwitchQuestion();
        }
    }

    /**
     * As on the name screen, a blank answer never opens the loading dialog or reaches submit.
     */
    @Override
    public void onRightClick() {
        if (presenter != null) {
            if (binding.questionInput.getText().toString().trim().isEmpty()) {
                return;
            }
            showDialog();
            presenter.submit();
        }
    }

    /**
     * The next action is set from the text that is present before the new answer is filled in.
     * Setting the text then runs onAnswerChanged, which passes the answer to the presenter. Input
     * that is only whitespace is cleared to empty. Finally the list is hidden and the answer area
     * shows the question text.
     */
    @Override
    public void showQuestion(ProfileQuestion question) {
        binding.titleView.setRightDrawableAlpha(false);
        setNextEnabled(!TextUtils.isEmpty(binding.questionInput.getText().toString().trim()));
        if (question.getUserAnswer() != null) {
            binding.questionInput.setText(question.getUserAnswer());
            binding.questionInput.setSelection(question.getUserAnswer().length());
        }
        if (binding.questionInput.getText()==null
         ||TextUtils.isEmpty(binding.questionInput.getText().toString().trim())){
            binding.questionInput.setText("");
        }
        binding.questionList.setVisibility(View.GONE);
        binding.tipText.setText(question.getUserQuestion());
        binding.answerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error footer, which the next edit hides again, and closes the loading dialog.
     */
    @Override
    public void showError() {
        binding.footerText.setVisibility(View.VISIBLE);
        dismissDialog();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * A null or empty list leaves the layout unchanged and only disables the next action.
     */
    @Override
    public void showQuestionList(List<ProfileQuestion> questions) {
        binding.titleView.setRightDrawableAlpha(false);
        if (questions == null || questions.isEmpty()) {
            return;
        }
        binding.answerContainer.setVisibility(View.GONE);
        adapter.setQuestions(questions);
        binding.questionList.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        binding.titleView.setRightDrawableAlpha(enabled);
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * A null or empty list opens no dialog.
     */
    @Override
    public void showSwitchQuestions(List<ProfileQuestion> questions) {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        ProfileSwitchQuestionDialog dialog = getSwitchDialog();
        dialog.setQuestions(questions);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityProfileQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no intent the screen closes at once; the end hook still runs so that the create
        // bracket is closed.
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The current question arrives as a JSON string and is turned back into a ProfileQuestion.
        ProfileQuestion question = GsonConverter.fromJson(getIntent().getStringExtra("CURRENT_QUESTION"), ProfileQuestion.class);

        presenter = new ProfileQuestionPresenter(this, this, question);
        presenter.onCreate();

        binding.titleView.setOnNavigationListener(this);
        // Vertical list for the questions, with taps reported through questionListener.
        binding.questionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new ProfileQuestionsAdapter();
        binding.questionList.setAdapter(adapter);
        adapter.setListener(questionListener);

        // The question icon starts the switch flow through onSwitchClicked.
        binding.questionIcon.setOnClickListener(view1 -> onSwitchClicked(view1));

        binding.questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onAnswerChanged(editable);
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Clearing the presenter makes the listeners' null checks drop late taps and selections.
        presenter = null;
        binding.titleView.setOnLongClickListener(null);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter is started each time the screen becomes visible.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }
}
