/*
 * Adapts a daily-task fetch into a yes-or-no answer: the response goes through
 * helper.shouldShowDailyTask and the boolean is forwarded to callback, while errors pass through
 * unchanged.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;

class ShouldShowDailyTaskCallback implements BaseGetObjectCallback<GetDailyTaskResponse> {
    /**
     * Both fields must be set before either callback method runs.
     */
    DailyTaskHelper helper;
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(final GetDailyTaskResponse response) {
        boolean shouldShowDailyTask = helper.shouldShowDailyTask(response);
        callback.onFetched(shouldShowDailyTask);
    }

    @Override
    public void onError(final String message) {
        callback.onError(message);
    }
}
