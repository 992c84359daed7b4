/*
 * Drives a screen where the current user picks or edits one profile question and saves an answer
 * to it. onStart first fetches the user, then either shows the supplied question for editing or
 * lists unanswered questions to choose from. selectQuestion and updateAnswer record the choice and
 * the typed text, and the next action is enabled only for a changed, non-empty answer. submit runs
 * the text through SensitiveTextHelper and, only on a pass, posts the user's whole question list
 * with the new answer; success updates the question, the helper cache and the stored user before
 * closing the page. Each async callback returns early once the activity or view is gone.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.SaveProfileQuestion;
import com.quasaza.chacha.app.data.request.SaveProfileQuestionRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.ProfileQuestionsHelper;
import com.quasaza.chacha.app.helper.SensitiveTextHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileQuestionPresenter implements ProfileQuestionContract.Presenter {
    private Activity activity;
    private ProfileQuestionContract.View view;
    private OldUser oldUser;
    /**
     * Question being edited, or null when the user starts from a fresh one; it decides both the
     * start-up path in onStart and which list slot a save overwrites.
     */
    private ProfileQuestion initialQuestion;
    /**
     * Pending choice and text; saveProfileQuestions copies both before sending, so edits made
     * during a request do not change it.
     */
    private ProfileQuestion selectedQuestion;
    private String answerText;

    public ProfileQuestionPresenter(Activity activity, ProfileQuestionContract.View view, ProfileQuestion initialQuestion) {
        this.activity = activity;
        this.view = view;
        this.initialQuestion = initialQuestion;
    }

    /**
     * True only for a non-empty answer on a selected question that differs from its stored answer;
     * for example, stored "tea" and typed "tea" gives false, so an unchanged answer keeps next
     * disabled.
     */
    private boolean isAnswerChanged() {
        if (!TextUtils.isEmpty(answerText) && selectedQuestion != null && !answerText.equals(selectedQuestion.getUserAnswer())) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // The user is fetched before anything is shown so oldUser is normally set by the time
        // submit runs; applyAnswer still returns early if it is null.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                oldUser = user;
                // Without an initial question the page starts from the unanswered list, and a
                // failed fetch shows an empty list rather than an error.
                if (initialQuestion == null) {
                    ProfileQuestionsHelper.getInstance().getUnansweredQuestions(new BaseGetObjectCallback<List<ProfileQuestion>>() {
                        @Override
                        public void onFetched(List<ProfileQuestion> result) {
                            if (isViewDestroyed()) {
                                return;
                            }
                            view.showQuestionList(result);
                        }

                        @Override
                        public void onError(String error) {
                            if (isViewDestroyed()) {
                                return;
                            }
                            view.showQuestionList(new ArrayList<>(0));
                        }
                    });
                } else {
                    selectQuestion(initialQuestion);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void selectQuestion(ProfileQuestion question) {
        // The selection is stored even when the view is gone; only the display is skipped.
        selectedQuestion = question;
        if (isViewDestroyed()) {
            return;
        }
        view.showQuestion(selectedQuestion);
    }

    @Override
    public void updateAnswer(String answer) {
        // Stored before the view check, and the enabled state is recomputed on every call, so it
        // follows each edit.
        answerText = answer;
        if (isViewDestroyed()) {
            return;
        }
        view.setNextEnabled(isAnswerChanged());
    }

    /**
     * Does nothing without a selected question, an answer and a user. The new answer is written
     * onto selectedQuestion only after the server accepts the save in saveProfileQuestions.
     */
    private void applyAnswer() {
        if (selectedQuestion == null || TextUtils.isEmpty(answerText) || oldUser == null) {
            return;
        }
        saveProfileQuestions(oldUser.getProfileQuestions());
    }

    @Override
    public void submit() {
        // Empty text never reaches the sensitive-text check.
        if (TextUtils.isEmpty(answerText)) {
            return;
        }
        // A true result goes on to save; false and a failed check both show the same error and
        // send nothing.
        SensitiveTextHelper.checkText(answerText, 11, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean result) {
                if (isViewDestroyed()) {
                    return;
                }
                if (result) {
                    applyAnswer();
                } else {
                    view.showError();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewDestroyed()) {
                    return;
                }
                view.showError();
            }
        });
    }

    @Override
    public void requestSwitchQuestion() {
        ProfileQuestionsHelper.getInstance().getUnansweredQuestions(new BaseGetObjectCallback<List<ProfileQuestion>>() {
            @Override
            public void onFetched(List<ProfileQuestion> result) {
                if (isViewDestroyed()) {
                    return;
                }
                // keep the question being edited selectable in the switch list
                if (result != null && initialQuestion != null && !result.contains(initialQuestion)) {
                    result.add(0, initialQuestion);
                }
                view.showSwitchQuestions(result);
            }

            @Override
            public void onError(String error) {
                if (isViewDestroyed()) {
                    return;
                }
                view.showSwitchQuestions(new ArrayList<>(0));
            }
        });
    }

    /**
     * Checked after every async step because callbacks can arrive after the activity has finished.
     */
    private boolean isViewDestroyed() {
        return ActivityUtil.isActivityInvalid(activity) || view == null;
    }

    private void saveProfileQuestions(final List<ProfileQuestion> questions) {
        SaveProfileQuestionRequest request = new SaveProfileQuestionRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        // The request and the success handler both use these copies taken at send time.
        final ProfileQuestion question = selectedQuestion;
        final String answer = answerText;
        // Works on a copy so the user's stored list is replaced only after the server accepts; a
        // null or empty list starts from nothing.
        List<ProfileQuestion> finalQuestions = new ArrayList<>();
        if (questions != null && !questions.isEmpty()) {
            finalQuestions.addAll(questions);
        }
        // the selected question takes the place of the one being edited, otherwise it is appended
        if (initialQuestion != null && finalQuestions.contains(initialQuestion)) {
            if (selectedQuestion != null && !selectedQuestion.equals(initialQuestion)) {
                finalQuestions.remove(selectedQuestion);
            }
            // When the selection equals the initial question the remove is skipped and the slot is
            // overwritten with the selection.
            finalQuestions.set(finalQuestions.indexOf(initialQuestion), selectedQuestion);
        } else {
            finalQuestions.add(selectedQuestion);
        }
        List<SaveProfileQuestion> list = new ArrayList<>();
        if (!finalQuestions.isEmpty()) {
            for (ProfileQuestion item : finalQuestions) {
                if (item != null) {
                    // Identity, not equals, picks the entry that gets the new answer; every other
                    // entry sends its stored answer, and null entries are dropped.
                    list.add(new SaveProfileQuestion(item.getId(), item == question ? answer : item.getUserAnswer()));
                }
            }
        }
        request.setList(list);

        ApiEndpointClient.getApi()
                .saveProfileQuestions(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if (isViewDestroyed()) {
                            return;
                        }
                        if (HttpRequestUtil.isSuccessful(response)) {
                            // The answer is written onto the shared question object only now, so a
                            // failed save leaves local state as it was.
                            question.setUserAnswer(answer);
                            question.setAnswered(1);
                            ProfileQuestionsHelper.getInstance().updateAnswers(finalQuestions);
                            if (oldUser != null) {
                                oldUser.setProfileQuestions(finalQuestions);
                                StatisticUtils.updateUser(oldUser);
                                // The page closes whether storing the user locally succeeds or
                                // fails, since the server already holds the answer.
                                CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback<OldUser>() {
                                    @Override
                                    public void onFinished(OldUser oldUser) {
                                        if (isViewDestroyed()) {
                                            return;
                                        }
                                        view.closePage();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        if (isViewDestroyed()) {
                                            return;
                                        }
                                        view.closePage();
                                    }
                                });
                            } else {
                                view.closePage();
                            }
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        if (isViewDestroyed()) {
                            return;
                        }
                        view.showError();
                    }
                });
    }
}
