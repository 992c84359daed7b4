/*
 * Filters a fetched list of profile questions down to the answered ones, then forwards that list
 * or any error to the wrapped callback.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.ProfileQuestion;

import java.util.ArrayList;
import java.util.List;

class AnsweredQuestionsCallback implements BaseGetObjectCallback<List<ProfileQuestion>> {
    BaseGetObjectCallback callback;


    @Override
    public void onFetched(List<ProfileQuestion> result) {
        // A null or empty input is reported as an error rather than forwarded as an empty list.
        if(result == null || result.size() == 0){
            callback.onError("no answered question");
        }else {
            List<ProfileQuestion> answeredQuestions = new ArrayList<>();
            for(ProfileQuestion questionItem : result){
                // Null entries are skipped, so the forwarded list can be empty even when the input
                // was not.
                if(questionItem != null && questionItem.isAnswered()){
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
}
