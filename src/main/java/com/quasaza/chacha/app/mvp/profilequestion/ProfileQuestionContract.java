/*
 * Contract between the question screen and its presenter: the view switches between list, answer
 * and switch-dialog displays and reports results, while the presenter handles picks, answer edits
 * and submission.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface ProfileQuestionContract {

    interface View extends BaseView<Presenter> {
        void showQuestion(ProfileQuestion question);

        void showError();

        void showQuestionList(List<ProfileQuestion> questions);

        void setNextEnabled(boolean enabled);

        void dismissLoading();

        void showSwitchQuestions(List<ProfileQuestion> questions);

        /**
         * Called by the presenter when it is finished with the screen.
         */
        void closePage();
    }

    interface Presenter extends BasePresenter {
        void updateAnswer(String answer);

        void requestSwitchQuestion();

        void selectQuestion(ProfileQuestion question);

        void submit();

    }
}
