/*
 * Keeps an in-memory copy of the profile questions, loaded once from the API and then served from
 * memory. All retrieval goes through fetchProfileQuestions, which getUnansweredQuestions wraps to
 * filter the list. updateAnswers edits that same cached list in place. Until the first successful
 * fetch the cache is null, so updateAnswers does nothing if called earlier.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.ProfileQuestionsResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileQuestionsHelper {
    private List<ProfileQuestion> questions;

    /**
     * Lazy holder idiom: the single instance is created on the first call, and class
     * initialization makes that construction thread-safe.
     */
    public static ProfileQuestionsHelper getInstance() {
        return ProfileQuestionsHelper.LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final ProfileQuestionsHelper instance = new ProfileQuestionsHelper();
    }

    public void fetchProfileQuestions(final BaseGetObjectCallback<List<ProfileQuestion>> callback){
        // Any non-null cache, even an empty one, is returned at once. The shown code never clears
        // it, so later calls skip the network.
        if (questions != null) {
            callback.onFetched(questions);
            return;
        }
        BaseRequest request = new BaseRequest();
        // The request carries the current user's token, read at the moment of the call.
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().getProfileQuestions(request).enqueue(new Callback<HttpResponse<ProfileQuestionsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ProfileQuestionsResponse>> call, Response<HttpResponse<ProfileQuestionsResponse>> response) {
                if(HttpRequestUtil.isSuccessful(response)){
                    // Only a successful response fills the cache. Errors and failures leave it
                    // null, so the next call tries the API again.
                    questions = response.body().getData().getQuestionList();
                    callback.onFetched(questions);
                }else {
                    callback.onError("api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ProfileQuestionsResponse>> call, Throwable t) {
                callback.onError("api failure");
            }
        });

    }

    public void getUnansweredQuestions(final BaseGetObjectCallback<List<ProfileQuestion>> callback){
        fetchProfileQuestions(new BaseGetObjectCallback<List<ProfileQuestion>>() {
            @Override
            public void onFetched(List<ProfileQuestion> result) {
                // A null or empty list becomes an error. Otherwise only non-null questions that
                // are not answered pass, so a list whose every question is answered yields an
                // empty list.
                if(result == null || result.size() == 0){
                    callback.onError("no answered question");
                }else {
                    List<ProfileQuestion> answeredQuestions = new ArrayList<>();
                    for(ProfileQuestion questionItem : result){
                        if(questionItem != null && !questionItem.isAnswered()){
                            answeredQuestions.add(questionItem);
                        }
                    }
                    callback.onFetched(answeredQuestions);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    // Cached questions found in answersList are replaced by them; the others are reset to unanswered.
    public void updateAnswers(List<ProfileQuestion> answersList){
        if(answersList == null || answersList.isEmpty())return;
        if(questions == null || questions.isEmpty())return;
        for(ProfileQuestion profileQuestion : questions){
            // Matching relies on ProfileQuestion's equals. For example, with three cached
            // questions and one of them in answersList, that one is swapped for the answer object
            // and the other two are reset.
            if(answersList.contains(profileQuestion)){
                questions.set(questions.indexOf(profileQuestion),answersList.get(answersList.indexOf(profileQuestion)));
            }else {
                profileQuestion.setAnswered(0);
                profileQuestion.setUserAnswer("");
                // Only set is used, never add or remove, so the list's size stays the same while
                // the loop runs.
                questions.set(questions.indexOf(profileQuestion),profileQuestion);
            }
        }
    }
}
